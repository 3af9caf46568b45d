/*
 * Checks Ocean's singleton against AppLog, which keeps each call it gets as a "name {json}" line
 * in a static list. Each test records the list's size first, and since() returns only the lines
 * added after that point, so lines kept from earlier tests do not count. onInit must start AppLog
 * with the ocean_appId and xslchannel values from the manifest meta-data, or show a toast when the
 * id is missing. onAction must turn each numeric code and its parameter map into AppLog calls.
 */
package com.obleren.sdk.ocean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.applog.AppLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Ocean starts AppLog from the manifest values and maps actions to AppLog events. */
@RunWith(RobolectricTestRunner.class)
public class OceanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onInitStartsAppLogWithManifestAppIdAndChannel() throws Exception {
        // The expected init line is built from the manifest's own meta-data, so the test follows
        // whatever values it holds.
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        int before = AppLog.getEvents().size();

        Ocean.getInstance().onInit(app);

        String init = "init {\"aid\":\"" + meta.getString("ocean_appId") + "\",\"channel\":\"" + meta.getString("xslchannel") + "\"}";
        // Exactly one line is expected: the init call, with aid and channel.
        assertEquals(Arrays.asList(init), since(before));
        // OceanModule's ILogger receives AppLog's lines.
        assertTrue(ShadowLog.getLogsForTag("Logs").stream().anyMatch(l -> l.msg.equals("ocean s= " + init)));
    }

    @Test
    public void onInitWithoutAppIdToastsAndDoesNotStart() {
        // Removing the key from Robolectric's package info makes onInit see the app id as missing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("ocean_appId");
        int before = AppLog.getEvents().size();

        Ocean.getInstance().onInit(app);

        assertEquals("巨量ocean_appId值有误，请检查", ShadowToast.getTextOfLatestToast());
        assertFalse(since(before).stream().anyMatch(l -> l.startsWith("init ")));
    }

    @Test
    public void onActionMapsCodesToEvents() {
        int before = AppLog.getEvents().size();
        Ocean ocean = Ocean.getInstance();
        // Code 0 sets the user id and logs a wechat register; with status "false" (the next call)
        // only the user id line is produced.
        ocean.onAction(app, 0, params("userId", "u1"));
        ocean.onAction(app, 0, params("userId", "u2", "status", "false"));
        ocean.onAction(app, 1, params("userId", "u1"));
        // Code 1 logs log_in after setting the id, while code 10 with no params only sets a null
        // user id.
        ocean.onAction(app, 10, params());
        // Code 2 with only productName produces no line; the full set becomes a purchase event
        // with renamed keys, for example intPayMoney 600 becoming currency_amount 600.
        ocean.onAction(app, 2, params("productName", "gold"));
        ocean.onAction(app, 2, params("boolPayStatus", true, "productType", "card", "productName", "gold",
                "productId", "p9", "intProductAmount", 3, "payChannelId", "wx", "payMoneyType", "CNY", "intPayMoney", 600));
        Map<String, Object> ad = params("ad_type", "reward", "ad_position_type", "video", "ad_position", "sign", "result", "ok");
        // Codes 3, 4 and 5 send the same four ad fields as ad_button_click, ad_show and
        // ad_show_end.
        ocean.onAction(app, 3, ad);
        ocean.onAction(app, 4, ad);
        ocean.onAction(app, 5, ad);
        // Code 7 logs the event_type value as the event name, here summon, with status true added
        // before title and time.
        ocean.onAction(app, 7, params("event_type", "summon", "title", "t", "time", "9"));

        String adArgs = "{\"ad_type\":\"reward\",\"ad_position_type\":\"video\",\"ad_position\":\"sign\",\"result\":\"ok\"}";
        // Whole lines are compared as strings, so the order of keys inside each JSON object
        // matters.
        assertEquals(Arrays.asList(
                "setUserUniqueID {\"user_unique_id\":\"u1\"}",
                "register {\"method\":\"wechat\",\"is_success\":true}",
                "setUserUniqueID {\"user_unique_id\":\"u2\"}",
                "setUserUniqueID {\"user_unique_id\":\"u1\"}",
                "log_in {\"method\":\"wechat\",\"is_success\":true}",
                "setUserUniqueID {\"user_unique_id\":null}",
                "purchase {\"content_type\":\"card\",\"content_name\":\"gold\",\"content_id\":\"p9\",\"content_num\":3,"
                        + "\"payment_channel\":\"wx\",\"currency\":\"CNY\",\"is_success\":true,\"currency_amount\":600}",
                "ad_button_click " + adArgs,
                "ad_show " + adArgs,
                "ad_show_end " + adArgs,
                "summon {\"status\":true,\"title\":\"t\",\"time\":\"9\"}"), since(before));
    }

    private static List<String> since(int before) {
        List<String> events = AppLog.getEvents();
        // getEvents returns a copy, so this view does not change when later calls add lines.
        return events.subList(before, events.size());
    }

    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value; each key must be a String, and an odd count throws at
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
