// Stand-in for the Pangle ad SDK's TTAdNative: loads answer later on the main looper, never inside
// the call; with TTAdSdk.noFill set they answer onError instead.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /** The stand-in answers at once, so the timeout (ms) never runs out. */
    public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
        if (TTAdSdk.noFill) {
            main.post(() -> listener.onError(TTAdSdk.ERROR_NO_FILL, "no fill"));
            return;
        }
        main.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        if (TTAdSdk.noFill) {
            main.post(() -> listener.onError(TTAdSdk.ERROR_NO_FILL, "no fill"));
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        main.post(() -> listener.onRewardVideoAdLoad(ad));
        main.post(listener::onRewardVideoCached);
    }
}
