/*
 * Shows one rewarded video ad as soon as the screen opens, and grants a reward only if the ad
 * reported a verified reward before it was closed. onCreate reads the fromPage and type extras,
 * then showRewardAd loads the ad while a progress card is visible. When the SDK reports the video
 * cached, a delayed message to the inner handler shows it. The interaction listener records
 * verification in mRewardVerify, and onAdClose reads that flag to bump local counters, post
 * EventBus events and call addPlainNum before finishing. A load error hides the progress card and
 * finishes after 1.5 seconds.
 */
package com.lormetia.zhaohuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lormetia.zhaohuan.R;
import com.lormetia.zhaohuan.bean.AssetsResult;
import com.lormetia.zhaohuan.callback.EasyBaseCallback;
import com.lormetia.zhaohuan.callback.EasyCallback;
import com.lormetia.zhaohuan.event.GoldEventModel;
import com.lormetia.zhaohuan.event.PageEventModel;
import com.lormetia.zhaohuan.event.PageEventTimesModel;
import com.lormetia.zhaohuan.event.SignEventModel;
import com.lormetia.zhaohuan.utils.SharedPrefs_code_zhaohuan;
import com.lormetia.zhaohuan.utils.StatHelper;
import com.zhouyou.http.EasyHttp;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GameWdActivity extends AppCompatActivity {

    /**
     * Kept as the context for preference reads inside callbacks that run long after onCreate.
     */
    Activity mActivity;
    /**
     * Set only by onRewardVerify when the SDK confirms the reward, and never reset here; while it
     * stays false, onAdClose grants nothing, so closing the ad early yields no reward.
     */
    boolean mRewardVerify = false;

    /**
     * The loaded ad, cleared by the handler right after it is shown so the same ad object is not
     * shown twice.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private String mAdTime;
    /**
     * Becomes true only in onRewardVideoCached; the handler needs it together with a non-null ad
     * before showing anything.
     */
    private boolean mIsLoaded = false;
    private CardView all_progress;
    private String page;
    /**
     * Intent extra key whose value, one of the two fromPage_ constants, selects which local
     * counter onAdClose increments.
     */
    public static String fromPage = "fromPage";
    public static String fromPage_ZhaoHuan_PT = "fromPage_ZhaoHuan_PT";
    public static String fromPage_ZhaoHuan_HH = "fromPage_ZhaoHuan_HH";
    /**
     * Intent extra key whose value (goldCard, Sign or Goods) selects which event onAdClose posts;
     * page and type are checked independently, so both kinds of reward can apply to one ad.
     */
    public static String typeKey = "type";
    public static String goldCard = "goldCard";
    public static String Sign = "Sign";
    public static String Goods = "Goods";
    private String type;
    private Disposable disposable;
    private static final String TAG = "GameWdActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wd);
        all_progress = findViewById(R.id.all_progress);
        mActivity = this;
        // Either extra may be absent; a null then matches none of the checks in onAdClose, because
        // each one is written as constant.equals(value).
        page = getIntent().getStringExtra(fromPage);
        type = getIntent().getStringExtra(typeKey);
        mAdTime = "王者荣耀激励视频";
        // Loading starts at once; besides the progress card the screen shows nothing of its own.
        showRewardAd();
    }

    /**
     * Sends the stored user id to the summon plain-num endpoint, falling back to "10" when no id
     * is stored. On success it posts PageEventTimesModel(1) so listeners can refresh; on failure
     * it only logs the stack trace.
     */
    private void addPlainNum() {
        String id = SharedPrefs_code_zhaohuan.getValue(mActivity, "shareprefs_user_id", "10");
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        disposable = EasyHttp.post("/summon/v1/summon/plain/num?")
                .params(map)
                .cacheKey(this.getClass().getSimpleName())

                .execute(new EasyCallback(AssetsResult.class, new EasyBaseCallback<AssetsResult>() {
                    @Override
                    public void success(AssetsResult assetsResult) {
                        // Posted only after the server accepts the request, not when the ad
                        // closes.
                        EventBus.getDefault().post(new PageEventTimesModel(1));
                    }

                    @Override
                    public void error(Exception e) {
                        e.printStackTrace();

                    }
                }));
    }

    private void showRewardAd() {
        // The card stays visible until onAdShow hides it or a load error finishes the screen.
        all_progress.setVisibility(View.VISIBLE);
        // The device ANDROID_ID is passed to the slot as its required user id.
        String uuid = Settings.Secure.getString(GameWdActivity.this
                .getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Requests a vertical (orientation 1) rewarded video; the reward name and amount go only
        // to the SDK, while the reward actually given is decided in onAdClose.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946065861")
                .setSupportDeepLink(true)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(30)  //奖励的数量
                .setExpressViewAcceptedSize(100, 100)
                .setUserID(uuid)//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(1) //必填参数，期望视频的播放方向：竖直
                .build();
        StatHelper.adLoadStart("穿山甲", "激励视频广告", "946065861", "");
        // On success the SDK first calls onRewardVideoAdLoad with the ad object, then
        // onRewardVideoCached once the video can play; onError takes the place of both.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, s);
                // The reported failure reason is the SDK message when one is given, otherwise a
                // fallback text, with the error code appended in both cases.
                if (!TextUtils.isEmpty(s)) {
                    StatHelper.adLoadFail("穿山甲", "激励视频广告", "946065861", "", s + "--错误code==" + i);
                } else {
                    StatHelper.adLoadFail("穿山甲", "激励视频广告", "946065861", "", "重新加载视频广告code==" + i);
                }
                // The Handler is bound to the thread that calls onError, and finishing waits 1500
                // ms.
                Handler mainHandler = new Handler();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        all_progress.setVisibility(View.GONE);
                        finish();
                    }
                }, 1500);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mttRewardVideoAd = ttRewardVideoAd;
                StatHelper.adLoadSuccess("穿山甲", "激励视频广告", "946065861", "");
                mttRewardVideoAd.setShowDownLoadBar(true);
                // Reset so the ad is not shown before the cached callback arrives.
                mIsLoaded = false;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        all_progress.setVisibility(View.GONE);
                        StatHelper.adShowSuccess("穿山甲", "激励视频广告", "946065861", "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // A single bar click reports the click, download start and download
                        // completed all at once.
                        StatHelper.adClick("穿山甲", "激励视频广告", "946065861", "");
                        StatHelper.adDownloadStart("穿山甲", "激励视频广告", "946065861", "");
                        StatHelper.adDownloadCompleted("穿山甲", "激励视频广告", "946065861", "");
                        Log.e("dd", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // Without a verified reward the close is still reported and the screen
                        // still finishes.
                        if (GameWdActivity.this.mRewardVerify) {
                            //播放完成
                            StatHelper.GameRewardShow();
                            //发放奖励
                            if (fromPage_ZhaoHuan_PT.equals(page)) {
                                // Read, add one, write back: a stored 2 becomes 3; a missing value
                                // counts from 0.
                                int num = SharedPrefs_code_zhaohuan.getValue(mActivity, "shx_prefs_key_putong_times", 0);
                                num++;
                                SharedPrefs_code_zhaohuan.putValue(mActivity, "shx_prefs_key_putong_times", num);
                                // Only the fromPage_ZhaoHuan_PT path also reports to the server;
                                // the fromPage_ZhaoHuan_HH path only updates its local counter.
                                addPlainNum();
                            }
                            if (fromPage_ZhaoHuan_HH.equals(page)) {
                                int num = SharedPrefs_code_zhaohuan.getValue(mActivity, "shx_prefs_key_haohua_times", 0);
                                num++;
                                SharedPrefs_code_zhaohuan.putValue(mActivity, "shx_prefs_key_haohua_times", num);
                            }
                            if (goldCard.equals(type)) {
                                EventBus.getDefault().post(new GoldEventModel());
                            }
                            if (Sign.equals(type)) {
                                EventBus.getDefault().post(new SignEventModel());
                            }
                            if (Goods.equals(type)) {
                                EventBus.getDefault().post(new PageEventModel(1));
                                // With page set to fromPage_ZhaoHuan_PT and type set to Goods,
                                // addPlainNum runs twice for one ad.
                                addPlainNum();
                            }
                        }
                        StatHelper.adClose("穿山甲", "激励视频广告", "946065861", "");
                        // Finishes whether or not a reward was granted.
                        finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("dd", "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        StatHelper.adShowFail("穿山甲", "激励视频广告", "946065861", "", "视频播放错-onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        StatHelper.adShowValid("穿山甲", "激励视频广告", "946065861", "");
                        // A false result leaves the flag as it was, so an earlier true is kept.
                        if (rewardVerify) {
                            GameWdActivity.this.mRewardVerify = true;
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip also records a show start, then the skip itself.
                        StatHelper.adShowStart("穿山甲", "激励视频广告", "946065861", "");
                        StatHelper.adSkip("穿山甲", "激励视频广告", "946065861", "");
                    }
                });
            }


            @Override
            public void onRewardVideoCached() {
                mIsLoaded = true;
                // Shows the ad 100 ms after caching, through the handler, rather than directly
                // inside the SDK callback.
                handler.sendEmptyMessageDelayed(1000, 100);
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the activity;
     * message 1000 is the only one it acts on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    if (mttRewardVideoAd != null && mIsLoaded) { //确保广告加载好后再调用
                        mttRewardVideoAd.showRewardVideoAd(GameWdActivity.this); //展示广告
                        mttRewardVideoAd = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
