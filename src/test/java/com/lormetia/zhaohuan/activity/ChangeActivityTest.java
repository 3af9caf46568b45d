/*
 * Tests the card change in ChangeActivity against the game server for user "10". Opening the
 * screen waits for the cards, then confirm() opens ChangeDialog and confirms it. The test checks
 * the ChangeResultDialog that follows and the user's change cards and cards held on the server.
 * Both dialogs use the fragment tag "getvDialog", so shown() returns whichever one is on screen.
 */
package com.lormetia.zhaohuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.TestServers;
import com.lormetia.zhaohuan.dialog.ChangeDialog;
import com.lormetia.zhaohuan.dialog.ChangeResultDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.GameServer;

/** The card change: ChangeDialog, the change on the server and ChangeResultDialog. */
@RunWith(RobolectricTestRunner.class)
public class ChangeActivityTest {

    private GameServer.User user;
    private ActivityController<ChangeActivity> controller;

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    /**
     * Resets the game server and EventBus before each test, so screens left by earlier tests get
     * none of this test's replies.
     */
    @Before
    public void reset() throws Exception {
        TestServers.reset();
        // The test keeps this user object and later reads the server's changes from its fields.
        user = TestServers.game.user("10");
    }

    /** Closes the screen this test opened. */
    @After
    public void close() {
        // Runs the rest of the lifecycle so this screen is destroyed and gets no later replies;
        // controller stays null if the test failed before open.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aNewUserChangesTheChangeCardIntoACardNotYetHeld() {
        ChangeActivity change = open();
        // The change card itself is not offered; every card of the list is, held or not.
        assertEquals(8, ((RecyclerView) change.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        confirm(change, "青龙卡");
        TestServers.waitFor("the result", () -> shown(change) instanceof ChangeResultDialog);
        ChangeResultDialog result = (ChangeResultDialog) shown(change);
        assertEquals("青龙卡", text(result.findViewById(R.id.result_card_name)));
        // The change uses up the change card, leaving 0, and the user now holds one card under key
        // 1.
        assertEquals(0, user.changeCards);
        assertEquals(1, (int) user.cards.get(1));

        result.findViewById(R.id.result_ok).performClick();
        // The click removes the dialog only after the main looper runs, so the looper is idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result.isAdded());
    }

    @Test
    public void theTappedSmallCardIsTheOneChangedTo() {
        ChangeActivity change = open();
        RecyclerView small = change.findViewById(R.id.recyclerview_one);
        // Tapping adapter position 3 selects another card, which the server then records under key
        // 4 rather than 1.
        small.findViewHolderForAdapterPosition(3).itemView.performClick();

        confirm(change, "玄武卡");
        TestServers.waitFor("the result", () -> shown(change) instanceof ChangeResultDialog);
        assertEquals(1, (int) user.cards.get(4));
    }

    @Test
    public void aRefusedChangeShowsNoResult() throws InterruptedException {
        // With no change cards left, the server is expected to refuse the change.
        user.changeCards = 0;
        ChangeActivity change = open();

        confirm(change, "青龙卡");
        // No event marks a refusal, so the test runs the looper about 1 s of real time to let the
        // reply arrive before checking.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(shown(change) instanceof ChangeResultDialog);
        assertTrue(user.cards.isEmpty());
    }

    private ChangeActivity open() {
        controller = Robolectric.buildActivity(ChangeActivity.class).setup();
        ChangeActivity change = controller.get();
        // The change button becomes visible once the cards have arrived; 100 ms more of looper
        // time lets the work posted after that run.
        TestServers.waitFor("the cards", () -> change.findViewById(R.id.change).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return change;
    }

    /** Opens ChangeDialog, checks it names the card, confirms and lets the card's animation end. */
    private static void confirm(ChangeActivity change, String card) {
        change.findViewById(R.id.change).performClick();
        // The dialog is added through the fragment manager, so the looper must run before shown()
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        ChangeDialog dialog = (ChangeDialog) shown(change);
        assertTrue(text(dialog.findViewById(R.id.change_tips)).contains(card));
        dialog.findViewById(R.id.change_confirm).performClick();
        // 1200 ms of looper time lets the card's animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    private static Fragment shown(ChangeActivity change) {
        return change.getSupportFragmentManager().findFragmentByTag("getvDialog");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
