/*
 * Shows a full-screen reward result whose content depends on a card type passed in the arguments:
 * a sign-in reward, a summon result, a fixed gold card or a synthesized goods item. onCreateView
 * reads the arguments and locks the dialog against back presses and outside touches. initView
 * fills the image and caption for the chosen type, and the main button calls the listener set
 * through setSuccessListen. Callers show it with showAllowingStateLoss.
 */
package com.lormetia.zhaohuan.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.bean.CallResult;
import com.lormetia.zhaohuan.bean.SignRewardResult;
import com.lormetia.zhaohuan.bean.SynthesisResult;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;

public class GetVDialog extends DialogFragment {

    public static final String KEY_Card = "KEY_Card";
    public static final String KEY_Sign = "KEY_Sign";

    private int cardType = 1;
    private int signDay = 1;
    ImageView iv;
    private TextView success;
    private TextView tv1;
    FrameLayout adContainer;

    /**
     * Sign reward list from the "result" argument; the sign branch shows its first entry.
     */
    public SignRewardResult mRewardResult;
    /**
     * Summon result from the "CallResult" argument; type 1 reads its first entry without a null
     * check, so that type needs it.
     */
    CallResult mCallResult;

    /**
     * Synthesized prop from the "propsBean" argument, used by type 5.
     */
    public SynthesisResult.SynthesisBean.PropsBean mPropsBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b != null) {
            // cardType keeps its default of 1 only when there are no arguments; arguments without
            // KEY_Card give 0 and select the sign branch. CallDialog passes 5 and no KEY_Sign, so
            // signDay becomes 0.
            cardType = b.getInt(KEY_Card);
            signDay = b.getInt(KEY_Sign);
            mRewardResult = (SignRewardResult) b.getSerializable("result");
            mCallResult = (CallResult) b.getSerializable("CallResult");
            mPropsBean = (SynthesisResult.SynthesisBean.PropsBean) b.getSerializable("propsBean");
        }
        // The transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        //点外部dialog不消失
        getDialog().setCanceledOnTouchOutside(false);
        //监听返回键的点击事件
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                //return:  false 键盘事件没有终止
                //        true  键盘事件终止
                if (i == KeyEvent.KEYCODE_BACK) {
                    // Consuming the back key, together with setCancelable(false), leaves the
                    // dialog's buttons as the only way out.
                    return true;
                } else {
                    return false;
                }
            }
        });
        View view = inflater.inflate(R.layout.dialog_get_v, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Stretches the dialog window to the full screen each time it starts.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onStart();
    }

    protected void initView(View view) {
        iv = view.findViewById(R.id.iv);
        tv1 = view.findViewById(R.id.tv1);
        adContainer = view.findViewById(R.id.ad_container);
        success = view.findViewById(R.id.success);
        LinearLayout doubleSign = view.findViewById(R.id.double_sign);
        // Any other type leaves the image and caption as inflated from the layout.
        if (cardType == 0) {// 0：签到 4：金卡 5：合成商品
            if (mRewardResult != null) {
                // Double sign is offered only when today's sign is recorded and the double reward
                // is not; in this branch its button just dismisses.
                if (SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_today_sign_status", false) && !SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_today_double_sign_status", false)) {
                    doubleSign.setVisibility(View.VISIBLE);
                    doubleSign.setOnClickListener(view1 -> {
                        dismissAllowingStateLoss();
                    });
                    success.setText("翻倍奖励");
                }
                // Shows the first reward's image and name; an empty reward list throws here.
                Glide.with(getActivity())
                        .load(mRewardResult.getData().get(0).getImage())
                        .into(iv);
                tv1.setText(mRewardResult.getData().get(0).getProp_name());
            }
        } else if (cardType == 1) {
            Glide.with(getActivity())
                    .load(mCallResult.getData().get(0).getImage())
                    .into(iv);
            tv1.setText(mCallResult.getData().get(0).getProp_name());
        } else if (cardType == 4) {
            // The gold card uses a bundled image and a fixed caption, not argument data.
            iv.setImageResource(R.mipmap.jinse1);
            tv1.setText("金卡");
        } else if (cardType == 5) {
            if (mPropsBean != null) {
                Glide.with(getActivity())
                        .load(mPropsBean.getPic())
                        .into(iv);
                tv1.setText(mPropsBean.getGoods_name());
                success.setText("领取");
            }
        }

        // successListen is read at click time, so it must be set before the first click or the
        // click throws; CallDialog sets it right after showing.
        success.setOnClickListener(view1 -> {
            successListen.onclickSuccess();
        });
    }

    /**
     * Adds the dialog to the back stack so dismissing pops that entry. commitAllowingStateLoss
     * lets this run after state is saved, and an IllegalStateException from the transaction is
     * swallowed, leaving the dialog unshown.
     */
    public void showAllowingStateLoss(FragmentTransaction transaction, String tag) {
        try {
            transaction.add(this, tag).addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    public interface OnClickLSuccessListen {
        void onclickSuccess();
    }

    public OnClickLSuccessListen successListen;

    public void setSuccessListen(OnClickLSuccessListen successListen) {
        this.successListen = successListen;
    }

}
