/*
 * Asks the user to confirm synthesizing one goods item before CallDialog runs. The GoodsBean
 * arrives in the arguments, and the tip text states how many cards of which prop will be consumed.
 * The know button only closes the dialog, while the compose button closes it and opens CallDialog
 * with the goods id.
 */
package com.lormetia.zhaohuan.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.bean.GoodsBean;

public class CallTipsDialog extends AbsDialogFragment {
    GoodsBean mGoodBean;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips;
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
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        // The arguments must carry a GoodsBean under "GoodsBean": without it mGoodBean stays null
        // and building the tip text throws.
        if (b != null)
            mGoodBean = (GoodsBean) b.getSerializable("GoodsBean");

        TextView tips = (TextView) findViewById(R.id.tips);
        tips.setText("合成该商品需要消耗"+mGoodBean.getCard_num()+"张“"+mGoodBean.getProp_name()+"”,确认合成吗？");
        findViewById(R.id.know).setOnClickListener((View view) -> {
            dismissAllowingStateLoss();
        });
        findViewById(R.id.compose).setOnClickListener((View view) -> {
            // The dismiss is queued, so getActivity() below still returns the host activity.
            dismissAllowingStateLoss();
            CallDialog mCallDialog = new CallDialog();
            Bundle b1 = new Bundle();
            // CallDialog reads the id back under the same "GoodsId" key.
            b1.putInt("GoodsId",mGoodBean.getGoods_id());
            mCallDialog.setArguments(b1);
            mCallDialog.showAllowingStateLoss(getActivity().getSupportFragmentManager().beginTransaction(), "getvDialog");

        });
    }

}
