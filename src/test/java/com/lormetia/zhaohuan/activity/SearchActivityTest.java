/*
 * Drives search from GameActivity's search bar. The click must start SearchActivity, which is then
 * built from that very intent, given the word 蓝牙 and searched. Its result list is then read back
 * title by title. titles binds each row itself instead of laying out the list, so every result is
 * read whatever its position.
 */
package com.lormetia.zhaohuan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shop's search bar opens SearchActivity, which lists only the goods with the word. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void reset() throws Exception {
        TestServers.reset();
    }

    @Test
    public void searchListsOnlyGoodsWithTheWord() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.findViewById(R.id.search_bar).performClick();
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        ((EditText) search.findViewById(R.id.et_word)).setText("蓝牙");
        search.findViewById(R.id.search).performClick();
        RecyclerView list = search.findViewById(R.id.recyclerview);
        // The results arrive after the search click, so the list is read only once it holds at
        // least one row.
        TestServers.waitFor("the goods found", () -> list.getAdapter().getItemCount() > 0);
        // The stand-in's goods: 12 in all, two of them named with 蓝牙.
        assertEquals(Arrays.asList("蓝牙耳机", "蓝牙音箱"), titles(list));
    }

    /**
     * Creates one holder of view type 0 for each position and binds it with bindViewHolder, so no
     * layout pass is needed. This relies on every result row using view type 0 and having an
     * R.id.title TextView.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            titles.add(((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
