/*
 * Drives the summon on the Call tab. openCallTab opens GameActivity on currentPage 1, takes the
 * view of the fragment tagged "call" and waits for the count label. Most tests then tap iv4 and
 * check the label, the card named in the reward dialog, and the server user's counts and drawn
 * list. Some tests close or background the screen while a summon's reply or ring is pending, then
 * keep running the looper. Those tests assert nothing afterwards and fail only if something left
 * running throws. With ShadowChoreographer paused, animation frames follow the looper clock, which
 * runFrames advances in 16 ms steps.
 */
package com.lormetia.zhaohuan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.TestServers;
import com.lormetia.zhaohuan.activity.CallHelpActivity;
import com.lormetia.zhaohuan.activity.GameActivity;
import com.lormetia.zhaohuan.activity.GameSteps;
import com.lormetia.zhaohuan.shop.TextSwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.GameServer;

/** Summon on the Call tab (currentPage 1) of GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class CallFragmentTest {

    /**
     * Set by openCallTab. controller is set back to null by tests that destroy the activity
     * themselves, so that close does not destroy it twice.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private View call;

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

    private void openCallTab(String label) {
        controller = GameSteps.open(1);
        game = controller.get();
        call = game.getSupportFragmentManager().findFragmentByTag("call").getView();
        waitLabel(label);
    }

    private void waitLabel(String label) {
        // The label reads 剩余次数N次, where N is the count of the panel on show, plain or luxury.
        TextView time = call.findViewById(R.id.tv_time);
        TestServers.waitFor("the label " + label, () -> label.contentEquals(time.getText()));
    }

    /** Runs the main looper through the given seconds a frame at a time, as a paused Choreographer needs. */
    private static void runFrames(int seconds) {
        // 60 steps of 16 ms per second, so runFrames(5) runs 300 steps, 4800 ms of looper time.
        for (int i = 0; i < seconds * 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * Returns the resource id of the summon button's drawable: a7 with draws left, call_button_bg
     * at zero.
     */
    private int buttonImage() {
        return shadowOf(((ImageView) call.findViewById(R.id.iv4)).getDrawable()).getCreatedFromResId();
    }

    private String hint() {
        // Reads the text of the switcher's current child, which changes as the hint line rotates.
        TextSwitchView switcher = call.findViewById(R.id.tv_hint);
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }

    @Test
    public void plainSummonDrawsACardAfterTheRing() {
        // After reset the plain count starts at 3, and the button shows a7.
        openCallTab("剩余次数3次");
        assertEquals(R.mipmap.a7, buttonImage());
        String firstHint = hint();

        call.findViewById(R.id.iv4).performClick();
        // The label drops to 2 first. The 青龙卡 dialog then follows, and the server has card 1 at
        // count 1 and one summon on every_day_summon_10.
        waitLabel("剩余次数2次");
        TestServers.waitFor("the drawn card", () -> "青龙卡".equals(GameSteps.rewardName(game.getSupportFragmentManager())));
        GameServer.User user = TestServers.game.user("10");
        assertEquals(Integer.valueOf(1), user.cards.get(1));
        assertEquals(Integer.valueOf(1), user.tasks.get("every_day_summon_10"));
        assertNotEquals("the hint line rotates", firstHint, hint());

        game.getSupportFragmentManager().findFragmentByTag("getvDialog").getView().findViewById(R.id.success).performClick();
        // Closing the reward dialog toasts a pointer to the card bag.
        assertEquals("请到我的-我的卡包查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutACountTheSummonToastsAndSendsNothing() {
        // A server plainNum of 0 gives the label 剩余次数0次 and the call_button_bg image.
        TestServers.game.user("10").plainNum = 0;
        openCallTab("剩余次数0次");
        assertEquals(R.mipmap.call_button_bg, buttonImage());
        // The server now allows a draw, but the app still holds 0 from its last reply: the tap must
        // only toast, and the server must record no draw.
        TestServers.game.user("10").plainNum = 1;

        call.findViewById(R.id.iv4).performClick();
        assertEquals("剩余次数不足，请获取次数", ShadowToast.getTextOfLatestToast());
        // A second of looper time lets anything the tap might have posted run before drawn and
        // plainNum are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(TestServers.game.user("10").drawn.isEmpty());
        assertEquals(1, TestServers.game.user("10").plainNum);
    }

    @Test
    public void luxuryPanelShowsItsOwnCountAndDrawsFromIt() {
        // The luxury count appears once tv2 switches from panel cl1 to cl2. Drawing from it takes
        // 2 to 1 and leaves plainNum at 3.
        TestServers.game.user("10").luxuryNum = 2;
        openCallTab("剩余次数3次");
        call.findViewById(R.id.tv2).performClick();
        assertEquals(View.VISIBLE, call.findViewById(R.id.cl2).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.cl1).getVisibility());
        waitLabel("剩余次数2次");

        call.findViewById(R.id.iv4).performClick();
        waitLabel("剩余次数1次");
        TestServers.waitFor("the luxury card", () -> "凤凰卡".equals(GameSteps.rewardName(game.getSupportFragmentManager())));
        assertEquals(3, TestServers.game.user("10").plainNum);
    }

    @Test
    public void aSecondTapWhileTheSummonRunsDrawsNothingMore() {
        openCallTab("剩余次数3次");
        // The second tap comes while the first summon is under way and must add no draw, so drawn
        // holds one entry.
        call.findViewById(R.id.iv4).performClick();
        call.findViewById(R.id.iv4).performClick();
        TestServers.waitFor("the drawn card", () -> GameSteps.rewardName(game.getSupportFragmentManager()) != null);
        assertEquals(1, TestServers.game.user("10").drawn.size());

        // After the dialog is closed a new tap works again and takes the count from 2 to 1.
        game.getSupportFragmentManager().findFragmentByTag("getvDialog").getView().findViewById(R.id.success).performClick();
        call.findViewById(R.id.iv4).performClick();
        waitLabel("剩余次数1次");
    }

    @Test
    public void leavingWhileTheSummonIsOnItsWayLeavesNothingRunning() throws Exception {
        TestServers.game.user("10").signed = true; // no sign popup, whose own replies would outlive the screen
        openCallTab("剩余次数3次");
        synchronized (TestServers.game) { // the server answers only once the screen is gone
            call.findViewById(R.id.iv4).performClick();
            controller.pause().stop().destroy();
            controller = null;
        }
        // The draw is recorded once the lock is released. The loop then gives the reply 25 rounds,
        // each a 20 ms sleep and one second of looper time, to post what it would to the destroyed
        // screen.
        TestServers.waitFor("the draw", () -> !TestServers.game.user("10").drawn.isEmpty());
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void leavingDuringTheTurnLeavesNothingRunning() {
        // With no frames run, the screen closes at the very start of the ring. The shrink test
        // runs 3 seconds of frames first.
        leaveDuringASummon(0);
    }

    @Test
    public void leavingDuringTheShrinkLeavesNothingRunning() {
        leaveDuringASummon(3);
    }

    /** Summons, runs the ring for the given seconds, closes the screen and runs on: nothing of the summon may follow. */
    private void leaveDuringASummon(int seconds) {
        ShadowChoreographer.setPaused(true); // frames wait for the clock, so the ring runs only as the test lets it
        openCallTab("剩余次数3次");
        call.findViewById(R.id.iv4).performClick();
        waitLabel("剩余次数2次");
        // Only these frames move the ring, so the number of seconds decides which part of the ring
        // the screen is closed in.
        runFrames(seconds);
        controller.pause().stop().destroy();
        controller = null;
        // Five seconds of frames after the destroy give any animation or callback still registered
        // time to run.
        runFrames(5);
    }

    @Test
    public void aSummonEndingWhileTheAppIsAwayShowsItsCardOnReturn() {
        ShadowChoreographer.setPaused(true);
        openCallTab("剩余次数3次");
        call.findViewById(R.id.iv4).performClick();
        waitLabel("剩余次数2次");
        // saveInstanceState before stop mirrors the app going to the background. The ring's end
        // falls within the five seconds while stopped, and the card dialog must still appear after
        // restart, start and resume.
        controller.pause().saveInstanceState(new Bundle()).stop();
        runFrames(5);
        controller.restart().start().resume();
        TestServers.waitFor("the drawn card", () -> "青龙卡".equals(GameSteps.rewardName(game.getSupportFragmentManager())));
    }

    @Test
    public void getCountRunsTheVideoAndAddsAPlainCount() {
        openCallTab("剩余次数3次");
        call.findViewById(R.id.iv3).performClick();
        // Paused before the video plays, as a video activity on top would pause this one.
        controller.pause();
        GameSteps.playVideo(game);
        // Still paused: only the grant's own reply may reload the count.
        waitLabel("剩余次数4次");
        // The video grant adds one to the plain count, from 3 to 4, on the server and in the
        // label.
        assertEquals(4, TestServers.game.user("10").plainNum);
    }

    @Test
    public void helpPageOpensAndClosesWithItsBackControl() {
        openCallTab("剩余次数3次");
        call.findViewById(R.id.call_help).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(CallHelpActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so the help page receives whatever extras the tab put in
        // it.
        CallHelpActivity help = Robolectric.buildActivity(CallHelpActivity.class, next).setup().get();
        help.findViewById(R.id.back).performClick();
        assertTrue(help.isFinishing());
    }
}
