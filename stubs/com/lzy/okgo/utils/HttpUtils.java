// Stands in for okgo's com.lzy.okgo.utils.HttpUtils (no registry serves okgo): runOnUiThread only.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    /**
     * Posts the runnable to the main thread's looper.
     */
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
