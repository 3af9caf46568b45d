package com.lormetia.zhaohuan;

import android.app.Application;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lormetia.zhaohuan.config.Status;
import com.lormetia.zhaohuan.config.URLAPIUtil;
import com.lormetia.zhaohuan.utils.ManifestValueUtil;
import com.lormetia.zhaohuan.utils.StatHelper;
import com.obleren.sdk.ocean.Ocean;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;

/**
 * Sets up, once per process, what the screens use later: the API host, the ad service, MMKV,
 * analytics and the stats log.
 */
public class ShxApp extends Application {

    public static ShxApp appApplication;
    public static LogProducerClient logClient;

    public static ShxApp getApplication() {
        return appApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appApplication = this;
        // "zhaohuan.api.url" points the app at another server, such as a stand-in on this machine.
        EasyHttp.setBaseUrl(System.getProperty("zhaohuan.api.url", URLAPIUtil.url));
        TTAdSdk.init(this);
        MMKV.initialize(this);
        Status.channel = ManifestValueUtil.getREPL_CHANNEL_NAME(this);
        Ocean.getInstance().onInit(this);
        logClient = new LogProducerClient(this);
        StatHelper.init();
    }
}
