/*
 * Checks the shop tab of GameActivity against the game server's categories and goods: the tab
 * list, page loading with load-more and refresh, the list rebuilt after the activity restarts, and
 * the two outcomes of tapping a goods. Before each test the servers are reset, user "10" is given
 * cards and GameActivity is built, with its controller kept so the lifecycle can be cycled. page()
 * finds the fragment the pager currently shows, and rows() binds a fresh view holder for every
 * adapter position, so titles() and item() see all loaded goods and not just the rows on screen.
 * Server results arrive asynchronously, so each step polls with TestServers.waitFor.
 */
package com.lormetia.zhaohuan.fragment;

import static com.lormetia.zhaohuan.activity.GameSteps.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.TestServers;
import com.lormetia.zhaohuan.activity.GameActivity;
import com.lormetia.zhaohuan.activity.GameWdActivity;
import com.lormetia.zhaohuan.activity.WebActivity;
import com.lormetia.zhaohuan.dialog.CallTipsDialog;
import com.lormetia.zhaohuan.dialog.GetVDialog;
import com.lormetia.zhaohuan.shop.OneFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.GameServer;

/** The shop tab of GameActivity, its goods pages and the two ways a goods goes. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    // The game stand-in's data: its categories, and the goods of 数码 (6 goods, 4 a page).
    private static final List<String> TABS = Arrays.asList("全部", "数码", "家居", "生活");
    /**
     * Page 1 holds the first four of these, and page 2 appends the last two, giving six.
     */
    private static final List<String> DIGITAL = Arrays.asList("蓝牙耳机", "蓝牙音箱", "充电宝", "机械键盘", "无线鼠标", "运动手环");

    /**
     * Kept so that tests can pause, stop, restart and resume the same activity.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void user() throws Exception {
        TestServers.reset();
        GameServer.User u = TestServers.game.user("10");
        u.cards.put(1, 2); // 蓝牙耳机 needs 2 青龙卡 and has a page
        u.cards.put(2, 3); // 蓝牙音箱 needs 3 白虎卡 and has none
        // The activity is built after the cards are seeded, so its first fetches already see them.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    @Test
    public void shopShowsAllAndTheServersCategoriesAndOpensOnTheFirst() {
        TabLayout tabs = game.findViewById(R.id.tabLayout);
        // Four titles means page 1 of the category the pager opened on has loaded, so the tabs are
        // set up too.
        TestServers.waitFor("the first category's goods", () -> titles().size() == 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(TABS, names);
        // Index 0 is 全部, so index 1 is the first category the server lists, 数码.
        assertEquals(1, ((ViewPager) game.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(DIGITAL.subList(0, 4), titles());
    }

    @Test
    public void loadMoreAppendsPageTwoAndRefreshReloadsPageOne() {
        TestServers.waitFor("page 1", () -> titles().size() == 4);
        RefreshLayout refresh = page().getView().findViewById(R.id.refreshLayout);
        // Load-more requests page 2, whose two goods are added after the first four.
        refresh.autoLoadMore();
        TestServers.waitFor("page 2 appended", () -> titles().size() == 6);
        assertEquals(DIGITAL, titles());

        // Refresh is started only once the layout is idle again, so it is not dropped while
        // load-more is still settling.
        TestServers.waitFor("load-more finished", () -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // Refresh fetches page 1 again and replaces the list, so six titles drop back to four.
        TestServers.waitFor("page 1 again", () -> titles().size() == 4);
        assertEquals(DIGITAL.subList(0, 4), titles());
    }

    @Test
    public void returningAfterLoadMoreShowsPageOneAgain() {
        TestServers.waitFor("page 1", () -> titles().size() == 4);
        ((RefreshLayout) page().getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        TestServers.waitFor("page 2 appended", () -> titles().size() == 6);
        // Running the lifecycle from pause through resume acts like leaving and coming back, after
        // which the list must hold page 1 only.
        controller.pause().stop().restart().start().resume();
        TestServers.waitFor("page 1 in the rebuilt list", () -> titles().size() == 4);
        assertEquals(DIGITAL.subList(0, 4), titles());
    }

    @Test
    public void aTabWhoseCategoryChangedShowsItsOwnGoodsOnReturn() throws Exception {
        TestServers.waitFor("page 1", () -> titles().size() == 4);
        // The server's category table is a private static array, so it is reached by reflection
        // and reordered in place.
        Field field = GameServer.class.getDeclaredField("CATEGORIES");
        field.setAccessible(true);
        String[][] categories = (String[][]) field.get(null);
        String[] digital = categories[0];
        // Swapping the first two rows puts 家居 on tab index 1, where 数码 was before.
        categories[0] = categories[1]; // the server now lists 家居 before 数码
        categories[1] = digital;
        // The finally block swaps the rows back so later tests see the original order.
        try {
            controller.pause().stop().restart().start().resume();
            TabLayout tabs = game.findViewById(R.id.tabLayout);
            // getText returns a CharSequence, so contentEquals compares it without converting it.
            TestServers.waitFor("家居 on the second tab", () -> "家居".contentEquals(tabs.getTabAt(1).getText()));
            TestServers.waitFor("家居's goods", () -> titles().size() == 3);
            assertEquals(Arrays.asList("保温杯", "护眼台灯", "抱枕"), titles());
        } finally {
            // This restores the swap: index 1 gets the 家居 row back from index 0, then index 0 gets
            // 数码 again.
            categories[1] = categories[0];
            categories[0] = digital;
        }
    }

    @Test
    public void synthesizableGoodsWithAPageEndsInWebActivity() {
        // The tips text names both the number of cards and the card type the goods uses up.
        synthesize("蓝牙耳机", "合成该商品需要消耗2张“青龙卡”,确认合成吗？");
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page address is the server's base URL plus /h5/goods/ and the goods id, 1 here.
        assertEquals(TestServers.game.baseUrl() + "/h5/goods/1", web.getStringExtra("url"));
        // 2 cards of type 1 were seeded and 2 are used up, so 0 remain.
        assertEquals(Integer.valueOf(0), TestServers.game.user("10").cards.get(1));
        assertEquals(Arrays.asList(1), TestServers.game.user("10").records);
    }

    @Test
    public void synthesizableGoodsWithoutAPageGoesBackToCall() {
        synthesize("蓝牙音箱", "合成该商品需要消耗3张“白虎卡”,确认合成吗？");
        // This goods has no page, so no activity is started, and the app switches to the Call tab
        // (tab_02, shown tab index 1) instead.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(((RadioButton) game.findViewById(R.id.tab_02)).isChecked());
        assertTrue(shownTab(game, 1));
    }

    @Test
    public void otherGoodsRunTheRewardVideoAndLandOnCallWithAToast() {
        TestServers.waitFor("page 1", () -> titles().size() == 4);
        // 充电宝 was not given the cards it needs, so tapping it starts GameWdActivity with the Goods
        // type instead of the tips dialog.
        item("充电宝").performClick();
        Intent video = shadowOf(game).getNextStartedActivity();
        assertEquals(GameWdActivity.Goods, video.getStringExtra(GameWdActivity.typeKey));
        // Robolectric does not run a started activity on its own, so the test builds one from the
        // captured intent and waits for it to finish.
        GameWdActivity wd = Robolectric.buildActivity(GameWdActivity.class, video).setup().get();
        TestServers.waitFor("the video closing", wd::isFinishing);
        assertEquals("恭喜你获得一次普通召唤机会", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) game.findViewById(R.id.tab_02)).isChecked());
        assertTrue(shownTab(game, 1));
    }

    /** Taps a synthesizable goods, confirms the tips and waits through the summon for GetVDialog, then takes the goods. */
    private void synthesize(String goods, String tips) {
        TestServers.waitFor("page 1", () -> titles().size() == 4);
        item(goods).performClick();
        // The tips dialog lives in the page's child fragment manager, under the tag "getvDialog".
        TestServers.waitFor("the tips", () -> page().getChildFragmentManager().findFragmentByTag("getvDialog") != null);
        CallTipsDialog dialog = (CallTipsDialog) page().getChildFragmentManager().findFragmentByTag("getvDialog");
        assertEquals(tips, ((TextView) dialog.findViewById(R.id.tips)).getText().toString());
        dialog.findViewById(R.id.compose).performClick();
        // After the confirm, a fragment with the same tag appears in the activity's manager, and
        // instanceof waits for it to be a GetVDialog.
        TestServers.waitFor("the goods got", () -> game.getSupportFragmentManager().findFragmentByTag("getvDialog") instanceof GetVDialog);
        GetVDialog got = (GetVDialog) game.getSupportFragmentManager().findFragmentByTag("getvDialog");
        TestServers.waitFor("the goods view", () -> got.getView() != null);
        assertEquals(goods, ((TextView) got.getView().findViewById(R.id.tv1)).getText().toString());
        got.getView().findViewById(R.id.success).performClick();
        // Running the main looper's queued work lets the success click's posted steps finish
        // before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The page the pager shows, from the shop's own manager, where the pager tags it by its item id. */
    private Fragment page() {
        ViewPager pager = game.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Before the shop has set up its pager there is no adapter, and the null result makes
        // rows() return an empty list.
        if (pages == null) {
            return null;
        }
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", so the
        // current item's id finds the page in the shop's child manager.
        return game.getSupportFragmentManager().findFragmentByTag("shop").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pages.getItemId(pager.getCurrentItem()));
    }

    /** The goods titles the page's list holds, each bound as the list binds it. */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows()) {
            titles.add(((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private List<RecyclerView.ViewHolder> rows() {
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        Fragment page = page();
        // Until the page is a OneFragment with a view, this returns no rows, so waitFor can keep
        // polling without failing.
        if (!(page instanceof OneFragment) || page.getView() == null) {
            return rows;
        }
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position is bound into its own holder of view type 0, so items scrolled off
            // screen are read as well.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            rows.add(row);
        }
        return rows;
    }

    private android.view.View item(String title) {
        for (RecyclerView.ViewHolder row : rows()) {
            if (title.equals(((TextView) row.itemView.findViewById(R.id.title)).getText().toString())) {
                return row.itemView;
            }
        }
        // A title that matches no bound row fails the test with the missing goods' name.
        throw new AssertionError("no goods " + title);
    }
}
