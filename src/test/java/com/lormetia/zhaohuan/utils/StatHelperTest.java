/*
 * Checks that StatHelper's reports end up as JSON lines in the file LogProducerClient appends to
 * in the app's files folder. waitForEvents rereads that file every 20 ms, up to 250 times, and
 * keeps the lines whose stat_event (and, if given, stat_value) match. The tests cover the shared
 * user, app and device fields after launching to the game, and the app_new_user value, which
 * depends on the "isUpgrade" flag in the SHXSharedPrefs_set preferences and the first-start date
 * held in MMKV. The servers are started once for the class.
 */
package com.lormetia.zhaohuan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.provider.Settings;

import com.aliyun.sls.android.producer.LogProducerClient;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.RunApp;
import com.lormetia.zhaohuan.TestServers;
import com.lormetia.zhaohuan.activity.GameActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** StatHelper's reports reach the SLS producer's log file (ShxApp.logClient). */
@RunWith(RobolectricTestRunner.class)
public class StatHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void linesAfterTheStartCarryTheServersUserIdDeviceAndStatFields() throws Exception {
        TestServers.reset();
        // The device id is set before launch so the reported device_id can be compared with
        // "dev-7".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-7");
        GameActivity game = RunApp.launchToGame();
        String userId = RunApp.storedUserId(game);
        // The registration line must already carry the same user id the app stored from the
        // server.
        assertEquals(userId, waitForEvents("StatRegister", null, 1).get(0).getString("user_id"));

        StatHelper.adLoadStart(StatHelper.AdSDKPangle, StatHelper.AdTypeSplash, "945000001", StatHelper.AdPosAppStart);
        // Filtering on stat_value picks this call's line out of other AdLoadStart lines.
        JSONObject log = waitForEvents("AdLoadStart", "945000001", 1).get(0);
        assertEquals(userId, log.getString("user_id"));
        assertEquals(app.getString(R.string.app_name), log.getString("app_name"));
        assertEquals(ManifestValueUtil.getREPL_CHANNEL_NAME(app), log.getString("app_channel"));
        assertEquals("dev-7", log.getString("device_id"));
        assertEquals("Ad", log.getString("stat_name"));
        // The SDK, ad type and position constants are reported as their display labels, not as the
        // constant names.
        assertEquals("穿山甲", log.getString("stat_type"));
        assertEquals("开屏广告", log.getString("stat_sub_type"));
        assertEquals("启动APP", log.getString("stat_sub_value"));
    }

    @Test
    public void firstStartIsNewUserOnlyWhenIsUpgradeIsFalse() throws Exception {
        // ShxApp.onCreate ran StatHelper.init(): first start, "isUpgrade" unset (true).
        assertEquals("0", waitForEvents("AppStart", null, 1).get(0).getString("app_new_user"));
        // The first-start date is stored as today in yyyy-MM-dd format, using the default locale.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals(today, MMKV.defaultMMKV().decodeString(StatHelper.KeyAppFirstStartDate, ""));

        // commit writes the flag at once, so the second init reads "isUpgrade" as false.
        app.getSharedPreferences(SHXSharedPrefs_set.NAME, 0).edit().putBoolean("isUpgrade", false).commit();
        StatHelper.init();
        // index 1 is the second AppStart line: with today's first-start date and "isUpgrade"
        // false, app_new_user becomes "1".
        assertEquals("1", waitForEvents("AppStart", null, 2).get(1).getString("app_new_user"));
    }

    @Test
    public void earlierFirstStartIsKeptAndNotNewUser() throws Exception {
        waitForEvents("AppStart", null, 1);
        // An earlier first-start date makes the next start an old user even though "isUpgrade" is
        // false.
        MMKV.defaultMMKV().encode(StatHelper.KeyAppFirstStartDate, "2020-01-01");
        app.getSharedPreferences(SHXSharedPrefs_set.NAME, 0).edit().putBoolean("isUpgrade", false).commit();
        StatHelper.init();
        assertEquals("0", waitForEvents("AppStart", null, 2).get(1).getString("app_new_user"));
        // init leaves an existing first-start date unchanged.
        assertEquals("2020-01-01", MMKV.defaultMMKV().decodeString(StatHelper.KeyAppFirstStartDate, ""));
    }

    /** The log file's lines whose stat_event is event (and stat_value value, if given), once there are at least count of them. */
    private List<JSONObject> waitForEvents(String event, String value, int count) throws Exception {
        // The same folder and file name that LogProducerClient writes to.
        File file = new File(app.getFilesDir(), LogProducerClient.FILE_NAME);
        // 250 polls of 20 ms give the reports about five seconds to reach the file.
        for (int i = 0; i < 250; i++) {
            List<JSONObject> found = new ArrayList<>();
            if (file.exists()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    JSONObject log = new JSONObject(line);
                    // optString gives an empty string for a missing key, so lines without
                    // stat_event never match a non-empty event.
                    if (event.equals(log.optString("stat_event")) && (value == null || value.equals(log.optString("stat_value")))) {
                        found.add(log);
                    }
                }
            }
            // More lines than count are accepted, and callers pick lines by index in file order.
            if (found.size() >= count) {
                return found;
            }
            Thread.sleep(20);
        }
        // fail throws, so the null return is never reached.
        fail("no " + count + " " + event + " lines in " + file);
        return null;
    }
}
