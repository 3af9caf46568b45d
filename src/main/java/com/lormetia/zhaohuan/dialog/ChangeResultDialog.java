/*
 * Shows the card a change produced, read from its arguments once the host activity exists, with
 * its image and name and a single button that dismisses. Neither back nor outside taps close it,
 * so the button is the only way out. It posts nothing and returns nothing.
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

/**
 * Shows the card got from a change, given as the "cardBean" argument; its button closes it.
 */
public class ChangeResultDialog extends AbsDialogFragment {
    CardsBean mCardBean;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_result;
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
        // The key is "cardBean", not the "cardsBean" ChangeDialog reads, so callers must use this
        // exact key.
        if (b != null)
            mCardBean = (CardsBean) b.getSerializable("cardBean");

        // The image loads through Glide tied to the activity's lifecycle.
        Glide.with(getActivity()).load(mCardBean.getImage()).into((ImageView) findViewById(R.id.result_card_img));
        ((TextView) findViewById(R.id.result_card_name)).setText(mCardBean.getProp_name());
        findViewById(R.id.result_ok).setOnClickListener((View view) -> {
            dismissAllowingStateLoss();
        });
    }

}
