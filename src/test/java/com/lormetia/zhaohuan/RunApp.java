package com.lormetia.zhaohuan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lormetia.zhaohuan.activity.GameActivity;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a program: mvn -B -q test -Dtest=RunApp
 * The stand-in servers start on loopback, the launcher intent opens SplashAdActivity with ShxApp,
 * and each activity it starts is followed until GameActivity shows; then the texts on screen are
 * printed and a screenshot is written to target/run/app.png. Surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    /** Opens the launcher activity, as a user who allows the asked permissions, and follows it to GameActivity. */
    public static GameActivity launchToGame() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = start(intent);
        while (!(shown instanceof GameActivity)) {
            final Activity from = shown;
            final Intent[] next = new Intent[1];
            TestServers.waitFor("the activity after " + from.getClass().getSimpleName(),
                    () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
            shown = start(next[0]);
        }
        return (GameActivity) shown;
    }

    /** Waits until the splash has stored the game server's numeric user id, and returns it. */
    public static String storedUserId(Activity activity) {
        TestServers.waitFor("the stored user", () -> SharedPrefs_code_zhaohuan.getValue(activity, "shareprefs_user_id", "").matches("\\d+"));
        return SharedPrefs_code_zhaohuan.getValue(activity, "shareprefs_user_id", "");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        GameActivity activity = launchToGame();
        storedUserId(activity);
        TestServers.waitFor("the shop's goods", () -> goods(activity) != null && goods(activity).getAdapter().getItemCount() > 0);
        // Glide loads the images on its own threads; wait until each row on screen has both of its own.
        TestServers.waitFor("the goods images", () -> {
            RecyclerView list = goods(activity);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (((ImageView) row.findViewById(R.id.image)).getDrawable() == null
                        || ((ImageView) row.findViewById(R.id.card_img)).getDrawable() == null) {
                    return false;
                }
            }
            return list.getChildCount() > 0;
        });
        View root = activity.getWindow().getDecorView();
        System.out.println("=== shown: " + activity.getClass().getName());
        dump(root, 0);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("runapp.out", "target/run/app.png"));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("=== screenshot: " + out.getAbsolutePath() + " (" + out.length() + " bytes)");
    }

    /** The goods list of the shop page on screen, once it has an adapter. */
    private static RecyclerView goods(GameActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        FragmentPagerAdapter pages = pager == null ? null : (FragmentPagerAdapter) pager.getAdapter();
        Fragment page = pages == null ? null : activity.getSupportFragmentManager().findFragmentByTag("shop").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pages.getItemId(pager.getCurrentItem()));
        RecyclerView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerview);
        return list == null || list.getAdapter() == null ? null : list;
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id made in code has no name
            }
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }
}
