/*
 * Checks the Mine tab of GameActivity against test servers that are started once for the class and
 * reset before each test. Each test seeds the server's user record (luck, card counts), switches
 * tabs by clicking their radio buttons and polls views with TestServers.waitFor, because the
 * fetches finish asynchronously. openMine clicks the fourth tab and returns the view of the
 * fragment tagged "mine". text reads a TextView's text as a String.
 */
package com.lormetia.zhaohuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.RunApp;
import com.lormetia.zhaohuan.TestServers;
import com.lormetia.zhaohuan.activity.AboutActivity;
import com.lormetia.zhaohuan.activity.GameActivity;
import com.lormetia.zhaohuan.activity.KeFuActivity;
import com.lormetia.zhaohuan.activity.LuckyWheelActivity;
import com.lormetia.zhaohuan.activity.MineCardPackageActivity;
import com.lormetia.zhaohuan.activity.PrivacyActivity;
import com.lormetia.zhaohuan.activity.SyntheticRecordActivity;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.GameServer;

/** The Mine tab (tab 4 of GameActivity). */
@RunWith(RobolectricTestRunner.class)
public class MineGameFragmentTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void reset() throws Exception {
        // Resetting before each test keeps server-side user changes, such as added cards, from
        // leaking into the next test.
        TestServers.reset();
    }

    @Test
    public void mineTabShowsTheBagSumTheStoredNicknameAndLuck() {
        GameActivity game = RunApp.launchToGame();
        String id = RunApp.storedUserId(game);
        GameServer.User user = TestServers.game.user(id);
        // The record is changed on the server, so the app sees the new values only on its next
        // fetch, which the tab clicks below trigger.
        user.luck = 7;
        user.cards.put(1, 2);
        user.cards.put(3, 3);
        // The Call tab stores the luck value from the server; the Mine tab shows what is stored.
        game.findViewById(R.id.tab_02).performClick();
        // Waiting for the stored value before opening Mine keeps the tab from showing an older
        // luck value.
        TestServers.waitFor("the stored luck", () -> SharedPrefs_code_zhaohuan.getValue(game, "shx_prefs_key_luck_num", 0) == 7);

        View mine = openMine(game);
        // The total is fetched after the tab opens, so the test polls for it; the name and luck
        // below are checked only once it has arrived.
        TestServers.waitFor("the card total", () -> "6".equals(text(mine, R.id.tv21_num)));
        assertEquals(user.nickname, text(mine, R.id.user_name));
        // The luck line is the fixed label, one space, then the stored number.
        assertEquals("幸运值 7", text(mine, R.id.luck_num));
    }

    @Test
    public void theCardTotalIsFetchedAgainWhenTheTabComesBack() {
        // The activity is built without launching through the app, and the test then seeds user
        // "10", so this is the user whose total starts at 1.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        View mine = openMine(game);
        TestServers.waitFor("the first total", () -> "1".equals(text(mine, R.id.tv21_num)));

        // One card plus four added cards of type 2 should make the next fetch show 5.
        TestServers.game.user("10").cards.put(2, 4);
        game.findViewById(R.id.tab_01).performClick();
        // The assertion keeps reading the view from the first openMine, so it needs the same view
        // to be updated when the tab is shown again.
        game.findViewById(R.id.tab_04).performClick();
        TestServers.waitFor("the new total", () -> "5".equals(text(mine, R.id.tv21_num)));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        View mine = openMine(game);
        // ids and screens are parallel arrays: clicking ids[i] must start screens[i].
        int[] ids = {R.id.rl_kb, R.id.iv31, R.id.iv33, R.id.iv34, R.id.iv35, R.id.iv36};
        Class<?>[] screens = {MineCardPackageActivity.class, SyntheticRecordActivity.class, PrivacyActivity.class,
                KeFuActivity.class, LuckyWheelActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            mine.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // activity started by that pass's click.
            assertEquals(screens[i].getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static View openMine(GameActivity game) {
        game.findViewById(R.id.tab_04).performClick();
        // This returns null from getView until the fragment's view exists; the callers rely on the
        // click having created it.
        return game.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
