/*
 * Shows a launch splash ad and then opens GameActivity, while separately fetching this device's
 * user record from the backend. onCreate checks runtime permissions on API 23 and later, and the
 * permission result, granted or not, starts fetchSplashAD; older devices fetch the ad directly. A
 * load error or timeout goes straight to goToMainActivity. A loaded ad is placed in
 * splashContainer, and its skip or countdown end leads there too. Each ad event is reported
 * through StatHelper with the same four label arguments, and userApi runs alongside the ad flow,
 * caching the user's id, nickname and avatar in shared prefs.
 */
package com.lormetia.zhaohuan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.efs.sdk.launch.LaunchManager;
import com.fanhua.sdk.baseutils.appinfo.AppInfoUtils;
import com.fanhua.sdk.baseutils.log.Logs;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.bean.GameUserBean;
import com.lormetia.zhaohuan.bean.GameUserResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.utils.ManifestValueUtil;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.lormetia.zhaohuan.utils.StatHelper;
import com.lormetia.zhaohuan.utils.SystemUtils;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashAdActivity extends BaseActivity {

    /**
     * Holds the ad's splash view; it is emptied before the view is added and again when leaving
     * for GameActivity.
     */
    private FrameLayout splashContainer;
    //开屏广告加载超时时间(毫秒)
    private int adTimeOut = 3000;
    // 跳过按钮
    private TextView skipView;
    /**
     * Holds the subscription of the user-info request started in userApi.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a launch trace mark for this page; the lifecycle overrides below add one mark
        // per callback.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        setContentView(R.layout.activity_splash);
        // Window and status-bar flags are set after the layout is inflated.
        openAndroidLStyle();
        splashContainer = findViewById(R.id.splash_container);
        skipView = findViewById(R.id.skip_view);
        skipView.setVisibility(View.GONE);

        // Runtime permission requests exist only from API 23; on older versions permissions are
        // granted at install, so the ad loads at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }

        // Runs whatever happens in the permission and ad flow, so the user lookup proceeds in
        // parallel with the ad.
        userApi();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    /**
     * Collects each of four permissions not yet granted. If none are missing, the ad loads now;
     * otherwise loading waits for onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (lackedPermission.size() == 0) {
            // 无需申请权限
            fetchSplashAD();
        } else {
            // 申请权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024; the result handler does not check it.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false at the first DENIED entry; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fetchSplashAD();
    }

    /**
     * Clears the translucent flag and paints a transparent status bar so content lays out beneath
     * it; the light flag asks for dark status icons.
     */
    private void setStatusBar() {
        Window window = getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAD() {
        // A new ad loader bound to this activity is created on each call.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887468425")
                .setImageAcceptedSize(1080, 1920)
                .build();
        StatHelper.adLoadStart("穿山甲", "开屏广告", "887468425", "开屏广告");
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int errId, String message) {
                // Navigation happens before logging. The show-failure reason falls back to the
                // error code when the message is empty, e.g. errId 5 becomes "自定义错误:错误代码=5".
                goToMainActivity();
                StatHelper.adLoadFail("穿山甲", "开屏广告", "887468425", "开屏广告", message);
                if (!TextUtils.isEmpty(message)) {
                    StatHelper.adShowFail("穿山甲", "开屏广告", "887468425", "开屏广告", message);
                } else {
                    StatHelper.adShowFail("穿山甲", "开屏广告", "887468425", "开屏广告", "自定义错误:错误代码" + "=" + errId);
                }
            }

            @Override
            @MainThread
            public void onTimeout() {
                goToMainActivity();
                StatHelper.adLoadFail("穿山甲", "开屏广告", "887468425", "开屏广告", "加载超时");
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                View view = ad.getSplashView();

                // Removes any earlier child so only this splash view is shown.
                splashContainer.removeAllViews();
                StatHelper.adLoadSuccess("穿山甲", "开屏广告", "887468425", "开屏广告");
                //将SplashView 添加到ViewGroup中
                splashContainer.addView(view);
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // A single click is reported as click, download start and download
                        // completed together.
                        StatHelper.adClick("穿山甲", "开屏广告", "887468425", "开屏广告");
                        StatHelper.adDownloadStart("穿山甲", "开屏广告", "887468425", "开屏广告");
                        StatHelper.adDownloadCompleted("穿山甲", "开屏广告", "887468425", "开屏广告");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // One show callback is reported as show start, success and valid together.
                        StatHelper.adShowStart("穿山甲", "开屏广告", "887468425", "开屏广告");
                        StatHelper.adShowSuccess("穿山甲", "开屏广告", "887468425", "开屏广告");
                        StatHelper.adShowValid("穿山甲", "开屏广告", "887468425", "开屏广告");
                    }

                    @Override
                    public void onAdSkip() {
                        // Logs the close and the skip before leaving.
                        StatHelper.adClose("穿山甲", "开屏广告", "887468425", "开屏广告");
                        StatHelper.adSkip("穿山甲", "开屏广告", "887468425", "开屏广告");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Countdown end leaves without any stats call.
                        goToMainActivity();
                    }
                });
            }
        }, adTimeOut);
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Because finish runs after GameActivity starts, pressing Back in the game does not return
        // to the splash.
        startActivity(new Intent(SplashAdActivity.this, GameActivity.class));
        splashContainer.removeAllViews();
        finish();
    }

    /**
     * 屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks these keys as handled, so Back does not close the splash while the
        // ad runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("WrongConstant")
    public void openAndroidLStyle() {
        // API 21+ gets a transparent status bar drawn over full-screen content. API 19–20 use the
        // translucent flag instead, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * Fetches the user for this device and channel and caches id, nickname and avatar in shared
     * prefs. Other screens read "shareprefs_user_id" from there; StatHelper.register keeps the id for
     * every stats line.
     */
    protected void userApi() {
        String deviceId = SystemUtils.getDeviceId(this);
        // Logs the IMEI separately from the device id that is sent.
        Logs.i("getIMEI="+SystemUtils.getIMEI(this));
        String channel = ManifestValueUtil.getREPL_CHANNEL_NAME(this);
        Map<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("channel_name", channel);
        params.put("package_name", AppInfoUtils.getPackageName(this));
        params.put("version_name", AppInfoUtils.getVersionName(this));
        // The version code is turned into a string by concatenation.
        params.put("version_code", AppInfoUtils.getVersionCode(this)+"");
        // The cache key is the simple class name, "SplashAdActivity".
        disposable = EasyHttp.get("/summon/v1/userinfo?").params(params).cacheKey(this.getClass().getSimpleName()).execute(new EasyCallback(GameUserResult.class, new EasyBaseCallback<GameUserResult>() {
            @Override
            public void success(GameUserResult userResult) {
                GameUserBean userBean = userResult.getData();
                // The id is stringified by concatenation, e.g. 42 becomes "42", before it is
                // stored and registered.
                String userId = userBean.getId()+"";
                Logs.i("userId-->"+userId+"=="+userBean.getNickname()+"--"+userBean.getAvatar());
                SharedPrefs_code_zhaohuan.putValue(SplashAdActivity.this,"shareprefs_user_id",userId);
                StatHelper.register(userId);
                SharedPrefs_code_zhaohuan.putValue(SplashAdActivity.this,"shareprefs_user_name",userBean.getNickname());
                SharedPrefs_code_zhaohuan.putValue(SplashAdActivity.this,"shareprefs_user_avatar",userBean.getAvatar());
            }
            @Override
            public void error(Exception e) {
                // Errors are only printed, so any values stored by an earlier run stay in prefs.
                e.printStackTrace();
            }
        }));
    }

}
