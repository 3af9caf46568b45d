/*
 * Runs the daily sign-in popup end to end. GameActivity opened on tab 0 shows the popup, its sign
 * button starts the reward video, and GameSteps.playVideo plays that video to its close. The
 * reward dialog and the server user's signed and doubled flags are then checked. The first test
 * signs and later doubles from the Mine tab. The second seeds a signed and doubled user and
 * expects only a toast. The third sets TTAdSdk.noFill so the video fails and nothing is granted.
 */
package com.lormetia.zhaohuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.TestServers;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.GameServer;

/** Daily sign-in, and a reward video that fails to load, from GameActivity as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    /**
     * Each test sets this so that close can pause, stop and destroy the activity afterwards. It
     * stays null when a test fails before opening the activity.
     */
    private ActivityController<GameActivity> controller;

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void clean() throws Exception {
        TestServers.reset();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void unsignedUserSignsThroughTheVideoThenDoublesOnASecondRound() {
        controller = GameSteps.open(0);
        GameActivity game = controller.get();
        PopupWindow popup = GameSteps.popup("签到");
        // The first popup lists seven days.
        assertEquals(7, ((RecyclerView) popup.getContentView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        popup.getContentView().findViewById(R.id.sign).performClick();
        // The sign click dismisses the popup before the video starts, so the next started activity
        // is the video.
        assertFalse(popup.isShowing());
        GameSteps.playVideo(game);
        TestServers.waitFor("the sign reward", () -> "普通召唤×1".equals(GameSteps.rewardName(game.getSupportFragmentManager())));
        GameServer.User user = TestServers.game.user("10");
        assertTrue(user.signed);
        assertFalse(user.doubled);
        // The reward dialog is closed through its success button before the second round opens a
        // new popup.
        game.getSupportFragmentManager().findFragmentByTag("getvDialog").getView().findViewById(R.id.success).performClick();

        // Second round from the Mine tab: the popup offers the double and shows day 1 as signed.
        game.findViewById(R.id.tab_04).performClick();
        game.findViewById(R.id.iv32).performClick();
        // After one sign the button reads 翻倍签到 instead of 签到. The wait for seven children is
        // needed because drawnFrom asks for view holders by position, and those exist only once
        // the rows are laid out.
        PopupWindow again = GameSteps.popup("翻倍签到");
        RecyclerView days = again.getContentView().findViewById(R.id.recyclerView);
        TestServers.waitFor("the days laid out", () -> days.getChildCount() == 7);
        // After the first sign, day 1 is drawn from first_day_select and day 2 still from
        // sign_second_bg.
        assertEquals(R.mipmap.first_day_select, drawnFrom(days, 0));
        assertEquals(R.mipmap.sign_second_bg, drawnFrom(days, 1));

        again.getContentView().findViewById(R.id.sign).performClick();
        GameSteps.playVideo(game);
        TestServers.waitFor("the doubled sign", () -> TestServers.game.user("10").doubled);
        TestServers.waitFor("the reward shown again", () -> "普通召唤×1".equals(GameSteps.rewardName(game.getSupportFragmentManager())));
        // The plain count starts at 3, as CallFragmentTest's 剩余次数3次 after reset shows. Each of the
        // two sign rewards adds one: 3 + 1 + 1 = 5.
        assertEquals(3 + 1 + 1, TestServers.game.user("10").plainNum);
    }

    @Test
    public void signedAndDoubledUserGetsOnlyAToastFromThePopup() {
        GameServer.User user = TestServers.game.user("10");
        user.signed = true;
        user.doubled = true;
        user.signDays = 1;
        controller = GameSteps.open(0);
        GameActivity game = controller.get();
        // Waiting for the double-sign flag in shared preferences to read true makes sure the
        // server's sign state was applied before checking that no popup appeared.
        TestServers.waitFor("the stored sign flags",
                () -> SharedPrefs_code_zhaohuan.getValue(game, "shareprefs_today_double_sign_status", false));
        assertNull("no popup for a signed user", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        game.findViewById(R.id.tab_04).performClick();
        game.findViewById(R.id.iv32).performClick();
        // Opened by hand from the Mine tab, the popup still shows, reading 已签到. Its button only
        // toasts and starts no activity.
        GameSteps.popup("已签到").getContentView().findViewById(R.id.sign).performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void videoThatFailsToLoadClosesItselfAndGrantsNothing() {
        controller = GameSteps.open(0);
        GameActivity game = controller.get();
        // noFill is set after the activity has opened and before the sign click, so only the
        // video's load is affected.
        TTAdSdk.noFill = true;
        GameSteps.popup("签到").getContentView().findViewById(R.id.sign).performClick();
        // Here playVideo returns because the video activity finishes on its own after the failed
        // load. No reward is granted and no getvDialog is added.
        GameSteps.playVideo(game);
        assertFalse(TestServers.game.user("10").signed);
        assertNull(game.getSupportFragmentManager().findFragmentByTag("getvDialog"));
    }

    /**
     * Returns the resource id that the day's background drawable was created from. The row must
     * already be laid out, or findViewHolderForAdapterPosition gives null.
     */
    private static int drawnFrom(RecyclerView days, int position) {
        ImageView bg = days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sign_img_bg);
        return shadowOf(bg.getDrawable()).getCreatedFromResId();
    }
}
