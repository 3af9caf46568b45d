// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK entry point: a plain ad service that
// answers on the main looper with a local splash view and a reward video that plays at once.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** Error code sent to onError when there is no ad to give. */
    public static final int ERROR_NO_FILL = 20001;

    /** Set by a test: splash and reward video loads answer onError(ERROR_NO_FILL, "no fill"). */
    public static volatile boolean noFill = false;

    private static final TTAdManager manager = new TTAdManager();

    private TTAdSdk() {
    }

    /** The stand-in needs no app id or network set up; each load answers from this process. */
    public static void init(Context context) {
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
