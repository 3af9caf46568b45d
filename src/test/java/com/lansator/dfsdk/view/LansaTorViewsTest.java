/*
 * Tests the banner, splash and message views against ad server positions for app_views. The banner
 * test checks that a show counts one impression however many times it is drawn, then checks clicks
 * and dismiss; the splash test checks its countdown; the message test checks its button text. Each
 * test starts with a fresh init and activity, and the ad server is reset afterwards because the
 * message test changes a creative. Views are found by tags whose values come from string
 * resources.
 */
package com.lansator.dfsdk.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.lansator.dfsdk.LansaTor;
import com.lansator.dfsdk.R;
import com.lansator.dfsdk.RecordingListener;
import com.lormetia.zhaohuan.TestServers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Stream;

import stubserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class LansaTorViewsTest {
    private Activity activity;
    private final RecordingListener listener = new RecordingListener();

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void setUp() {
        LansaTor.init(RuntimeEnvironment.getApplication(), "app_views");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Undoes the btn_text change made in the message test, so later tests get the original
     * creative.
     */
    @After
    public void restoreAds() {
        TestServers.ad.reset();
    }

    private String text(View root, int tag) {
        // Each view's tag equals the text of a string resource, so that text is what
        // findViewWithTag looks for.
        return ((TextView) root.findViewWithTag(activity.getString(tag))).getText().toString();
    }

    private long events(String event) {
        return points(event).count();
    }

    /** The ad server's points for this test's app and the given event. */
    private Stream<AdServer.Point> points(String event) {
        return TestServers.ad.points().stream().filter(p -> "app_views".equals(p.app_id) && event.equals(p.event));
    }

    @Test
    public void bannerShowsCreativeReportsImpressionOnceClicksAndDismisses() {
        LansaTor_BannerView banner = new LansaTor_BannerView(activity, "banner_01", listener);
        // Added before load: a draw of the still empty banner is no impression.
        activity.setContentView(banner);
        // Robolectric draws no frames: draw as the screen would.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 80, Bitmap.Config.ARGB_8888));
        banner.draw(canvas);
        assertEquals(0, listener.present);
        banner.load();
        TestServers.waitFor("banner loaded", () -> listener.loaded != null);
        banner.show();
        assertEquals("横幅应用", text(banner, R.string.id_textView_banner_title));
        assertEquals("横幅应用：一句广告语", text(banner, R.string.id_textView_banner_text));

        // Two more draws after show still give one present, and the server should receive exactly
        // one ad_show_start and one ad_impression.
        banner.draw(canvas);
        banner.draw(canvas);
        assertEquals(1, listener.present);
        TestServers.waitFor("impression", () -> events("ad_show_start") == 1 && events("ad_impression") == 1);
        AdServer.Point impression = points("ad_impression").findFirst().get();
        // The impression carries the served creative's id and the trans_id of the bean that was
        // loaded.
        assertEquals(Long.valueOf(2), impression.creative_id);
        assertEquals(listener.loaded.getData().getTrans_id(), impression.trans_id);

        View group = banner.findViewWithTag(activity.getString(R.string.id_view_banner_group));
        // The first click passes first=true and the second passes false.
        group.performClick();
        group.performClick();
        assertEquals(asList(true, false), listener.clicks);
        // The close icon dismisses the banner, passing the banner itself as the ad.
        banner.findViewWithTag(activity.getString(R.string.id_imgView_banner_closeIcon)).performClick();
        assertEquals(asList(banner), listener.dismissed);
    }

    @Test
    public void splashTicksDownFromSixSecondsAndDismissesItself() {
        LansaTor_SplashView splash = new LansaTor_SplashView(activity, "splash_01", listener);
        activity.setContentView(splash);
        splash.load();
        TestServers.waitFor("splash loaded", () -> listener.loaded != null);
        splash.show();
        // A second show, while counting down and after the end, keeps the one countdown.
        splash.show();
        // waitFor moves the looper 20 ms per step for up to 500 steps, which is 10 s of looper
        // time and enough for the six-second countdown.
        TestServers.waitFor("splash dismissed", () -> listener.dismissed.size() == 1);
        splash.show();
        // Six ticks, one every second from 5000 down to 0, and the skip label finally reads 0.
        assertEquals(asList(5000L, 4000L, 3000L, 2000L, 1000L, 0L), listener.ticks);
        assertEquals("点击关闭 0", text(splash, R.string.id_textView_splash_skip));
        assertSame(splash, listener.dismissed.get(0));
    }

    @Test
    public void messageShowsItsButtonTextOrTheInstallLabel() {
        LansaTor_MessageView plain = new LansaTor_MessageView(activity, "pop_01", listener);
        plain.load();
        TestServers.waitFor("message loaded", () -> listener.loaded != null);
        plain.show();
        assertEquals("插屏应用", text(plain, R.string.id_text_pop_title_name));
        // With no btn_text on the creative, the button shows the install label.
        assertEquals("立即安装", text(plain, R.string.id_text_pop_btn_text));

        TestServers.ad.creative("pop_01").btn_text = "马上体验";
        // A second listener is needed because the first already holds a loaded bean, and the wait
        // below checks for loaded going from null to set.
        RecordingListener second = new RecordingListener();
        LansaTor_MessageView labelled = new LansaTor_MessageView(activity, "pop_01", second);
        labelled.load();
        TestServers.waitFor("second message loaded", () -> second.loaded != null);
        labelled.show();
        assertEquals("马上体验", text(labelled, R.string.id_text_pop_btn_text));
    }

    @Test
    public void showBeforeLoadGives1004() {
        // Calling show before load reports 1004.
        new LansaTor_BannerView(activity, "banner_01", listener).show();
        assertEquals(asList(1004), listener.errors);
    }
}
