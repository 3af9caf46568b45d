// Stand-in for the Bytedance AppLog (Ocean Engine analytics) SDK's GameReportHelper (outside and
// not served): each helper sends its predefined event through AppLog.onEventV3.
package com.bytedance.applog;

public class GameReportHelper {
    private GameReportHelper() {
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.onEventV3("register", AppLog.json("method", method, "is_success", isSuccess));
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        AppLog.onEventV3("log_in", AppLog.json("method", method, "is_success", isSuccess));
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean isSuccess, int amount) {
        AppLog.onEventV3("purchase", AppLog.json("content_type", type, "content_name", name, "content_id", id,
                "content_num", num, "payment_channel", channel, "currency", currency,
                "is_success", isSuccess, "currency_amount", amount));
    }
}
