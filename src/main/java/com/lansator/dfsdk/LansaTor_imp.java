/*
 * Singleton implementation behind LansaTor, with its settings and Application kept in static
 * fields. init must run first: it stores the Application, posts start events, and registers
 * lifecycle callbacks. Those callbacks record the resumed activity and run a pending install once.
 * get() creates the single instance lazily and starts CheckExitService on every call.
 */
package com.lansator.dfsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lansator.dfsdk.constant.SystemConstant;
import com.lansator.dfsdk.http.ApiControl;
import com.lansator.dfsdk.service.CheckExitService;
import com.lansator.dfsdk.utils.InstallUtil;
import com.lansator.dfsdk.utils.SpUtil;

class LansaTor_imp implements LansaTor {
    static Application application_context;
    static LansaTor instance;
    /**
     * getContext() is null before init, so constructing the instance (through get) needs init to
     * have run first.
     */
    Handler handler = new Handler(getContext().getMainLooper());
    /**
     * Written from the main-thread lifecycle callback and read through getShowActivity, so it is
     * volatile.
     */
    private volatile Activity iActivity;
    static String APP_ID = "";
    static String PUB_CHANNEL = "";

    @Override
    public Activity getShowActivity() {
        return iActivity;
    }

    @Override
    public void setShowActivity(Activity iActivity) {
        this.iActivity = iActivity;
    }

    private LansaTor_imp() {
    }


    /**
     * 获取SDK实例。 如果没有实例会自动创建
     */
    static LansaTor get() {
        // The instance is created only on the first call, under a lock on LansaTor.class. Later
        // calls reuse it.
        if (instance == null) {
            synchronized (LansaTor.class) {
                if (instance == null) {
                    instance = new LansaTor_imp();
                }
            }
        }
        Intent intent = new Intent(application_context, CheckExitService.class);
        // A failed start, such as a background-start restriction on newer Android versions, is
        // printed and ignored. The instance is still returned.
        try {
            application_context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public String getAppId() {
        return APP_ID;
    }

    public static Application getContext() {
        return application_context;
    }


    protected static void init(Application application) {
        application_context = application;
        System.out.print("LansaTor_v2.0.1初始化");
        long firstTime = SpUtil.getInstance().getLongValue("FIRST_START_TIME");
        // 30*24*60*60 = 2,592,000 s, or 30 days. The stored time is overwritten on every init, so
        // activate_app is posted only when the previous init was more than 30 days ago. For
        // example, with gaps of 31 days it fires, and with 29 days it does not.
        if ((System.currentTimeMillis() - firstTime) / 1000 > 30 * 24 * 60 * 60) {
            ApiControl.get().postPoint(System.currentTimeMillis(), null, null, "activate_app");
        }
        SpUtil.getInstance().setLongValue("FIRST_START_TIME", System.currentTimeMillis());
        ApiControl.get().postPoint(System.currentTimeMillis(), null, null, "start_app");
        ApiControl.get().postLocalTag(SystemConstant.getPages());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The most recently resumed activity becomes the one getShowActivity returns.
                instance.setShowActivity(activity);
                String path = SpUtil.getInstance().getStringValue("startInstallO");
                if (TextUtils.isEmpty(path)) return;
                // The pending path is cleared before the permission check, so it is tried on one
                // resume only. Without the install permission, it is dropped.
                SpUtil.getInstance().setStringValue("startInstallO", "");
                if (activity.getPackageManager().canRequestPackageInstalls()) {
                    InstallUtil.install(path);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


}
