/*
 * Base activity for ad screens. onCreate makes the window full-screen, immersive and portrait, and
 * picks up the listener of the current ad. A handler-backed postDelayed drives two self-repeating
 * view animations until destruction. onDestroy clears every queued callback so the loops end. Back
 * presses are ignored until a subclass enables them. The DownLoadListener methods are empty hooks
 * for subclasses to override.
 */
package com.lansator.dfsdk.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;

import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.callback.DownLoadListener;
import com.lansator.dfsdk.factory.build.LansaTorADListenerFactory;

/**
 * Full-screen portrait base for ad screens. Back is blocked until setCanBack(true), and the
 * listener is taken from the current LansaTorADListenerFactory ad.
 */
public class AdBaseActivity extends Activity implements DownLoadListener {
    /**
     * Null when the factory holds no current ad, so subclasses check it before each call.
     */
    public ADListener adListener;

    /**
     * Starts false, so the ad cannot be left with back until a subclass calls setCanBack(true).
     */
    private volatile boolean canBack = false;
    /**
     * Created while the activity is constructed, so its runnables run on that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Nothing is posted once the activity is destroyed, so the endless animations stop with it.
     */
    public void postDelayed(Runnable runnable, long delayTime) {
        // Runnables queued before destruction are removed in onDestroy. Together, the two steps
        // stop every loop.
        if (!isDestroyed()) {
            handler.postDelayed(runnable, delayTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Subclasses call setContentView
        // after super.onCreate, so this order holds. Any failure here is printed and the activity
        // continues.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // Read once at creation, so a later change of ad in the factory is not seen by this
            // activity.
            adListener = LansaTorADListenerFactory.getInstance().lansaTor_baseAD == null ? null : LansaTorADListenerFactory.getInstance().lansaTor_baseAD.adListener;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message of this handler, including the
        // queued animation restarts.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void setCanBack(boolean canBack) {
        this.canBack = canBack;
    }

    @Override
    public void onBackPressed() {
        // While canBack is false, the press is swallowed and the activity stays.
        if (canBack) {
            super.onBackPressed();
        }
    }

    /**
     * Pulses the view until the activity is destroyed. Each 600 ms run goes 1.2 to 1 to 1.2, then the next run is posted
     * 600 ms after it ends.
     */
    public void playScale(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f, 1.2f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f, 1.2f);
        animatorSet.setDuration(600);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The next pulse is scheduled only from onAnimationEnd, so runs never overlap.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playScale(view);
                    }
                }, 600);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Wobbles the view until the activity is destroyed. The repeat count of 1 plays it twice (600 ms), then it waits 500
     * ms and starts again.
     */
    public void playRotation(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 10.0f, 10.0f, 0.0f);
        animator.setDuration(300);
        animator.setRepeatCount(1);
        animator.setInterpolator(new AnticipateOvershootInterpolator());
        // The end callback arrives after this method returns, so the listener added right after
        // start still receives it and schedules the next wobble.
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playRotation(view);
                    }
                }, 500);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Empty download hooks. Subclasses override the ones they show.
     */
    @Override
    public void onDownLoadStart() {

    }

    @Override
    public void onDownLoadFinish() {

    }

    @Override
    public void downloadProgress(double progress) {

    }

    @Override
    public void onDownLoadError() {

    }
}
