/*
 * Plays a full-screen, non-cancelable summoning animation for one goods item, then asks the server
 * to synthesize it. onActivityCreated reads GoodsId from the arguments, starts the looping
 * rotations and the first ring pulse. Each pulse end bumps num and chains scaleAnimation until
 * four pulses have run; the dialog then dismisses itself and calls synthesis. A successful reply
 * opens GetVDialog for the first returned prop, whose button either opens the prop's web page or
 * posts a page event.
 */
package com.lormetia.zhaohuan.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.activity.WebActivity;
import com.lormetia.zhaohuan.bean.SynthesisResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.event.PageEventModel;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CallDialog extends AbsDialogFragment {
    ImageView callProgress;
    ImageView callRing;
    ImageView callRingOne;
    ImageView ringOne;
    ImageView callCenterBg;
    private Disposable disposable;
    /**
     * Count of finished ring pulses; the first pulse leaves it at 1, and scaleAnimation stops
     * chaining once it reaches 4.
     */
    int num = 0;

    /**
     * Goods id from the arguments; it stays 0 when no arguments were passed and is appended to the
     * synthesis request path.
     */
    int GoodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call;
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
        // Takes the activity's full display width and height so the dialog window covers the whole
        // screen.
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        // Bundle.getInt yields 0 when the key is absent, so a missing id becomes goods 0.
        if (b != null)
            GoodsId = b.getInt("GoodsId");

        callProgress = (ImageView) findViewById(R.id.call_progress);
        callRing = (ImageView) findViewById(R.id.call_ring);
        callRingOne = (ImageView) findViewById(R.id.call_ring_one);
        ringOne = (ImageView) findViewById(R.id.ring_one);
        callCenterBg = (ImageView) findViewById(R.id.call_center_bg);
        // Hidden until a pulse starts; each pulse then shows it for 400 ms.
        callCenterBg.setVisibility(View.GONE);
        //加载动画
        Animation rotate_progress = AnimationUtils.loadAnimation(getActivity(), R.anim.rotaterepeat);
        callProgress.startAnimation(rotate_progress);

        Animation rotate_ring = AnimationUtils.loadAnimation(getActivity(), R.anim.rotaterepeat_1);
        Animation rotate_ring_one = AnimationUtils.loadAnimation(getActivity(), R.anim.rotaterepeat_1);
        callRing.startAnimation(rotate_ring);
        callRingOne.startAnimation(rotate_ring_one);

        Animation scale_anim_ring = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim_ring);
        // This listener belongs to the first pulse only: its end just counts the pulse and hands
        // over to scaleAnimation, which holds the stop check.
        scale_anim_ring.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                callCenterBg.setVisibility(View.VISIBLE);

                // A single 400 ms countdown with one interval; only onFinish matters, hiding the
                // center image again so it flashes once per pulse.
                CountDownTimer countDownTimer = new CountDownTimer(400, 400) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        callCenterBg.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                num++;
                scaleAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ringOne.startAnimation(scale_anim_ring);
    }

    /**
     * Runs one more ring pulse with a freshly loaded animation and the same flash, and its end
     * either chains another pulse or finishes. Trace: the first pulse ends with num at 1, and the
     * pulses ending at 2 and 3 chain again. The pulse ending at 4 dismisses the dialog and calls
     * synthesis, so four pulses run in all.
     */
    private void scaleAnimation() {
        Animation scale_anim_ring = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim_ring);
        scale_anim_ring.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                callCenterBg.setVisibility(View.VISIBLE);

                CountDownTimer countDownTimer = new CountDownTimer(400, 400) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        callCenterBg.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                num++;
                Log.i("num==", num + "");
                if (num < 4)
                    scaleAnimation();
                else {
                    // The dismiss is queued as a fragment transaction, so synthesis still runs
                    // while the fragment is attached and its first getActivity() call returns the
                    // host.
                    dismissAllowingStateLoss();
                    synthesis();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ringOne.startAnimation(scale_anim_ring);
    }

    /**
     * Prop shown in the result dialog, kept as a field so the success click listener can read its
     * h5 url later.
     */
    SynthesisResult.SynthesisBean.PropsBean mPropsBean;

    protected void synthesis() {
        // The reply comes after this dialog is detached, when getActivity() is null.
        final FragmentActivity activity = getActivity();
        // Falls back to user id "10" when none has been stored.
        String id = SharedPrefs_code_zhaohuan.getValue(getActivity(), "shareprefs_user_id", "10");
        Map data = new HashMap();
        data.put("id", id);
        // POSTs to the synthesis path with GoodsId appended and the user id as the only parameter.
        // EasyCallback parses the body as SynthesisResult and calls success only for code 10000,
        // and the request's Disposable is kept in disposable.
        disposable = EasyHttp.post("/summon/v1/goods/synthesis/"+GoodsId+"?")
                .params(data)
                .cacheKey(this.getClass().getSimpleName())
                .execute(new EasyCallback<>(SynthesisResult.class, new EasyBaseCallback<SynthesisResult>() {
                    @Override
                    public void success(SynthesisResult data) {
                        // Takes the first prop only; an empty props list throws here, and
                        // EasyCallback's catch turns that into the error callback below.
                        mPropsBean = data.data.getProps().get(0);
                        GetVDialog mGetVDialog = new GetVDialog();
                        // Writes the two sign flags that GetVDialog's sign branch reads; the pair
                        // true and false is the one that shows its double-reward button there.
                        SharedPrefs_code_zhaohuan.putValue(activity, "shareprefs_today_sign_status", true);
                        SharedPrefs_code_zhaohuan.putValue(activity, "shareprefs_today_double_sign_status", false);
                        Bundle b = new Bundle();
                        // Card type 5 selects GetVDialog's synthesized-goods branch, which reads
                        // the prop stored under "propsBean".
                        b.putInt(GetVDialog.KEY_Card, 5);
                        b.putSerializable("propsBean", mPropsBean);
                        mGetVDialog.setArguments(b);
                        mGetVDialog.showAllowingStateLoss(activity.getSupportFragmentManager().beginTransaction(), "getvDialog");
                        // Setting the listener after showing is enough, because the commit runs
                        // later and GetVDialog looks up the listener only when its button is
                        // clicked.
                        mGetVDialog.setSuccessListen(new GetVDialog.OnClickLSuccessListen() {
                            @Override
                            public void onclickSuccess() {
                                // A non-empty h5 url is opened in WebActivity; otherwise page
                                // event 2 is posted on the default EventBus.
                                if (!TextUtils.isEmpty(mPropsBean.getH5_url())) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, WebActivity.class);
                                    intent.putExtra("url", mPropsBean.getH5_url());
                                    activity.startActivity(intent);
                                } else {
                                    EventBus.getDefault().post(new PageEventModel(2));
                                }
                                mGetVDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void error(Exception e) {
                        // Failures, including non-10000 codes, only print the stack trace; the
                        // dialog is already gone and nothing is shown to the user.
                        e.printStackTrace();
                    }
                }));
    }


}
