package com.lormetia.zhaohuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.AdServer;
import stubserver.GameServer;

/**
 * Starts the game and ad server stand-ins on loopback once per JVM and points the app and the ad
 * SDK at them; waits for work that arrives on the main looper from other threads.
 */
public final class TestServers {

    public static GameServer game;
    public static AdServer ad;

    private TestServers() {
    }

    /** Call from @BeforeClass: the application reads the settings when it is created. */
    public static synchronized void start() {
        if (game == null) {
            game = GameServer.start(0);
            ad = AdServer.start(0);
        }
        System.setProperty("zhaohuan.api.url", "http://127.0.0.1:" + game.getPort());
        System.setProperty("dfsdk.api.url", "http://127.0.0.1:" + ad.getPort());
    }

    /**
     * Call from @Before: fresh game server state, ads that fill, and a fresh default EventBus, so
     * that activities other tests left alive don't receive this test's events.
     */
    public static void reset() throws Exception {
        // Replies still on their way to screens the previous test closed land here, not in this test.
        for (int i = 0; i < 15; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException closedScreen) {
                // e.g. Glide refusing to load into a destroyed activity
            }
            Thread.sleep(20);
        }
        game.reset();
        TTAdSdk.noFill = false;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Runs the main looper, 20 ms of its clock a step, until cond holds; gives up after about ten
     * seconds of real time.
     */
    public static void waitFor(String what, BooleanSupplier cond) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for " + what);
    }
}
