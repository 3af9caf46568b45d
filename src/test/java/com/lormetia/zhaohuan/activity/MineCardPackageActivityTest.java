/*
 * Checks the card bag screen against counts seeded on the game server's user "10". One test fills
 * card counts, then reads back both recycler lists and what the change button starts. The other
 * sets changeCards to 0 and expects the change button to start no activity. TestServers.start runs
 * once for the class and TestServers.reset before each test, so each test's seeding goes onto what
 * reset leaves. openBag waits for the change button to show before any list is read.
 */
package com.lormetia.zhaohuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.TestServers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.GameServer;

/** The card bag: both lists and the way to the card change. */
@RunWith(RobolectricTestRunner.class)
public class MineCardPackageActivityTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void reset() throws Exception {
        TestServers.reset();
    }

    @Test
    public void bagListsTheCardsInBothListsAndChangeOpensTheCardChange() {
        // cards maps a card index to its count. Index 2 gets count 1, which the small list shows
        // at position 2 as "1". Position 3 has no entry and reads "0".
        GameServer.User user = TestServers.game.user("10");
        user.cards.put(2, 1);
        user.cards.put(5, 2);
        MineCardPackageActivity bag = openBag();

        RecyclerView big = bag.findViewById(R.id.recyclerview);
        RecyclerView small = bag.findViewById(R.id.recyclerview_one);
        // Both lists hold nine rows whatever the seeded counts. Row 0 of the small list is 换卡券 and
        // row 2 is 白虎卡.
        assertEquals(9, big.getAdapter().getItemCount());
        assertEquals(9, small.getAdapter().getItemCount());
        assertEquals("换卡券", name(small, 0));
        assertEquals("白虎卡", name(small, 2));
        assertEquals("1", amount(small, 2));
        assertEquals("0", amount(small, 3));

        // With these counts the change button starts ChangeActivity. In the next test, changeCards
        // of 0 makes the same click start nothing.
        bag.findViewById(R.id.change).performClick();
        assertEquals(ChangeActivity.class.getName(), shadowOf(bag).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAChangeCardTheChangeButtonOpensNothing() {
        TestServers.game.user("10").changeCards = 0;
        MineCardPackageActivity bag = openBag();

        bag.findViewById(R.id.change).performClick();
        assertNull(shadowOf(bag).getNextStartedActivity());
    }

    /**
     * setup() takes the activity through create, start and resume. The bag counts as loaded once
     * the change button turns visible, so the lists are read only after that.
     */
    private static MineCardPackageActivity openBag() {
        MineCardPackageActivity bag = Robolectric.buildActivity(MineCardPackageActivity.class).setup().get();
        TestServers.waitFor("the bag", () -> bag.findViewById(R.id.change).getVisibility() == View.VISIBLE);
        return bag;
    }

    private static String name(RecyclerView list, int position) {
        return text(list, position, R.id.card_name);
    }

    private static String amount(RecyclerView list, int position) {
        return text(list, position, R.id.tv_num);
    }

    /**
     * RecyclerView creates view holders only during layout. The list is therefore measured and
     * laid out at a fixed 4000 by 400 pixels before the holder for position is fetched. A row
     * outside that area has no holder, and the next line would then throw a NullPointerException.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
