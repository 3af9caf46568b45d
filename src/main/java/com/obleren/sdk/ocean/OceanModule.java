/*
 * Starts the AppLog analytics SDK from manifest meta-data, and turns integer action codes plus a
 * loosely typed parameter map into AppLog, GameReportHelper and WhalerGameHelper events. onInit
 * fills the two static fields, taking the channel from the "xslchannel" meta-data unless the
 * packer market string carries a prefix before a dash. It then builds an InitConfig and calls
 * AppLog.init only when both values are non-empty. onTrace reads only its own arguments, not the
 * static fields, and dispatches on the action code.
 */
package com.obleren.sdk.ocean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.WhalerGameHelper;
import com.fanhua.sdk.baseutils.channel.PackerNg;
import com.fanhua.sdk.baseutils.log.Logs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OceanModule {
    /**
     * Set by onInit from the "ocean_appId" meta-data. If the lookup throws, the value from any
     * earlier call (or "") stays, and an empty or null value makes onInit stop with a toast.
     */
    private static String ocean_appId = "";
    /**
     * Channel passed to InitConfig; onTrace declares its own local of the same name and never
     * reads this one.
     */
    private static String channel = "";

    private OceanModule() {
    }

    public static OceanModule getInstance() {
        return LazyClass.INSTANCE;
    }

    private static class LazyClass {
        private static final OceanModule INSTANCE = new OceanModule();
    }

    public void onInit(Context context) {
        try {
            // If the manifest has no meta-data, metaData is null and this throws. The catch below
            // swallows it and leaves the previous value ("" on a first call), so the check further
            // down aborts.
            ocean_appId = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("ocean_appId");
            channel = getXSLChannelName(context);
            Log.i("xsl", "OceanModule onInit 默认 channel= " + channel);
            String market = PackerNg.getMarket(context);
            Logs.e("xsl market= " + market);
            if (!TextUtils.isEmpty(market)) {
                // Only a dash-separated market overrides the channel, taking the text before the
                // first dash: "store-07" gives "store". A market with no dash keeps the meta-data
                // channel, and one starting with a dash yields "", which fails the channel check.
                if (market.contains("-")) {
                    channel = market.split("-")[0];
                    Log.i("xsl", "OceanModule onInit 分渠道 channel= " + channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("xsl", "OceanModule onInit ocean_appId= " + ocean_appId);

        // The app id is checked first, so at most one toast appears per call, and AppLog.init is
        // skipped whenever either value is null or empty.
        if (TextUtils.isEmpty(ocean_appId)) {
            Toast.makeText(context, "巨量ocean_appId值有误，请检查", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(channel)) {
            Toast.makeText(context, "巨量channel值有误，请检查", Toast.LENGTH_LONG).show();
            return;
        }
        InitConfig config = new InitConfig(ocean_appId, channel);
        config.setUriConfig(0);
        //SDK输出日志，方便调试问题
        config.setLogger(new ILogger() {

            // Forwards each SDK log message to Logs.e; the Throwable argument is ignored.
            @Override
            public void log(String s, Throwable e) {
                Logs.e("ocean s= " + s);
            }
        });

        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);
        AppLog.init(context, config);
    }

    /**
     * Each optional key falls back to a default, but a present key must hold the expected type.
     * String values are cast directly and int values are unboxed from Integer, so a wrong type
     * throws ClassCastException, and a null under an int or boolean key throws
     * NullPointerException.
     */
    public void onTrace(Context context, int action, Map<String, Object> param) {
        String userId = "";
        // Fixed local value sent as the channel argument of register and login events, shadowing
        // the static channel.
        String channel = "wechat";
        String payChannelId = "";
        int intPayMoney = 0;
        String payMoneyType = "";
        boolean boolPayStatus = false;
        String productType = "";
        String productName = "";
        String productId = "";
        int productAmount = 0;
        // Defaults to true, so register and login are reported unless the caller passes a false
        // status.
        boolean status = true;

        if (param.containsKey("userId")) {
            userId = (String) param.get("userId");
        }
        if (param.containsKey("status")) {
            // parseBoolean on toString accepts a Boolean or a string. Only "true", in any letter
            // case, gives true, so "1" or "yes" gives false.
            status = Boolean.parseBoolean(param.get("status").toString());
        }
        if (param.containsKey("payChannelId")) {
            payChannelId = (String) param.get("payChannelId");
        }
        if (param.containsKey("intPayMoney")) {
            intPayMoney = (int) param.get("intPayMoney");
        }
        if (param.containsKey("payMoneyType")) {
            payMoneyType = (String) param.get("payMoneyType");
        }

        if (param.containsKey("boolPayStatus")) {
            boolPayStatus = Boolean.parseBoolean(param.get("boolPayStatus").toString());
            Log.e("xsl", "oc1 boolPayStatus= " + boolPayStatus);
        }
        if (param.containsKey("productType")) {
            productType = (String) param.get("productType");
        }
        if (param.containsKey("productName")) {
            productName = (String) param.get("productName");
        }
        if (param.containsKey("productId")) {
            productId = (String) param.get("productId");
        }
        if (param.containsKey("intProductAmount")) {
            productAmount = (int) param.get("intProductAmount");
        }
        // Any code other than 0, 1, 2, 3, 4, 5 and 10, negatives included, falls to the
        // custom-event branch.
        switch (action) {
            case 0://注册
                // Binds the user id before the register event; this happens even when status is
                // false, which only suppresses the event.
                AppLog.setUserUniqueID(userId);
                Logs.d("注册 status= " + status);
                if (status) {
                    GameReportHelper.onEventRegister(channel, status);
                }
                break;
            case 10://退出
                // Null clears the bound user id; no event is sent for logout.
                AppLog.setUserUniqueID(null);
                Logs.d("登出");
                break;
            case 1://登录
                AppLog.setUserUniqueID(userId);
                Logs.v("登录 status= " + status);
                if (status) {
                    GameReportHelper.onEventLogin(channel, status);
                }
                break;
            case 2://支付
                Logs.d("boolPayStatus= " + boolPayStatus);
                // Purchases are reported only when successful, so the status argument passed along
                // is always true.
                if (boolPayStatus) {
                    GameReportHelper.onEventPurchase(
                            productType, productName,
                            productId, productAmount,
                            payChannelId,
                            payMoneyType,
                            boolPayStatus, intPayMoney);
                }
                break;
            case 3://广告点击
                String ad_type = "";
                String ad_position_type = "";
                String ad_position = "";
                String result = "";
                if (param.containsKey("ad_type")) {//广告类型
                    ad_type = (String) param.get("ad_type");
                }
                if (param.containsKey("ad_position_type")) {//广告位类型
                    ad_position_type = (String) param.get("ad_position_type");
                }
                if (param.containsKey("ad_position")) {//广告位
                    ad_position = (String) param.get("ad_position");
                }
                if (param.containsKey("result")) {
                    result = (String) param.get("result");
                }
                // The result string travels only inside this extra-parameter map; missing ad keys
                // are sent as empty strings.
                HashMap<String, Object> adButtonClick = new HashMap<>();
                adButtonClick.put("result", result);
                WhalerGameHelper.adButtonClick(ad_type, ad_position_type, ad_position, adButtonClick);
                break;
            case 4://广告展示
                String ad_type1 = "";
                String ad_position_type1 = "";
                String ad_position1 = "";
                String result1 = "";
                if (param.containsKey("ad_type")) {//广告类型
                    ad_type1 = (String) param.get("ad_type");
                }
                if (param.containsKey("ad_position_type")) {//广告位类型
                    ad_position_type1 = (String) param.get("ad_position_type");
                }
                if (param.containsKey("ad_position")) {//广告位
                    ad_position1 = (String) param.get("ad_position");
                }
                if (param.containsKey("result")) {
                    result1 = (String) param.get("result");
                }
                HashMap<String, Object> adButtonClick1 = new HashMap<>();
                adButtonClick1.put("result", result1);
                WhalerGameHelper.adShow(ad_type1, ad_position_type1, ad_position1, adButtonClick1);
                break;
            case 5://广告展示结束
                String ad_type2 = "";
                String ad_position_type2 = "";
                String ad_position2 = "";
                String result2 = "";
                if (param.containsKey("ad_type")) {//广告类型
                    ad_type2 = (String) param.get("ad_type");
                }
                if (param.containsKey("ad_position_type")) {//广告位类型
                    ad_position_type2 = (String) param.get("ad_position_type");
                }
                if (param.containsKey("ad_position")) {//广告位
                    ad_position2 = (String) param.get("ad_position");
                }
                if (param.containsKey("result")) {
                    result2 = (String) param.get("result");
                }
                HashMap<String, Object> adButtonClick2 = new HashMap<>();
                adButtonClick2.put("result", result2);
                // Unlike click and show, the result is passed both as its own argument and inside
                // the map.
                WhalerGameHelper.adShowEnd(ad_type2, ad_position_type2, ad_position2, result2, adButtonClick2);
                break;
            default://自定义事件
                String event_type = "";
                String title = "";
                String time = "";
                // A missing event_type sends the event under an empty name.
                if (param.containsKey("event_type")) {
                    event_type = (String) param.get("event_type");
                }
                if (param.containsKey("title")) {
                    title = (String) param.get("title");
                }
                if (param.containsKey("time")) {
                    time = (String) param.get("time");
                }

                JSONObject jsonParam = new JSONObject();
                // If a put throws, the exception is only printed and the event still goes out with
                // the fields added so far.
                try {
                    jsonParam.put("status", status);
                    jsonParam.put("title", title);
                    jsonParam.put("time", time);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLog.onEventV3(event_type, jsonParam);
                break;
        }

    }

    /**
     * Returns the "xslchannel" meta-data value, null if the key is absent, or "" if the package is
     * not found. A null metaData throws NullPointerException, which is not caught here and, when
     * called from onInit, reaches its catch.
     */
    public static String getXSLChannelName(Context context) {
        String channelName = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channelName = appInfo.metaData.getString("xslchannel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }
}
