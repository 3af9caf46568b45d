/*
 * Static entry point that stores SDK settings in LansaTor_imp's static fields and forwards init,
 * get and getContext to it. Settings read by init should be set before init is called; the
 * instance methods are reached through get().
 */
package com.lansator.dfsdk;

import android.app.Activity;
import android.app.Application;

import com.lansator.dfsdk.constant.HttpConstant;

public interface LansaTor {
    /**
     * 全局初始化
     */
    static void init(Application application, String app_id) {
        // The app id is stored before LansaTor_imp.init runs, so it already holds while init
        // works.
        setAppId(app_id);
        LansaTor_imp.init(application);
    }

    static void init(Application application, String app_id, boolean debug) {
        setAppId(app_id);
        // The debug flag is set before LansaTor_imp.init, so it is already in effect while init
        // runs.
        HttpConstant.DEBUG_STATUS = debug;
        LansaTor_imp.init(application);
    }

    static void setDebug(boolean debug) {
        HttpConstant.DEBUG_STATUS = debug;
    }

    static void setAppId(String app_id) {
        LansaTor_imp.APP_ID = app_id;
    }

    static void setPubChannel(String pubChannel) {
        LansaTor_imp.PUB_CHANNEL = pubChannel;
    }

    static String getPubChannel() {
        return LansaTor_imp.PUB_CHANNEL;
    }

    /**
     * Each call also starts CheckExitService; see LansaTor_imp.get.
     */
    static LansaTor get() {
        return LansaTor_imp.get();
    }

    /**
     * Returns null until init has stored the Application.
     */
    static Application getContext() {
        return LansaTor_imp.getContext();
    }


    String getAppId();

    Activity getShowActivity();

    void setShowActivity(Activity activity);

}
