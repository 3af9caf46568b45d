/*
 * Opens each static screen with setup() and checks that its own back control, or the system back
 * key, leaves it finishing. closes and pressBack are the two ways out that the tests share. The
 * privacy screen loads PRIVACY_URL into its WebView, and its client loads followed links in that
 * same WebView. Back on that screen therefore first goes back a page, and it closes only when no
 * earlier page is left.
 */
package com.lormetia.zhaohuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.TestServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The static screens open with their layout and close with their back control. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    /**
     * The address the privacy screen must load first, also pushed as the first history entry in
     * the back-key test.
     */
    private static final String PRIVACY_URL = "https://api.privacy.example:8383/app/ttzh.html";

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void eachStaticScreenOpensAndClosesWithItsBackControl() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(PRIVACY_URL, shadowOf((WebView) privacy.findViewById(R.id.view_web)).getLastLoadedUrl());
        // The privacy screen's back control is its title bar layout, not a view with the id back.
        closes(privacy, R.id.layout_titlebar);

        closes(Robolectric.buildActivity(KeFuActivity.class).setup().get(), R.id.back);
        closes(Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.back);
        // WebActivity is given its page through the url extra, here a page on the test game
        // server.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", TestServers.game.baseUrl() + "/h5/goods/1");
        closes(Robolectric.buildActivity(WebActivity.class, web).setup().get(), R.id.back);

        // The lucky wheel has no back control of its own: the system back closes it.
        LuckyWheelActivity wheel = Robolectric.buildActivity(LuckyWheelActivity.class).setup().get();
        // Once set up, the wheel's arrow must have an animation attached.
        assertTrue(wheel.findViewById(R.id.arrow).getAnimation() != null);
        pressBack(wheel);
        assertTrue(wheel.isFinishing());
    }

    @Test
    public void privacyBackKeyReturnsToThePageBeforeClosing() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView web = privacy.findViewById(R.id.view_web);
        String link = "https://api.privacy.example:8383/app/terms.html";
        // shouldOverrideUrlLoading returns true and loads the link in this same WebView itself,
        // which is why getLastLoadedUrl reads the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing: record the two pages as a browser would.
        shadowOf(web).pushEntryToHistory(PRIVACY_URL);
        shadowOf(web).pushEntryToHistory(link);

        // With two history entries, the first back calls goBack once and the screen stays. The
        // second back finds no earlier page and closes the screen.
        pressBack(privacy);
        assertFalse(privacy.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        pressBack(privacy);
        assertTrue(privacy.isFinishing());
    }

    /**
     * Asserts that the screen is still open, clicks backId, and names the screen's class in the
     * failure message if the screen did not finish.
     */
    private static void closes(Activity screen, int backId) {
        assertFalse(screen.isFinishing());
        screen.findViewById(backId).performClick();
        assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    /**
     * Sends a down and then an up event, as a real key press does, so back handling placed on
     * either event is reached.
     */
    private static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
