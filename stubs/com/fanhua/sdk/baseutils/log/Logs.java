// Stand-in for the fanhua base utils' Logs: one-argument logging through android.util.Log.
package com.fanhua.sdk.baseutils.log;

import android.util.Log;

public class Logs {
    private static final String TAG = "Logs";

    private Logs() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
