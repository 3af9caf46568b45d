// Stand-in for the Pangle ad SDK's TTSplashAd: a plain view, one solid colour with the word AD;
// once it is shown it reports onAdShow, then onAdTimeOver when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    /** How long the shown splash counts down, on the main looper's clock. */
    public static final long COUNTDOWN_MS = 3000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private TextView view;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view != null) {
            return view;
        }
        view = new TextView(context);
        view.setBackgroundColor(Color.parseColor("#3366CC"));
        view.setTextColor(Color.WHITE);
        view.setTextSize(48);
        view.setGravity(Gravity.CENTER);
        view.setText("AD");
        final Runnable show = () -> {
            if (listener != null) {
                listener.onAdShow(view, 0);
            }
        };
        final Runnable timeOver = () -> {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                main.post(show);
                main.postDelayed(timeOver, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                main.removeCallbacks(show);
                main.removeCallbacks(timeOver);
            }
        });
        return view;
    }
}
