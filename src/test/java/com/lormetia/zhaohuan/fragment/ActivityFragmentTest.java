/*
 * Exercises the four daily task rows of the Activity tab. openTasks opens GameActivity on
 * currentPage 2, finds the fragment tagged "activity" and waits until its list has four children.
 * Rows are then read through their view holders. Row 0 is the video task, row 1 the summon task,
 * row 2 the first synthesis and row 3 the sign-in. Each go_complete click is followed to its
 * effect: a server count, a started intent, a reward dialog in the fragment's child manager, a
 * toast or the sign popup. The phone-sized qualifiers fix the screen the rows are laid out on.
 */
package com.lormetia.zhaohuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.TestServers;
import com.lormetia.zhaohuan.activity.GameActivity;
import com.lormetia.zhaohuan.activity.GameSteps;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.GameServer;

/** The daily tasks on the Activity tab (currentPage 2) of GameActivity, on a phone-sized screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivityFragmentTest {

    /**
     * openTasks fills these three fields. close destroys the activity after each test when one was
     * opened.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private Fragment tasks;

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

    private void openTasks() {
        controller = GameSteps.open(2);
        game = controller.get();
        tasks = game.getSupportFragmentManager().findFragmentByTag("activity");
        // Four children means all four rows are bound and laid out, so text can reach the holder
        // of any row.
        TestServers.waitFor("the task list", () -> list().getChildCount() == 4);
    }

    private RecyclerView list() {
        return tasks.getView().findViewById(R.id.recyclerView);
    }

    private TextView text(int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and this
        // line would then throw.
        return list().findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private void waitText(int row, int id, String expected) {
        // The condition checks for the holder before reading, because the list may still be
        // rebuilding on the first tries.
        TestServers.waitFor("row " + row + " reading " + expected, () -> list().findViewHolderForAdapterPosition(row) != null
                && expected.contentEquals(text(row, id).getText()));
    }

    @Test
    public void listShowsEachTaskWithItsProgressAndReward() {
        // every_day_summon_10 at 3 shows as (3/10) in row 1. look_video_10 has no entry and shows
        // as (0/5) in row 0.
        TestServers.game.user("10").tasks.put("every_day_summon_10", 3);
        openTasks();
        assertEquals("观看视频（0/5）", text(0, R.id.title).getText().toString());
        assertEquals("+1张", text(0, R.id.reward_desc).getText().toString());
        // Only rows rewarding a card show the card view: row 0 (+1张) has it visible, while row 1
        // (+10点) has it gone.
        assertEquals(View.VISIBLE, list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).getVisibility());
        assertEquals("每日召唤（3/10）", text(1, R.id.title).getText().toString());
        assertEquals("+10点", text(1, R.id.reward_desc).getText().toString());
        assertEquals(View.GONE, list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card).getVisibility());
        assertEquals("+1张", text(2, R.id.reward_desc).getText().toString());
    }

    @Test
    public void videoTaskShowsTheGoldCardAndRaisesItsProgress() {
        openTasks();
        text(0, R.id.go_complete).performClick();
        GameSteps.playVideo(game);
        // This reward dialog sits in the fragment's child fragment manager. The sign and summon
        // dialogs in the other tests sit in GameActivity's own manager.
        TestServers.waitFor("the gold card", () -> "金卡".equals(GameSteps.rewardName(tasks.getChildFragmentManager())));
        waitText(0, R.id.title, "观看视频（1/5）");
        // The server counts the watched video under look_video_10, which now reads 1.
        assertEquals(Integer.valueOf(1), TestServers.game.user("10").tasks.get("look_video_10"));
    }

    @Test
    public void videoTaskStillClaimsAfterTheViewIsBuiltAgain() {
        openTasks();
        // The view goes and comes back while the fragment lives on, as on a back stack.
        game.getSupportFragmentManager().beginTransaction().detach(tasks).commitNow();
        game.getSupportFragmentManager().beginTransaction().attach(tasks).commitNow();
        TestServers.waitFor("the task list again", () -> list().getChildCount() == 4);
        text(0, R.id.go_complete).performClick();
        GameSteps.playVideo(game);
        TestServers.waitFor("the gold card", () -> "金卡".equals(GameSteps.rewardName(tasks.getChildFragmentManager())));
    }

    @Test
    public void summonTaskOpensTheCallTab() {
        openTasks();
        text(1, R.id.go_complete).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        // The summon row starts GameActivity with currentPage 1. Passing that intent back through
        // newIntent shows the call tab as the running activity receives it.
        assertEquals(1, next.getIntExtra("currentPage", -1));
        controller.newIntent(next);
        assertTrue(((RadioButton) game.findViewById(R.id.tab_02)).isChecked());
        assertFalse(game.getSupportFragmentManager().findFragmentByTag("call").isHidden());
    }

    @Test
    public void synthesisTaskOpensTheShopUntilDoneThenClaimsOnce() {
        openTasks();
        text(2, R.id.go_complete).performClick();
        // Before the synthesis is done, the row starts the shop with currentPage 0.
        assertEquals(0, shadowOf(game).getNextStartedActivity().getIntExtra("currentPage", -1));

        GameServer.User user = TestServers.game.user("10");
        user.tasks.put("first_synthesis", 1);
        // The row's new state depends on the tab reloading its tasks on resume. That reload picks
        // up first_synthesis set to 1, after which the row reads 去领取.
        controller.pause().resume();
        waitText(2, R.id.go_complete, "去领取");
        text(2, R.id.go_complete).performClick();
        waitText(2, R.id.go_complete, "已领取");
        assertTrue(user.synthesisReceived);
        // After the single claim the row reads 已领取, synthesisReceived is set and changeCards reads
        // 2.
        assertEquals(2, user.changeCards);
    }

    @Test
    public void signTaskToastsWhenSignedAndDoubledElseOpensTheSignPopup() {
        GameServer.User user = TestServers.game.user("10");
        user.signed = true;
        user.doubled = true;
        user.signDays = 1;
        openTasks();
        // The stored flag reading true shows the server's sign state reached the app before row 3
        // is clicked.
        TestServers.waitFor("the stored flags", () -> SharedPrefs_code_zhaohuan.getValue(game, "shareprefs_today_double_sign_status", false));
        text(3, R.id.go_complete).performClick();
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // The first activity is destroyed here by hand, because openTasks replaces controller and
        // close only destroys the last one.
        controller.pause().stop().destroy();
        user.doubled = false;
        openTasks();
        // The default true means an unset flag keeps the wait going. The wait ends only once the
        // app has stored false for the not-doubled user.
        TestServers.waitFor("the stored flags", () -> !SharedPrefs_code_zhaohuan.getValue(game, "shareprefs_today_double_sign_status", true));
        text(3, R.id.go_complete).performClick();
        // Signed but not doubled, the row opens the popup offering the double.
        GameSteps.popup("翻倍签到");
    }
}
