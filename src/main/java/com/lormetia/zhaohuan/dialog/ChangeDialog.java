/*
 * Reads the target card from its arguments once the host activity exists and shows its image and
 * name in a confirmation prompt. A confirm is reported as an EventBus event. The event carries no
 * card, so the subscriber must already know which card the change is for. Neither back nor outside
 * taps cancel it; only the two buttons close it.
 */
package com.lormetia.zhaohuan.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.bean.CardsBean;
import com.lormetia.zhaohuan.event.ChangeEventModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks whether to change a change card into the card given as the "cardsBean" argument; confirming
 * posts ChangeEventModel and closes.
 */
public class ChangeDialog extends AbsDialogFragment {
    CardsBean mCardsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        if (b != null)
            mCardsBean = (CardsBean) b.getSerializable("cardsBean");

        // Glide is bound to the activity, so the load follows that activity's lifecycle.
        Glide.with(getActivity()).load(mCardsBean.getImage()).into((ImageView) findViewById(R.id.change_card_img));
        ((TextView) findViewById(R.id.change_tips)).setText("确认转换为“" + mCardsBean.getProp_name() + "”吗？");
        findViewById(R.id.change_cancel).setOnClickListener((View view) -> {
            dismissAllowingStateLoss();
        });
        findViewById(R.id.change_confirm).setOnClickListener((View view) -> {
            // Dismisses first, then posts, so the subscriber gets the event after this dialog is
            // already closing.
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new ChangeEventModel());
        });
    }

}
