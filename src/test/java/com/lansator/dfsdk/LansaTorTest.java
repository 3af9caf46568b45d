/*
 * Tests LansaTor's start-up and the error codes a banner load reports when the SDK is not ready,
 * under Robolectric against the ad server that TestServers starts on loopback. The init test finds
 * its own points by filtering on its app id, so points posted by other tests in the same JVM do
 * not disturb its counts. The first test then shows that the SDK tracks the resumed activity and
 * that a stored install path is opened when the next activity comes up.
 */
package com.lansator.dfsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lansator.dfsdk.utils.SpUtil;
import com.lansator.dfsdk.view.LansaTor_BannerView;
import com.lormetia.zhaohuan.TestServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LansaTorTest {
    private final RecordingListener listener = new RecordingListener();

    /**
     * The servers must run before the application is created, because the application reads their
     * URLs at that point.
     */
    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    /**
     * Points come back in the order the server received them, so the test can compare against an
     * ordered list.
     */
    private static List<String> events(String appId) {
        return TestServers.ad.points().stream().filter(p -> appId.equals(p.app_id)).map(p -> p.event).collect(Collectors.toList());
    }

    @Test
    public void initPostsStartPointsTracksTheResumedActivityAndFinishesADeferredInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // First launch: no earlier start time, so more than 30 days have passed.
        LansaTor.init(app, "app_init");
        // The points are posted from other threads, so the test waits for both to arrive before it
        // checks their order.
        TestServers.waitFor("first start", () -> events("app_init").size() == 2);
        assertEquals(asList("activate_app", "start_app"), events("app_init"));
        // The second init comes right after the first, so only start_app is expected and the total
        // becomes 3.
        LansaTor.init(app, "app_init");
        TestServers.waitFor("second start", () -> events("app_init").size() == 3);
        assertEquals("start_app", events("app_init").get(2));
        // The server should also have received a tag for this app id whose pages list the package
        // name.
        assertTrue(TestServers.ad.localTags().stream().anyMatch(t -> "app_init".equals(t.app_id) && t.pages.contains(app.getPackageName())));

        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(first, LansaTor.get().getShowActivity());

        // A one-byte file is enough, because the test checks only the intent, not the package
        // contents.
        File apk = new File(app.getFilesDir(), "ad.apk");
        Files.write(apk.toPath(), new byte[]{1});
        SpUtil.getInstance().setStringValue("startInstallO", apk.getPath());
        // Installs are allowed, so resuming the next activity should open the stored file and
        // clear the key to "".
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Robolectric.buildActivity(Activity.class).setup();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.lormetia.zhaohuan.adprovider/files/ad.apk", install.getData().toString());
        assertEquals("", SpUtil.getInstance().getStringValue("startInstallO"));
    }

    @Test
    public void loadWithoutInitGives1000() {
        // Clearing the context makes the SDK look uninitialised, so load is expected to report
        // 1000.
        LansaTor_imp.application_context = null;
        new LansaTor_BannerView(RuntimeEnvironment.getApplication(), "banner_01", listener).load();
        assertEquals(asList(1000), listener.errors);
    }

    @Test
    public void loadWithoutAppIdGives1001() {
        // With a null app id, load is expected to report 1001 instead.
        LansaTor.init(RuntimeEnvironment.getApplication(), null);
        new LansaTor_BannerView(RuntimeEnvironment.getApplication(), "banner_01", listener).load();
        assertEquals(asList(1001), listener.errors);
    }
}
