/*
 * Seeds two synthesis records for user "10", opens SyntheticRecordActivity and checks that each
 * record becomes one row. Each row must show the goods name and the text 合成成功. The adapter is
 * first checked only after the wait, so the test waits for it to be set before counting rows. The
 * list is then laid out so that view holders exist for both positions.
 */
package com.lormetia.zhaohuan.activity;

import static org.junit.Assert.assertEquals;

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

/** The synthesis records. */
@RunWith(RobolectricTestRunner.class)
public class SyntheticRecordActivityTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void reset() throws Exception {
        TestServers.reset();
    }

    @Test
    public void recordsListEachSynthesis() {
        // Records are goods ids in the order they are added. Id 1 shows as 蓝牙耳机 and id 8 as 护眼台灯,
        // matching names below by index.
        TestServers.game.user("10").records.add(1);
        TestServers.game.user("10").records.add(8);
        SyntheticRecordActivity records = Robolectric.buildActivity(SyntheticRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        TestServers.waitFor("the records", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // A 720 by 1280 layout gives both rows view holders. Without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        String[] names = {"蓝牙耳机", "护眼台灯"};
        for (int i = 0; i < names.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.good_name)).getText().toString());
            assertEquals("合成成功", ((TextView) row.findViewById(R.id.good_desc)).getText().toString());
        }
    }
}
