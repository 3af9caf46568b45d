package com.lormetia.zhaohuan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.TestServers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the game tests share: opening a tab, telling which tab shows, watching the video, reading the popups. */
public final class GameSteps {

    private GameSteps() {
    }

    /** GameActivity opened on a tab, as ActivityFragment and CallFragment open it. */
    public static ActivityController<GameActivity> open(int currentPage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("currentPage", currentPage);
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    /** Whether the fragment of tab index is added and not hidden in game. */
    public static boolean shownTab(GameActivity game, int index) {
        String tag = game.getResources().getStringArray(R.array.tab_fragment_tag)[index];
        Fragment fragment = game.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    /** The activity "from" just started, which must be the reward video; plays it to its close. */
    public static void playVideo(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GameWdActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GameWdActivity> video = Robolectric.buildActivity(GameWdActivity.class, next).setup();
        TestServers.waitFor("the video to close", () -> video.get().isFinishing());
        video.pause().stop().destroy();
    }

    /** The name shown by the GetVDialog under "getvDialog" in fm, or null while none shows. */
    public static String rewardName(FragmentManager fm) {
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("getvDialog");
        if (dialog == null || dialog.getView() == null) {
            return null;
        }
        return ((TextView) dialog.getView().findViewById(R.id.tv1)).getText().toString();
    }

    /** The latest popup, once it shows with its list loaded and the sign button reading label. */
    public static PopupWindow popup(String label) {
        PopupWindow[] shown = new PopupWindow[1];
        TestServers.waitFor("the sign popup reading " + label, () -> {
            shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (shown[0] == null || !shown[0].isShowing()) {
                return false;
            }
            TextView sign = shown[0].getContentView().findViewById(R.id.sign);
            return sign.getVisibility() == View.VISIBLE && label.contentEquals(sign.getText());
        });
        return shown[0];
    }
}
