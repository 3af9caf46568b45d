/*
 * Singleton facade for the analytics layer: init and actions go through OceanModule, resume and
 * pause go straight to AppLog, and stop does nothing.
 */
package com.obleren.sdk.ocean;

import android.content.Context;

import com.bytedance.applog.AppLog;

import java.util.Map;

public class Ocean {

    private Ocean() {
    }

    public static Ocean getInstance() {
        return LazyClass.INSTANCE;
    }

    /**
     * Holder class: the instance is built once, when getInstance first touches it.
     */
    private static class LazyClass {
        private static final Ocean INSTANCE = new Ocean();
    }

    public void onInit(Context context) {
        OceanModule.getInstance().onInit(context);
    }

    public void onResume(Context mainActivity) {
        AppLog.onResume(mainActivity);
    }

    public void onPause(Context mainActivity) {
        AppLog.onPause(mainActivity);
    }

    public void onStop(Context mainActivity) {
    }

    public void onAction(Context mainActivity, int action, Map<String, Object> map) {
        OceanModule.getInstance().onTrace(mainActivity, action, map);
    }
}
