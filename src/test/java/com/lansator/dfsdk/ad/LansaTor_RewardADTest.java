/*
 * Tests the reward video from start to finish. A show before load fails, then a loaded video opens
 * FullVideoActivity, reports present and exposure, grants the reward once on the ad server and
 * shows close. Close dismisses the ad, and destroying the screen stops its button from pulsing.
 * ShadowMediaPlayer plays no file, so playback is driven by moving the main looper's clock in 50
 * ms steps while the Choreographer is paused.
 */
package com.lansator.dfsdk.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lansator.dfsdk.LansaTor;
import com.lansator.dfsdk.R;
import com.lansator.dfsdk.RecordingListener;
import com.lansator.dfsdk.activity.FullVideoActivity;
import com.lormetia.zhaohuan.TestServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import stubserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class LansaTor_RewardADTest {
    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    /** Moves the clock on in small steps, as playback would. */
    private static void play(long millis) {
        // Each step is 50 ms: for example, play(4900) runs 98 steps and play(1500) runs 30.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Only this test's app id is kept, because other tests share the same ad server.
     */
    private static List<AdServer.Reward> rewards() {
        return TestServers.ad.rewards().stream().filter(r -> "app_reward".equals(r.app_id)).collect(Collectors.toList());
    }

    @Test
    public void videoPlaysGrantsTheRewardOnceAtItsFractionThenShowsClose() {
        // Keeps the screen's endless animations from moving the clock on with every frame.
        ShadowChoreographer.setPaused(true);
        LansaTor.init(RuntimeEnvironment.getApplication(), "app_reward");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The JVM's MediaPlayer plays no file: it needs the video's duration (10 s, reward at 0.5).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestServers.ad.creative("video_01").video_url),
                new ShadowMediaPlayer.MediaInfo(10000, 100));
        RecordingListener listener = new RecordingListener();
        LansaTor_RewardAD ad = new LansaTor_RewardAD(host, "video_01", listener);
        ad.show();
        // With no ad loaded, show reports 1004 and starts nothing.
        assertEquals(asList(1004), listener.errors);

        ad.load();
        TestServers.waitFor("video loaded", () -> listener.loaded != null);
        ad.show();
        // Robolectric records the intent but does not start the activity, so the test builds it
        // from the intent that show started.
        ActivityController<FullVideoActivity> screen = Robolectric.buildActivity(FullVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        FullVideoActivity video = screen.get();
        assertEquals("视频应用", ((TextView) video.findViewById(R.id.title)).getText().toString());
        View close = video.findViewById(R.id.close);

        // 4900 ms is just short of the 5 s reward point, so by now there has been one present, no
        // exposure, and close is still hidden.
        play(4900);
        assertEquals(1, listener.present);
        assertEquals(0, listener.exposure);
        assertEquals(View.GONE, close.getVisibility());
        // By 11.9 s in total the video has ended: exposure has fired once and both close and the
        // loading view are visible.
        play(7000);
        assertEquals(1, listener.exposure);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.loading_view).getVisibility());
        // The reward reaches the server from another thread, so the test waits for it, then checks
        // there is only one and that it carries the loaded bean's trans_id.
        TestServers.waitFor("reward", () -> !rewards().isEmpty());
        assertEquals(1, rewards().size());
        assertEquals(listener.loaded.getData().getTrans_id(), rewards().get(0).trans_id);

        close.performClick();
        assertSame(ad, listener.dismissed.get(0));
        assertTrue(video.isFinishing());

        // Once the screen is destroyed its button stops pulsing, after the run under way.
        screen.destroy();
        // These 1500 ms let the pulse already under way finish; after that, 30 samples taken 50 ms
        // apart should all show the same scale.
        play(1500);
        View button = video.findViewById(R.id.loading_app_btn);
        Set<Float> scales = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            play(50);
            scales.add(button.getScaleX());
        }
        assertEquals(1, scales.size());
    }
}
