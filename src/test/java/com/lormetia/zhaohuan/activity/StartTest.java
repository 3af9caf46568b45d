/*
 * Follows the app from launch to GameActivity's tabs. RunApp.launchToGame goes through the
 * launcher, after which the stored user is checked. The currentPage extra must pick a tab both at
 * creation and through onNewIntent. The back key must be pressed twice to exit. The exit test
 * installs a SecurityManager so that System.exit throws instead of ending the test JVM, and its
 * finally block puts the previous manager back.
 */
package com.lormetia.zhaohuan.activity;

import static com.lormetia.zhaohuan.activity.GameSteps.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.RunApp;
import com.lormetia.zhaohuan.ShxApp;
import com.lormetia.zhaohuan.TestServers;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** From the launcher to the tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void reset() throws Exception {
        TestServers.reset();
    }

    @Test
    public void launcherStoresTheServersUserAndOpensTheTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ShxApp);
        GameActivity game = RunApp.launchToGame();
        // Only storedUserId's own checks matter here; its return value is not used.
        RunApp.storedUserId(game);
        assertFalse(SharedPrefs_code_zhaohuan.getValue(game, "shareprefs_user_name", "").isEmpty());
        assertTrue(((RadioButton) game.findViewById(R.id.tab_01)).isChecked());
        assertTrue(shownTab(game, 0));
    }

    @Test
    public void currentPageSelectsTheTabAlsoThroughANewIntent() {
        ActivityController<GameActivity> controller = GameSteps.open(1);
        GameActivity game = controller.get();
        assertTrue(((RadioButton) game.findViewById(R.id.tab_02)).isChecked());
        assertTrue(shownTab(game, 1));

        // newIntent hands the intent to the running activity. Tab 2 must then be checked and shown
        // and tab 1 hidden, with no new activity built.
        controller.newIntent(new Intent(game, GameActivity.class).putExtra("currentPage", 2));
        assertTrue(((RadioButton) game.findViewById(R.id.tab_03)).isChecked());
        assertTrue(shownTab(game, 2));
        assertFalse(shownTab(game, 1));
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsOnceOnlyToasts() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The same ACTION_DOWN event is passed straight to onKeyDown for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException that carries the status.
        // checkPermission is overridden empty so that every other permission check in the test
        // still passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The first back returns true, shows the toast and leaves the activity running.
            assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(game.isFinishing());
            // The test advances no clock between the presses, so the second back falls within the
            // two seconds. It must call System.exit(0), which arrives here as the exception
            // carrying "exit 0".
            try {
                game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
                fail("the second back did not exit");
            } catch (SecurityException exited) {
                assertEquals("exit 0", exited.getMessage());
            }
        } finally {
            System.setSecurityManager(before);
        }
        // The catch stopped execution at the exit call, so finishing being true here shows that
        // the activity was finished before exit was called.
        assertTrue(game.isFinishing());
    }
}
