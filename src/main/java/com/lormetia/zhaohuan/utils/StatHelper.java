/*
 * Builds analytics records and sends them to a log service through the SLS Android producer,
 * keeping a few values in the default MMKV store. Each public reporter passes fixed name, event
 * and Chinese description strings, plus optional extra fields, to an slsReport overload. That
 * overload fills the missing fields with empty strings through statData, and slsLog then adds the
 * shared app, user and device fields and sends the record on a new thread. init records the
 * first-start date before it reports AppStart, and that stored date drives the app_new_user field
 * of later records. register stores the user id that each later record carries.
 */
package com.lormetia.zhaohuan.utils;

import android.provider.Settings;
import android.util.Log;

import com.lormetia.zhaohuan.ShxApp;
import com.lormetia.zhaohuan.config.Status;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Every member is static, so no instance state exists; the only shared state is the default MMKV
 * store plus the static fields read from ShxApp and Status.
 */
public class StatHelper {
    /**
     * Tag for the Logcat lines that mLog writes.
     */
    private static final String TAG = StatHelper.class.getSimpleName();

    /**
     * Sent unchanged as the app_from field of every record built in slsLog.
     */
    private static final String AppFrom = "app_store";
    /**
     * Written as stat_ver into every map that statData builds, so the server can tell which field
     * layout a record follows.
     */
    private static final String StatVer = "Test_miaoxiang";

    /**
     * MMKV key for the id that register stores; getUserId reads it back for the user_id field.
     */
    public static final String KeyStUserId = "StUserId";
    /**
     * MMKV key for the first-launch date string, in yyyy-MM-dd form, which init writes once;
     * slsLog compares it with today to fill app_new_user.
     */
    public static final String KeyAppFirstStartDate = "AppFirstStartDate";
    /**
     * MMKV key that vipReceived reads; a non-empty value stored there makes vipReceived send one
     * extra event.
     */
    public static final String KeyVideoFirstUnlockDate = "VideoFirstUnlockDate";

