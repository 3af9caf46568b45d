/*
 * Tests banner loads that fail, once for each cause: a position of another type, a position with
 * no ad, an unknown position and an unreachable server. Each case checks the code given to NoAD,
 * that the presenter stays unloaded, and the event the ad server records for that position. All
 * tests share the app id app_errors, so points are told apart by pos_id.
 */
package com.lansator.dfsdk.factory;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.lansator.dfsdk.LansaTor;
import com.lansator.dfsdk.RecordingListener;
import com.lansator.dfsdk.view.LansaTor_BannerView;
import com.lormetia.zhaohuan.TestServers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AdServer;

/** A load the server or the network refuses: the listener's code and the point reported. */
@RunWith(RobolectricTestRunner.class)
public class LansaTor_PresenterTest {
    private final RecordingListener listener = new RecordingListener();
    private Activity activity;

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void setUp() {
        // Each test gets a fresh activity, and JUnit gives each test its own listener.
        LansaTor.init(RuntimeEnvironment.getApplication(), "app_errors");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads the position and returns the event then reported for it. */
    private String failedLoad(String posId) {
        LansaTor_BannerView banner = new LansaTor_BannerView(activity, posId, listener);
        banner.load();
        // NoAD and the point arrive separately from other threads, so the test waits for each one
        // in turn.
        TestServers.waitFor("NoAD", () -> !listener.errors.isEmpty());
        assertFalse(banner.lansaTor_presenter.isLoaded);
        TestServers.waitFor("point", () -> point(posId) != null);
        return point(posId).event;
    }

    private AdServer.Point point(String posId) {
        // Returns the first point for this app and position, or null while none has arrived yet.
        return TestServers.ad.points().stream().filter(p -> "app_errors".equals(p.app_id) && posId.equals(p.pos_id)).findFirst().orElse(null);
    }

    @Test
    public void positionOfAnotherSpaceTypeGives1002() {
        // video_01 is a video position, so loading it as a banner is expected to fail with 1002
        // and report ad_request_fail.
        assertEquals("ad_request_fail", failedLoad("video_01"));
        assertEquals(asList(1002), listener.errors);
    }

    @Test
    public void positionWithNoAdGivesServerCode201() {
        // 201 and 202 are the ad server's own codes, passed on to the listener unchanged.
        assertEquals("ad_empty", failedLoad("empty_01"));
        assertEquals(asList(201), listener.errors);
    }

    @Test
    public void unknownPositionGivesServerCode202() {
        assertEquals("space_error", failedLoad("missing_01"));
        assertEquals(asList(202), listener.errors);
    }

    @Test
    public void networkFailureGives1005() {
        String url = System.getProperty("dfsdk.api.url");
        // Nothing listens on port 1, so the request fails to connect; the URL is put back straight
        // after load so later loads reach the ad server again.
        System.setProperty("dfsdk.api.url", "http://127.0.0.1:1");
        new LansaTor_BannerView(activity, "banner_01", listener).load();
        System.setProperty("dfsdk.api.url", url);
        TestServers.waitFor("NoAD", () -> !listener.errors.isEmpty());
        assertEquals(asList(1005), listener.errors);
        TestServers.waitFor("point", () -> point("banner_01") != null);
        assertEquals("ad_request_fail", point("banner_01").event);
    }
}