    /**
     * Each typed getter and setter below fetches MMKV.defaultMMKV() on every call, so MMKV must
     * already be initialised before any of them runs; the setters return MMKV's encode result.
     */
    private static boolean setIntKey(String key, int value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * The getters return the given default when the key has never been written.
     */
    private static int getIntKey(String key, int def) {
        return MMKV.defaultMMKV().decodeInt(key, def);
    }

    private static boolean setLongKey(String key, long value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    private static long getLongKey(String key, long def) {
        return MMKV.defaultMMKV().decodeLong(key, def);
    }

    private static boolean setStringKey(String key, String value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    private static String getStringKey(String key, String def) {
        return MMKV.defaultMMKV().decodeString(key, def);
    }

    /**
     * Wall-clock time in milliseconds since the epoch, so it changes if the device clock is
     * changed.
     */
    private static long getCurTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Start of the current day in the device's default time zone, because Calendar.getInstance
     * uses that zone.
     */
    private static long getTodayZeroTime() {
        return getOneDayZeroTime(new Date());
    }

    /**
     * A null date returns 0 instead of throwing, so callers get the epoch rather than an
     * exception.
     */
    private static long getOneDayZeroTime(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Hour, minute and second are cleared in turn, so a date at 14:35:20 on some day comes
        // back as 00:00:00 on that same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Formats the current moment with the given pattern; it returns null instead of throwing, so
     * each caller must check for null.
     */
    private static String getDateTime(String pattern) {
        String dateStr = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            dateStr = sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    // 毫秒数相差天数
    private static int diffDaysByMillisecond(long currentLong, long agoLong) {
        // Whole days between two millisecond timestamps, with the order of the two arguments
        // ignored.
        long diff = 0;
        // 避免出现负数
        if (currentLong > agoLong) {
            diff = currentLong - agoLong;
        } else {
            diff = agoLong - currentLong;
        }
        if (diff == 0) {
            return 0;
        }
        // Integer division drops partial days: 172,800,000 ms gives 2, and 86,399,999 ms gives 0.
        // The divisor 86,400,000 still fits in an int, so it does not overflow.
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    // 统计相关
    public static void mLog(String text) {
        // Info-level Logcat output under TAG; slsLog uses it to note whether each send was
        // accepted.
        Log.i(TAG, text);
    }

    public static String getAppCertBody() {
        // Returns a fixed Chinese "unknown" label, which slsLog sends as app_cert_body.
        return "未知";
    }

    /**
     * Adds the common app, user and device fields to the caller's map and hands the finished
     * record to ShxApp.logClient. The map is read later on the worker thread, so callers should
     * not change it after this call; statData always gives each call a fresh map.
     */
    public static void slsLog(HashMap<String, String> data) {
        try {
            // Each report starts its own thread, so reports made one after another may reach the
            // producer in any order. The surrounding try only catches failures to create or start
            // the thread; exceptions inside run() happen on the new thread and are not caught
            // here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Written with its full name because android.util.Log is already imported in
                    // this class, and the short name would refer to that one.
                    final com.aliyun.sls.android.producer.Log log = new com.aliyun.sls.android.producer.Log();
                    // Package name, version name and version code are fixed literals, not read
                    // from the package manager, so they must be edited by hand when these values
                    // change.
                    log.putContent("app_package_name", "com.ajxg.ttzh");
                    log.putContent("app_version_name", "1.0.0.0");
                    log.putContent("app_version_code", "1000000");
                    // Status.channel is read when the worker thread runs, not when the report was
                    // requested.
                    log.putContent("app_channel", Status.channel);
                    log.putContent("app_name", Utils.getAppName(ShxApp.appApplication));
                    log.putContent("app_cert_body", getAppCertBody());
                    log.putContent("app_from", AppFrom);
                    // When SHXSharedPrefs_set returns true for isUpgrade (with true passed as the
                    // fallback argument), the user is marked as not new. Otherwise the user counts
                    // as new only on the day stored under KeyAppFirstStartDate.
                    if (SHXSharedPrefs_set.getValue(ShxApp.appApplication, "isUpgrade", true)) {
                        log.putContent("app_new_user", "0");
                    } else {
                        log.putContent("app_new_user", eventFirstDateIsToday(KeyAppFirstStartDate) ? "1" : "0");
                    }
                    // user_id is the literal text "null" until register has stored an id;
                    // device_id comes from ANDROID_ID.
                    log.putContent("user_id", getUserId());
                    log.putContent("device_id", getDeviceId());

                    // Caller fields are added after the common fields, on the worker thread, once
                    // for each key in the map.
                    for (String key : data.keySet()) {
                        log.putContent(key, data.get(key));
                    }
                    // The producer's result is only logged; a rejected record is not retried or
                    // queued again here.
                    if (ShxApp.logClient.addLog(log, 1).isLogProducerResultOk()) {
                        mLog("SLS report ok");
                    } else {
                        mLog("SLS report fail");
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the event map with all eight event fields present, so every record carries the same
     * keys. Blank slots are empty strings, and the free-text field goes under the plain key
     * message rather than a stat_ prefixed key.
     */
    public static HashMap<String, String> statData(String name, String event, String text, String type, String subType, String value, String subValue, String message) {
        final HashMap<String, String> data = new HashMap<>();
        data.put("stat_ver", StatVer);
        // name is the event group, such as App or Ad, and event is the action within that group.
        data.put("stat_name",  name); // 分类
        data.put("stat_event", event);
        data.put("stat_text", text);
        data.put("stat_type", type);
        data.put("stat_sub_type", subType);
        data.put("stat_value", value);
        data.put("stat_sub_value", subValue);
        data.put("message", message); // 信息
        return data;
    }

    /**
     * The four overloads only differ in how many fields they fill; any field not given is sent as
     * an empty string. For example, the three-argument form gives stat_type, stat_sub_type,
     * stat_value, stat_sub_value and message all as "".
     */
    public static void slsReport(String name, String event, String text) {
        slsLog(statData(name, event, text, "", "", "", "",""));
    }

    /**
     * The four-argument form fills only stat_type, which the coin-reward reporters use to carry
     * the task type.
     */
    public static void slsReport(String name, String event, String text,
                                 String type) {
        slsLog(statData(name, event, text, type, "", "",  "",""));
    }

    /**
     * The seven-argument form leaves message empty; the ad reporters map SDK, ad type, ad id and
     * position onto type, subType, value and subValue.
     */
    public static void slsReport(String name, String event, String text,
                                 String type, String subType, String value, String subValue) {
        slsLog(statData(name, event, text, type, subType, value, subValue,""));
    }

    public static void slsReport(String name, String event, String text,
                                 String type, String subType, String value, String subValue,  String message) {
        slsLog(statData(name, event, text, type, subType, value, subValue,  message));
    }

    /**
     * Order matters: the first-start date is saved before AppStart is reported, so on the first
     * launch that AppStart record can already be marked as from a new user.
     */
    public static void init() {
        setEventFirstDate(KeyAppFirstStartDate);
        appStart();
    }

    public static String getUserId() {
        // The literal string "null", not a Java null, is returned before register has run, so the
        // field is never left out of a record.
        return getStringKey(KeyStUserId, "null");
    }

    public static String getDeviceId() {
        // Reads Settings.Secure.ANDROID_ID through ShxApp's application context, so
        // ShxApp.appApplication must already be set.
        return Settings.Secure.getString(ShxApp.appApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns an empty string for a key that was never written, which the callers treat as "no
     * date recorded".
     */
    public static String getEventFirstDate(String key) {
        return getStringKey(key, "");
    }

    /**
     * Writes today's date only if nothing is stored yet, so the first recorded date is kept across
     * later calls and launches.
     */
    public static void setEventFirstDate(String key) {
        try {
            String firstDate = getEventFirstDate(key);
            if (firstDate == null || firstDate.equals("")) {
                String todayDate = getDateTime("yyyy-MM-dd");
                // If formatting failed, nothing is stored, so the key stays empty and a later call
                // will try again.
                if (todayDate == null || todayDate.equals("")) {
                    mLog("setEventFirstDate getDateTime return null");
                    return;
                }
                // Dates are stored as yyyy-MM-dd strings, so later checks compare them as text and
                // the time of day plays no part.
                setStringKey(key, todayDate);
                mLog("setEventFirstDate " + key + ":" +  todayDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when both today's date and the stored date are non-empty and equal as strings; a
     * missing stored date, a formatting failure or an exception all give false.
     */
    public static boolean eventFirstDateIsToday(String key) {
        try {
            String todayDate = getDateTime("yyyy-MM-dd");
            String firstDate = getEventFirstDate(key);
            // Both dates are read before either is checked, and an empty or null value on either
            // side ends the check with false.
            if (todayDate == null || todayDate.equals("")) {
                return false;
            }
            if (firstDate == null || firstDate.equals("")) {
                return false;
            }
            if (todayDate.equals(firstDate)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // {name:App,event:AppStart}
    public static void appStart() {
        // Also called from init, so a separate call made after init sends a second AppStart
        // record.
        slsReport("App", "AppStart", "应用启动");
    }

    // {name:App,event:AppExit}
    public static void appExit() {
        slsReport("App", "AppExit", "应用退出");
    }

    // {name:App,event:AppKill}
    public static void appKill() {
        slsReport("App", "AppKill", "应用杀掉");
    }

    // {name:AppTab,event:appHomeTabOpened}
    public static void appHomeTabOpened() {
        slsReport("AppTab", "AppHomeTabOpened", "进入应用首页Tab");
    }
    /**
     * Sends only the three base fields for the short-video tab; the other five fields are empty
     * strings.
     */
    public static void appKsTabOpened() {
        slsReport("AppTab", "AppKsTabOpened", "进入快手视频Tab");
    }

    // {name:AppTab,event:appTaskTabOpened}
    public static void appTaskTabOpened() {
        slsReport("AppTab", "AppTaskTabOpened", "进入应用任务Tab");
    }

    // {name:AppTab,event:appMineTabOpened}
    public static void appMineTabOpened() {
        slsReport("AppTab", "AppMineTabOpened", "进入应用我的Tab");
    }

    // {name:AppPage,event:AppGamePageOpened}
    public static void appGamePageOpened() {
        slsReport("AppPage", "AppGamePageOpened", "进入应用游戏页");
    }

    // {name:AppPage,event:AppWelfarePageOpened}
    public static void appWelfarePageOpened() {
        slsReport("AppPage", "AppWelfarePageOpened", "进入应用福利页");
    }

    // {name:AppPage,event:AppXiaoManGamePageOpened}
    public static void appXiaoManGamePageOpened() {
        slsReport("AppPage", "AppXiaoManGamePageOpened", "进入小满游戏页");
    }

    // {name:App,event:StatRegister}
    public static void register(String userId) {
        // The id is stored before the report is made, so the StatRegister record and every later
        // record carry it as user_id.
        setStringKey(KeyStUserId, userId);
        slsReport("App", "StatRegister", "统计注册");
    }

    // {name:AppUnlock,event:AppUnlockPrompt}
    public static void appUnlockPrompt() {
        slsReport("AppUnlock", "AppUnlockPrompt", "应用解锁提示");
    }

    // {name:AppUnlock,event:AppUnlockClick}
    public static void appUnlockClick() {
        slsReport("AppUnlock", "AppUnlockClick", "点击应用解锁");
    }

    // {name:AppUnlock,event:AppUnlockAds}
    public static void appUnlockAds(int splashAdWaitSecondVal) {
        // The wait in seconds is turned into text for stat_value, so passing 2 sends "2"; type,
        // subType and subValue stay empty.
        slsReport("AppUnlock", "AppUnlockAds", "看广告解锁应用", "", "", "" + splashAdWaitSecondVal, "");
    }

    // {name:AppUnlock,event:AppUnlockCompleted}
    public static void appUnlockCompleted() {
        slsReport("AppUnlock", "AppUnlockCompleted", "完成应用解锁");
    }

    // {name:AppUnlock,event:AppUnlockCompletedCloseAd}
    public static void appUnlockCompletedCloseAd() {
        slsReport("AppUnlock", "AppUnlockCompletedCloseAd", "完成应用解锁关闭广告");
    }

    // {name:AppLureUnlock,event:AppUnlockPrompt}
    public static void appLureUnlockPrompt() {
        slsReport("AppLureUnlock", "AppUnlockPrompt", "应用诱惑解锁提示");
    }

    // {name:AppLureUnlock,event:AppUnlockClick}
    public static void appLureUnlockClick() {
        slsReport("AppLureUnlock", "AppUnlockClick", "点击应用诱惑解锁");
    }

    // {name:AppLureUnlock,event:AppUnlockCompleted}
    public static void appLureUnlockCompleted() {
        slsReport("AppLureUnlock", "AppUnlockCompleted", "完成应用诱惑解锁");
    }

    // {name:VipReceive,event:VipReceivePrompt}
    public static void vipReceivePrompt() {
        slsReport("VipReceive", "VipReceivePrompt", "会员领取提示");
    }

    // {name:VipReceive,event:VipReceiveAds}
    public static void vipReceiveAds(int splashAdWaitSecondVal) {
        // Same layout as appUnlockAds: the integer becomes text in stat_value, so passing 1 sends
        // "1".
        slsReport("VipReceive", "VipReceiveAds", "看广告会员领取", "", "", "" + splashAdWaitSecondVal, "");
    }

    // {name:VipReceive,event:VipReceived}
    public static void vipReceived() {
        // The success event is always sent; the second event further down depends only on stored
        // state.
        slsReport("VipReceive", "VipReceived", "会员领取成功");

        // Any non-empty value under KeyVideoFirstUnlockDate triggers VipReceivedAfterVideoUnlock,
        // so receiving VIP status can send two records.
        String videoFirstUnlockDate = getEventFirstDate(KeyVideoFirstUnlockDate);
        if (videoFirstUnlockDate != null && !videoFirstUnlockDate.equals("")) {
            slsReport("VipReceive", "VipReceivedAfterVideoUnlock", "先解锁视频后领取会员");
        }
    }

    // {name:NewUserHongBao,event:NewUserHongBaoPrompt}
    public static void newUserHongBaoPrompt() {
        slsReport("NewUserHongBao", "NewUserHongBaoPrompt", "新用户红包提示");
    }

    // {name:NewUserHongBao,event:NewUserHongBaoReceived}
    public static void newUserHongBaoReceived() {
        slsReport("NewUserHongBao", "NewUserHongBaoReceived", "新用户红包领取");
    }

    // {name:VideoUnlock,event:VideoUnlockPrompt}
    public static void videoUnlockPrompt() {
        slsReport("VideoUnlock", "VideoUnlockPrompt", "视频解锁提示");
    }

    // {name:VideoUnlock,event:VideoUnlockCompleted}
    public static void videoUnlockCompleted() {
        slsReport("VideoUnlock", "VideoUnlockCompleted", "完成视频解锁");
    }

    // {name:VideoPlay,event:VideoPlayStart}
    public static void videoPlayStart() {
        slsReport("VideoPlay", "VideoPlayStart", "视频开始播放");
    }

    // {name:VideoPlay,event:VideoPlayCompleted}
    public static void videoPlayCompleted() {
        slsReport("VideoPlay", "VideoPlayCompleted", "视频完成播放");
    }

    // {name:SignTask,event:SignTaskStart,value:金币}
    public static void signTaskStart(int coin) {
        // Each task reporter sends the coin amount as text in stat_value; for example,
        // signTaskStart(30) sends "30", and type and subType stay empty.
        slsReport("SignTask", "SignTaskStart", "开始签到任务", "", "", "" + coin, "");
    }

    // {name:SignTask,event:SignTaskCompleted,value:金币}
    public static void signTaskCompleted(int coin) {
        slsReport("SignTask", "SignTaskCompleted", "完成签到任务", "", "", "" + coin, "");
    }

    // {name:DownloadTask,event:DownloadTaskStart,value:金币}
    public static void downloadTaskStart(int coin) {
        slsReport("DownloadTask", "DownloadTaskStart", "开始下载任务", "", "", "" + coin, "");
    }

    // {name:DownloadTask,event:DownloadTaskCompleted,value:金币}
    public static void downloadTaskCompleted(int coin) {
        slsReport("DownloadTask", "DownloadTaskCompleted", "完成下载任务", "", "", "" + coin, "");
    }

    // {name:VideoTask,event:VideoTaskStart,value:金币}
    public static void videoTaskStart(int coin) {
        slsReport("VideoTask", "VideoTaskStart", "开始视频任务", "", "", "" + coin, "");
    }

    // {name:VideoTask,event:VideoTaskCompleted,value:金币}
    public static void videoTaskCompleted(int coin) {
        slsReport("VideoTask", "VideoTaskCompleted", "完成视频任务", "", "", "" + coin, "");
    }

    // {name:TreasureChestTask,event:TreasureChestTaskStart,value:金币}
    public static void treasureChestTaskStart(int coin) {
        slsReport("TreasureChestTask", "TreasureChestTaskStart", "开始宝箱任务", "", "", "" + coin, "");
    }

    // {name:TreasureChestTask,event:TreasureChestTaskCompleted,value:金币}
    public static void treasureChestTaskCompleted(int coin) {
        slsReport("TreasureChestTask", "TreasureChestTaskCompleted", "完成宝箱任务", "", "", "" + coin, "");
    }

    // 任务类型分类
    public static final String TaskTypeSign = "SignTask";
    /**
     * These strings match the name field used by the task reporters above; for example,
     * TaskTypeVideo and videoTaskStart both use VideoTask, so coin-reward records can be joined to
     * task records.
     */
    public static final String TaskTypeDownload = "DownloadTask";
    public static final String TaskTypeVideo = "VideoTask";
    public static final String TaskTypeTreasureChest = "TreasureChestTask";

    // {name:CoinReward,event:CoinRewardPrompt,type:任务类型}
    public static void coinRewardPrompt(String taskType) {
        // The task type lands in stat_type through the four-argument slsReport; the other
        // coin-reward reporters below use the same layout.
        slsReport("CoinReward", "CoinRewardPrompt", "金币奖励提示", taskType);
    }

    // {name:CoinReward,event:CoinRewardReceived,type:任务类型}
    public static void coinRewardReceived(String taskType) {
        slsReport("CoinReward", "CoinRewardReceived", "金币奖励领取", taskType);
    }

    // {name:CoinReward,event:CoinDoublingPrompt,type:任务类型}
    public static void coinDoublingPrompt(String taskType) {
        // Doubling prompts and receipts share the CoinReward name with the plain rewards and are
        // told apart by the event field alone.
        slsReport("CoinReward", "CoinDoublingPrompt", "金币翻倍奖励提示", taskType);
    }

    // {name:CoinReward,event:CoinDoublingReceived,type:任务类型}
    public static void coinDoublingReceived(String taskType) {
        slsReport("CoinReward", "CoinDoublingReceived", "金币翻倍奖励领取", taskType);
    }

    // {name:MMVideo,event:MMVideoTabOpened}
    public static void mmVideoTabOpened() {
        slsReport("MMVideo", "MMVideoTabOpened", "打开MM视频Tab");
    }

    // {name:MMVideoUnlock,event:MMVideoUnlockPrompt}
    public static void mmVideoUnlockPrompt() {
        // The MM video and image reporters reuse the same Chinese description text as the
        // VideoUnlock and VideoPlay reporters, so only name and event tell their records apart.
        slsReport("MMVideoUnlock", "MMVideoUnlockPrompt", "视频解锁提示");
    }

    // {name:MMVideoUnlock,event:MMVideoUnlockCompleted}
    public static void mmVideoUnlockCompleted() {
        slsReport("MMVideoUnlock", "MMVideoUnlockCompleted", "完成视频解锁");
    }

    // {name:MMVideoPlay,event:MMVideoPlayStart}
    public static void mmVideoPlayStart() {
        slsReport("MMVideoPlay", "MMVideoPlayStart", "视频开始播放");
    }

    // {name:MMVideoPlay,event:MMVideoPlayCompleted}
    public static void mmVideoPlayCompleted() {
        slsReport("MMVideoPlay", "MMVideoPlayCompleted", "视频完成播放");
    }

    // {name:MMVideo,event:MMVideoClickReport}
    public static void mmVideoClickReport() {
        slsReport("MMVideo", "MMVideoClickReport", "点击视频举报");
    }

    // {name:MMImage,event:MMImageTabOpened}
    public static void mmImageTabOpened() {
        slsReport("MMImage", "MMImageTabOpened", "打开MM图片Tab");
    }

    // {name:MMImageUnlock,event:MMImageUnlockPrompt}
    public static void mmImageUnlockPrompt() {
        slsReport("MMImageUnlock", "MMImageUnlockPrompt", "图集解锁提示");
    }

    // {name:MMImageUnlock,event:MMImageUnlockCompleted}
    public static void mmImageUnlockCompleted() {
        slsReport("MMImageUnlock", "MMImageUnlockCompleted", "完成图集解锁");
    }

    // {name:MMImageBrowse,event:MMImageBrowseStart}
    public static void mmImageBrowseStart() {
        slsReport("MMImageBrowse", "MMImageBrowseStart", "开始浏览图集");
    }

    // {name:MMImageBrowse,event:MMImageBrowseCompleted}
    public static void mmImageBrowseCompleted() {
        slsReport("MMImageBrowse", "MMImageBrowseCompleted", "图集浏览完毕");
    }

    // {name:MMImage,event:MMImageClickReport}
    public static void mmImageClickReport() {
        slsReport("MMImage", "MMImageClickReport", "点击图集举报");
    }

    // {name:CashCow,event:CashCowTabOpened}
    public static void cashCowTabOpened() {
        // The CashCow reporters send only the three base fields, with nothing in type or value.
        slsReport("CashCow", "CashCowTabOpened", "打开摇钱树Tab");
    }

    // {name:CashCow,event:CashCowUpgradePrompt}
    public static void cashCowUpgradePrompt() {
        slsReport("CashCow", "CashCowUpgradePrompt", "摇钱树升级提示");
    }

    // {name:CashCow,event:CashCowClickDownload}
    public static void cashCowClickDownload() {
        slsReport("CashCow", "CashCowClickDownload", "摇钱树点击下载");
    }

    // {name:CashCow,event:CashCowCompletedDownload}
    public static void cashCowCompletedDownload() {
        slsReport("CashCow", "CashCowCompletedDownload", "摇钱树完成下载");
    }

    // {name:VideoPlayCompletedAd,event:VideoPlayCompletedAdShow}
    public static void videoPlayCompletedAdShow() {
        slsReport("VideoPlayCompletedAd", "VideoPlayCompletedAdShow", "视频完播后广告显示");
    }

    // {name:VideoPlayCompletedAd,event:VideoPlayCompletedAdClick}
    public static void videoPlayCompletedAdClick() {
        slsReport("VideoPlayCompletedAd", "VideoPlayCompletedAdClick", "视频完播后广告点击");
    }

    // {name:XiaoManAdPage,event:NovelClick}
    public static void novelClick() {
        slsReport("XiaoManAdPage", "NovelClick", "小说模块点击");
    }

    // {name:XiaoManAdPage,event:HongbaoClick}
    public static void hongbaoClick() {
        slsReport("XiaoManAdPage", "HongbaoClick", "红包模块点击");
    }

    // {name:XiaoManAdPage,event:SheepClick}
    public static void sheepClick() {
        slsReport("XiaoManAdPage", "SheepClick", "薅羊毛模块点击");
    }

    // {name:XiaoManAdPage,event:BlindBoxClick}
    public static void blindBoxClick() {
        slsReport("XiaoManAdPage", "BlindBoxClick", "心愿盲盒模块点击");
    }

    // {name:XiaoManAdPage,event:WealthTreeClick}
    public static void WealthTreeClick() {
        slsReport("XiaoManAdPage", "WealthTreeClick", "发财树模块点击");
    }

    // {name:BaoQuAdPage,event:BaoQuClick}
    public static void BaoquClick() {
        slsReport("BaoQuAdPage", "BaoQuClick", "豹趣游戏模块点击");
    }

    // 广告相关
    // 广告类型分类
    public static final String AdTypeSplash = "开屏广告";
    /**
     * Ad type labels are Chinese display strings that are sent verbatim as stat_sub_type by the ad
     * reporters.
     */
    public static final String AdTypeRewardVideo = "激励视频广告";
    public static final String AdTypeSmashEggs = "砸蛋互动广告";
    public static final String AdTypeBanner = "Banner广告";
    public static final String AdTypeChaPin = "插屏广告";
    public static final String AdTypeVerticalInfoFlow = "竖屏信息流广告";
    public static final String AdTypeHorizontalInfoFlow = "横屏信息流广告";

    // 广告sdk分类
    public static final String AdSDKPangle = "穿山甲";
    /**
     * SDK labels are sent verbatim as stat_type; AdSDKCustom marks the app's own ads.
     */
    public static final String AdSDKYouLiangHui = "优量汇";
    public static final String AdSDKFengXing = "风行";
    public static final String AdSDKTuiA = "推啊";
    public static final String AdSDKCustom = "自有广告";

    // 广告位置分类
    public static final String AdPosAppStart = "启动APP";
    /**
     * Position labels are sent verbatim as stat_sub_value, recording where in the app the ad was
     * requested.
     */
    public static final String AdPosAppUnlock = "解锁应用";
    public static final String AdPosVideoUnlock = "解锁视频";
    public static final String AdPosVipReceive = "领取会员";
    public static final String AdPosTaskTab = "任务页面";
    public static final String AdPosVideoTaskCoinDoubling = "看视频得金币翻倍";
    public static final String AdPosDownloadTask = "下载任务";
    public static final String AdPosDownloadTaskCoinDoubling = "完成下载任务奖励翻倍";
    public static final String AdPosTreasureChestOpen = "开宝箱";
    public static final String AdPosTreasureChestDoubling = "开宝箱翻倍";
    public static final String AdPosTreasureChestRulePage = "开宝箱奖励页面";
    public static final String AdPosSignTaskCoinDoubling = "签到奖励翻倍";
    public static final String AdPosVideoNinePlays = "观看9条视频";
    public static final String AdPosVideoPlayCompleted = "视频完成播放";
    public static final String AdPosMineTab = "我的页面";

    // {name:Ad,event:AdLoadStart}
    public static void adLoadStart(String adSDK, String adType, String adID, String adPos) {
        // Field mapping shared by every Ad reporter: for example, adLoadStart with AdSDKPangle,
        // AdTypeSplash, slot id "s1" and AdPosAppStart gives stat_type, stat_sub_type, stat_value
        // and stat_sub_value in that order, with message empty.
        slsReport("Ad", "AdLoadStart", "广告开始加载", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdLoadSuccess}
    public static void adLoadSuccess(String adSDK, String adType, String adID, String adPos) {
        slsReport("Ad", "AdLoadSuccess", "广告加载成功", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdLoadFail}
    public static void adLoadFail(String adSDK, String adType, String adID, String adPos, String errorMessage) {
        // The error text goes to the message field through the eight-argument overload; only the
        // two fail reporters fill it.
        slsReport("Ad", "AdLoadFail", "广告加载失败", adSDK, adType, adID, adPos, errorMessage);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdShowStart}
    public static void adShowStart(String adSDK, String adType, String adID, String adPos) {
        slsReport("Ad", "AdShowStart", "广告开始展示", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdShowSuccess}
    public static void adShowSuccess(String adSDK, String adType, String adID, String adPos) {
        slsReport("Ad", "AdShowSuccess", "广告展示成功", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdShowValid}
    public static void adShowValid(String adSDK, String adType, String adID, String adPos) {
        slsReport("Ad", "AdShowValid", "广告展示有效", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdShowFail}
    public static void adShowFail(String adSDK, String adType, String adID, String adPos, String errorMessage) {
        // Same layout as adLoadFail, with the display error in message.
        slsReport("Ad", "AdShowFail", "广告展示失败", adSDK, adType, adID, adPos, errorMessage);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdSkip}
    public static void adSkip(String adSDK, String adType, String adID, String adPos) {
        slsReport("Ad", "AdSkip", "点击广告跳过", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdClick}
    public static void adClick(String adSDK, String adType, String adID, String adPos) {
        // The event name says click, while the Chinese description refers to a download click, so
        // searches should use the event name.
        slsReport("Ad", "AdClick", "点击广告下载", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdClose}
    public static void adClose(String adSDK, String adType, String adID, String adPos) {
        // Close is reported separately from skip, so a skipped ad may produce AdSkip, AdClose or
        // both, depending on the caller.
        slsReport("Ad", "AdClose", "点击广告关闭", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdDownloadStart}
    public static void adDownloadStart(String adSDK, String adType, String adID, String adPos) {
        // The three download and install reporters follow the same ad field layout, so one ad id
        // can be tracked from click to install.
        slsReport("Ad", "AdDownloadStart", "广告应用开始下载", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdDownloadCompleted}
    public static void adDownloadCompleted(String adSDK, String adType, String adID, String adPos) {
        slsReport("Ad", "AdDownloadCompleted", "广告应用已下载", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:Ad,event:AdAppInstalled}
    public static void adAppInstalled(String adSDK, String adType, String adID, String adPos) {
        slsReport("Ad", "AdAppInstalled", "广告应用已安装", adSDK, adType, adID, adPos);
        adSDK.equals(AdSDKCustom);
    }

    // {name:ClickStartApp,event:ClickStartAppFirst}
    public static void ClickStartApp() {
        // Two records mark the first tap on the launcher and the final launch; nothing in this
        // class links the two beyond the shared user and device ids.
        slsReport("ClickStartApp", "ClickStartAppFirst", "App应用第一次点击启动");
    }

    // {name:ClickStartApp,event:ClickStartAppEnd}
    public static void ClickStartAppEnd() {
        slsReport("ClickStartApp", "ClickStartAppEnd", "App应用最终启动");
    }

    // {name:Bucket,event:BucketNoticeClick}
    public static void BucketNoticeClick() {
        // Bucket reporters send only base fields; the show and click events are separate records,
        // with nothing here pairing them.
        slsReport("Bucket", "BucketNoticeClick", "通知消息点击");
    }

    // {name:Bucket,event:BucketLockScreenClick}
    public static void BucketLockScreenClick() {
        slsReport("Bucket", "BucketLockScreenClick", "锁屏点击");
    }

    // {name:Bucket,event:BucketChargeClick}
    public static void BucketChargeClick() {
        slsReport("Bucket", "BucketChargeClick", "充电点击");
    }

    // {name:Bucket,event:BucketLockScreenShow}
    public static void BucketLockScreenShow() {
        slsReport("Bucket", "BucketLockScreenShow", "锁屏展示");
    }

    // {name:Bucket,event:BucketChargeClickShow}
    public static void BucketChargeClickShow() {
        slsReport("Bucket", "BucketChargeClickShow", "充电展示");
    }


    // {name:Game,event:GameActivityShow}
    public static void GameActivityShow() {
        // The Game reporters also send only the three base fields.
        slsReport("Game", "GameActivityShow", "王者主界面展示");
    }

    // {name:Game,event:GameshowRewardVideo}
    public static void GameRewardShow() {
        slsReport("Game", "GameshowRewardVideo", "王者获取激励视频");
    }

    /**
     * Runs init and then a long series of reporters with sample values, so AppStart is sent twice:
     * once by init and once by the explicit call below. Each call starts its own sending thread,
     * so the records may arrive in a different order from the calls, and register overwrites any
     * stored user id.
     */
    public static void test() {
        // init must come first so that KeyAppFirstStartDate is set before the records below decide
        // app_new_user.
        init();

        // {name:App,event:StatRegister}
        register("123456789");

        // {name:App,event:AppStart}
        appStart();

        // {name:App,event:AppExit}
        appExit();

        // {name:App,event:AppKill}
        appKill();

        // {name:AppTab,event:AppHomeTabOpened}
        appHomeTabOpened();

        // {name:AppTab,event:AppTaskTabOpened}
        appTaskTabOpened();

        // {name:AppTab,event:appMineTabOpened}
        appMineTabOpened();

        // {name:AppPage,event:AppGamePageOpened}
        appGamePageOpened();

        // {name:AppPage,event:AppWelfarePageOpened}
        appWelfarePageOpened();

        // {name:AppPage,event:AppXiaoManGamePageOpened}
        appXiaoManGamePageOpened();

        // {name:AppUnlock,event:AppUnlockPrompt}
        appUnlockPrompt();

        // {name:AppUnlock,event:AppUnlockClick}
        appUnlockClick();

        // {name:AppUnlock,event:AppUnlockAds}
        appUnlockAds(1);

        // {name:AppUnlock,event:AppUnlockAds}
        appUnlockAds(2);

        // {name:AppUnlock,event:AppUnlockCompleted}
        appUnlockCompleted();

        // {name:AppUnlock,event:AppUnlockCompletedCloseAd}
        appUnlockCompletedCloseAd();

        // {name:AppLureUnlock,event:AppUnlockPrompt}
        appLureUnlockPrompt();

        // {name:AppLureUnlock,event:AppUnlockClick}
        appLureUnlockClick();

        // {name:AppLureUnlock,event:AppUnlockCompleted}
        appLureUnlockCompleted();

        // {name:VipReceive,event:VipReceivePrompt}
        vipReceivePrompt();

        // {name:VipReceive,event:VipReceiveAds}
        vipReceiveAds(1);

        // {name:VipReceive,event:VipReceiveAds}
        vipReceiveAds(2);

        // {name:VipReceive,event:VipReceived}
        vipReceived();

        // {name:NewUserHongBao,event:NewUserHongBaoPrompt}
        newUserHongBaoPrompt();

        // {name:NewUserHongBao,event:NewUserHongBaoReceived}
        newUserHongBaoReceived();

        // {name:VideoUnlock,event:VideoUnlockPrompt}
        videoUnlockPrompt();

        // {name:VideoUnlock,event:VideoUnlockCompleted}
        videoUnlockCompleted();

        // {name:VideoPlay,event:VideoPlayStart}
        videoPlayStart();

        // {name:VideoPlay,event:VideoPlayCompleted}
        videoPlayCompleted();

        // {name:SignTask,event:SignTaskStart}
        signTaskStart(1);

        // {name:SignTask,event:SignTaskCompleted}
        signTaskCompleted(1);

        // {name:DownloadTask,event:DownloadTaskStart}
        downloadTaskStart(1);

        // {name:DownloadTask,event:DownloadTaskCompleted}
        downloadTaskCompleted(1);

        // {name:VideoTask,event:VideoTaskStart}
        videoTaskStart(1);

        // {name:VideoTask,event:VideoTaskCompleted}
        videoTaskCompleted(1);

        // {name:TreasureChestTask,event:TreasureChestTaskStart}
        treasureChestTaskStart(1);

        // {name:TreasureChestTask,event:TreasureChestTaskCompleted}
        treasureChestTaskCompleted(1);

        // {name:CoinReward,event:CoinRewardPrompt}
        coinRewardPrompt(TaskTypeVideo);

        // {name:CoinReward,event:CoinRewardReceived}
        coinRewardReceived(TaskTypeVideo);

        // {name:CoinReward,event:CoinDoublingPrompt}
        coinDoublingPrompt(TaskTypeVideo);

        // {name:CoinReward,event:CoinDoublingReceived}
        coinDoublingReceived(TaskTypeVideo);

        // {name:MMVideo,event:MMVideoTabOpened}
        mmVideoTabOpened();

        // {name:MMVideoUnlock,event:MMVideoUnlockPrompt}
        mmVideoUnlockPrompt();

        // {name:MMVideoUnlock,event:MMVideoUnlockCompleted}
        mmVideoUnlockCompleted();

        // {name:MMVideoPlay,event:MMVideoPlayStart}
        mmVideoPlayStart();

        // {name:MMVideoPlay,event:MMVideoPlayCompleted}
        mmVideoPlayCompleted();

        // {name:MMVideo,event:MMVideoClickReport}
        mmVideoClickReport();

        // {name:MMImage,event:MMImageTabOpened}
        mmImageTabOpened();

        // {name:MMImageUnlock,event:MMImageUnlockPrompt}
        mmImageUnlockPrompt();

        // {name:MMImageUnlock,event:MMImageUnlockCompleted}
        mmImageUnlockCompleted();

        // {name:MMImageBrowse,event:MMImageBrowseStart}
        mmImageBrowseStart();

        // {name:MMImageBrowse,event:MMImageBrowseCompleted}
        mmImageBrowseCompleted();

        // {name:MMImage,event:MMImageClickReport}
        mmImageClickReport();

        // {name:CashCow,event:CashCowTabOpened}
        cashCowTabOpened();

        // {name:CashCow,event:CashCowUpgradePrompt}
        cashCowUpgradePrompt();

        // {name:CashCow,event:CashCowClickDownload}
        cashCowClickDownload();

        // {name:CashCow,event:CashCowCompletedDownload}
        cashCowCompletedDownload();

        // {name:VideoPlayCompletedAd,event:VideoPlayCompletedAdShow}
        videoPlayCompletedAdShow();

        // {name:VideoPlayCompletedAd,event:VideoPlayCompletedAdClick}
        videoPlayCompletedAdClick();

        // 广告相关
        // {name:Ad,event:AdLoadStart}
        adLoadStart(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdLoadSuccess}
        adLoadSuccess(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdLoadFail}
        adLoadFail(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart, "网络异常");

        // {name:Ad,event:AdShowStart}
        adShowStart(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdShowSuccess}
        adShowSuccess(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdShowValid}
        adShowValid(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdShowFail}
        adShowFail(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart, "网络异常");

        // {name:Ad,event:AdSkip}
        adSkip(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdClick}
        adClick(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdDownloadStart}
        adDownloadStart(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdDownloadCompleted}
        adDownloadCompleted(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdAppInstalled}
        adAppInstalled(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdClose}
        adClose(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "YOUR_AD_SLOT_ID", AdPosAppStart);

        // {name:Ad,event:AdLoadStart}
        adLoadStart(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdLoadSuccess}
        adLoadSuccess(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdLoadFail}
        adLoadFail(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock, "网络异常");

        // {name:Ad,event:AdShowStart}
        adShowStart(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdShowSuccess}
        adShowSuccess(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdShowValid}
        adShowValid(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdShowFail}
        adShowFail(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock, "网络异常");

        // {name:Ad,event:AdSkip}
        adSkip(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdClick}
        adClick(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdDownloadStart}
        adDownloadStart(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdDownloadCompleted}
        adDownloadCompleted(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdAppInstalled}
        adAppInstalled(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // {name:Ad,event:AdClose}
        adClose(StatHelper.AdSDKPangle, StatHelper.AdTypeRewardVideo, "推广06_激励视频广告", AdPosAppUnlock);

        // 自有广告
        // {name:Ad,event:AdLoadStart}
        adLoadStart(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdLoadSuccess}
        adLoadSuccess(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdLoadFail}
        adLoadFail(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted, "网络异常");

        // {name:Ad,event:AdShowStart}
        adShowStart(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdShowSuccess}
        adShowSuccess(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdShowValid}
        adShowValid(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdShowFail}
        adShowFail(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted, "网络异常");

        // {name:Ad,event:AdSkip}
        adSkip(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdClick}
        adClick(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdDownloadStart}
        adDownloadStart(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdDownloadCompleted}
        adDownloadCompleted(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdAppInstalled}
        adAppInstalled(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);

        // {name:Ad,event:AdClose}
        adClose(StatHelper.AdSDKCustom, StatHelper.AdTypeHorizontalInfoFlow, "1", AdPosVideoPlayCompleted);
    }
}
