/*
 * Plays a rewarded full-screen video for the CreativeBean passed in the intent, then shows an end
 * card. The video callbacks drive the flow. onPrepared hides the spinner and reports the
 * impression. onProgress reveals controls, counts down, and grants the reward once the position
 * passes the creative's reward fraction. onCompletion switches to the end card and grants the
 * reward if not yet given. doReward runs once and then enables back and the close icon. Clicks and
 * download progress go to or come from adListener, updating both button labels.
 */
package com.lansator.dfsdk.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lansator.dfsdk.R;
import com.lansator.dfsdk.factory.build.LansaTorADListenerFactory;
import com.lansator.dfsdk.http.ApiControl;
import com.lansator.dfsdk.model.Creative;
import com.lansator.dfsdk.model.CreativeBean;
import com.lansator.dfsdk.utils.Utils;
import com.lansator.dfsdk.utils.glide.ImgLoader;
import com.lansator.dfsdk.view.listvideo.ListVideoView;

public class FullVideoActivity extends AdBaseActivity implements View.OnClickListener {

    private ListVideoView video_view;
    private ImageView closeIcon;
    private TextView time;
    private TextView end;
    private TextView title;
    private ImageView fill_background;
    private ImageView app_icon;
    private TextView info;
    private TextView btn_text;
    private TextView loading_app_name;
    private TextView loading_app_info;
    private TextView loading_app_btn;
    private ImageView loading_img;
    private View download_view;
    private ProgressBar tv_download_progressBar;
    /**
     * Makes doReward act once per initData. It also stops the countdown from being shown again
     * after the reward.
     */
    private boolean isReward = false;
    /**
     * Set by onPrepared and read by the delayed runnable that decides whether to show the spinner.
     */
    private volatile boolean isShowing = false;
    private View loading_view;
    private View show_video_view;
    private View progress;
    private String posId;
    private CreativeBean creativeBean;
    /**
     * True until the first click is delivered to the listener, and passed along with that click.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, so the base window flags are applied first.
        setContentView(R.layout.dft_activity_reward_view);
        initView();
        CreativeBean ad = null;
        try {
            // A missing or wrong extra, or a null ad passed to initData, is caught here, and the
            // screen stays without a video.
            ad = (CreativeBean) getIntent().getSerializableExtra("CreativeBean");
            // posId must be set before initData, because the impression and click callbacks send
            // it.
            posId = getIntent().getStringExtra("posId");
            initData(ad);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initView() {
        video_view = findViewById(R.id.video_view);
        closeIcon = findViewById(R.id.close);
        app_icon = findViewById(R.id.app_icon);
        loading_img = findViewById(R.id.loading_img);
        time = findViewById(R.id.time);
        end = findViewById(R.id.end);
        title = findViewById(R.id.title);
        loading_app_name = findViewById(R.id.loading_app_name);
        loading_app_info = findViewById(R.id.loading_app_info);
        loading_app_btn = findViewById(R.id.loading_app_btn);
        info = findViewById(R.id.info);
        btn_text = findViewById(R.id.btn_text);
        loading_view = findViewById(R.id.loading_view);
        fill_background = findViewById(R.id.fill_background);
        show_video_view = findViewById(R.id.show_video_view);
        tv_download_progressBar = findViewById(R.id.tv_download_progressBar);
        download_view = findViewById(R.id.download_view);
        progress = findViewById(R.id.progress);
        // Both animations start when the views are bound, before any data, and loop until the
        // activity is destroyed.
        playRotation(btn_text);
        playScale(loading_app_btn);
        download_view.setOnClickListener(this);
        loading_app_btn.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        video_view.setOnClickListener(this);
        end.setOnClickListener(this);
    }


    private void initData(CreativeBean creativeBean) {
        this.creativeBean = creativeBean;
        // A missing data or creative throws here, and onCreate catches it.
        Creative creative = creativeBean.getData().getCreative();
        video_view.setVideoPath(creative.getVideo_url());
        title.setText(creative.getApp_name());
        loading_app_name.setText(creative.getApp_name());
        isReward = false;
        // Both the in-video button and the end-card button get the same label, with a default when
        // the creative gives none.
        btn_text.setText(TextUtils.isEmpty(creative.getBtn_text()) ? "立即下载" : creative.getBtn_text());
        loading_app_btn.setText(TextUtils.isEmpty(creative.getBtn_text()) ? "立即下载" : creative.getBtn_text());
        info.setText(TextUtils.isEmpty(creative.getApp_desc()) ? "" : creative.getApp_desc());
        loading_app_info.setText(TextUtils.isEmpty(creative.getApp_desc()) ? "" : creative.getApp_desc());
        video_view.setAdjustAllShow(true);
        video_view.setOnVideoPreparedListener(new ListVideoView.OnVideoPreparedListener() {
            @Override
            public void onPrepared(float duration) {
                isShowing = true;
                progress.setVisibility(View.GONE);
                // The impression and ADPresent are sent when the video reports it is prepared.
                ApiControl.get().postPoint(System.currentTimeMillis(), posId, creativeBean, "ad_impression");
                if (adListener != null) {
                    adListener.ADPresent();
                }
            }
        });

        video_view.setOnVideoProgressUpdateListener(new ListVideoView.OnVideoProgressListener() {
            @Override
            public void onProgress(float progress, long position, float duration) {
                // The countdown is revealed on the first progress tick, but not once the reward
                // has been given.
                if (FullVideoActivity.this.time.getVisibility() == View.GONE && !isReward) {
                    FullVideoActivity.this.time.setVisibility(View.VISIBLE);
                }

                if (FullVideoActivity.this.end.getVisibility() == View.GONE) {
                    FullVideoActivity.this.end.setVisibility(View.VISIBLE);
                }
                if (FullVideoActivity.this.download_view.getVisibility() == View.GONE) {
                    FullVideoActivity.this.download_view.setVisibility(View.VISIBLE);
                }

                // The reward time is used as a fraction of the duration. With 0.8 and 30,000 ms,
                // the reward fires on the first tick past 24,000 ms.
                if (position > duration * creative.getVideo_reward_time() && !isReward) {
                    doReward(creativeBean);
                }
                // Whole seconds left, truncated. At 12,500 ms of 30,000, it shows 17.
                FullVideoActivity.this.time.setText((int) ((duration - position) / 1000) + "");
            }
        });
        video_view.setOnVideoCompletionListener(new ListVideoView.OnVideoCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion swaps the video for the end card. doReward ignores the call if
                // progress already rewarded.
                loading_view.setVisibility(View.VISIBLE);
                show_video_view.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                doReward(creativeBean);
            }
        });
        video_view.setLooping(false);
        // Every listener is registered before preparation starts, so no callback is missed.
        video_view.prepareAsync();
        ImgLoader.display(this, creative.getApp_icon().trim(), app_icon);
        ImgLoader.display(this, creative.getApp_icon().trim(), loading_img);
        // An empty string is passed when the creative has no image URL.
        ImgLoader.displayCornersBlur(this, (!TextUtils.isEmpty(creative.getImage_url()) ? creative.getImage_url().trim() : ""), fill_background);
        // The video section starts visible and the end card starts hidden.
        loading_view.setVisibility(View.GONE);
        show_video_view.setVisibility(View.VISIBLE);
        // The spinner appears only if the video is still unprepared after 1 s, so fast loads never
        // show it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isShowing) {
                    progress.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        if (video_view != null) {
            // Playback is stopped before the base onDestroy clears the handler.
            video_view.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Reports dismissal with the factory's current ad, then finishes. The close icon only
        // becomes visible after the reward.
        if (view.getId() == R.id.close) {
            if (adListener != null) adListener.ADDismissed(LansaTorADListenerFactory.getInstance().lansaTor_baseAD);
            finish();
        }
        // Three targets count as the ad click. They are reported only when a listener and an ad
        // are both present.
        if (view.getId() == R.id.download_view || view.getId() == R.id.loading_app_btn || view.getId() == R.id.end) {
            if (adListener != null && creativeBean != null) {
                adListener.ADClicked(posId, creativeBean, isFirst,FullVideoActivity.this);
                isFirst = false;
            }

        }

    }

    private void doReward(CreativeBean creativeBean) {
        if (isReward) {
            return;
        }
        isReward = true;
        // The end button slides 40 dp to the left over 500 ms to make room for the close icon.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(end, "translationX", 0, -Utils.dp2px(FullVideoActivity.this, 40));
        objectAnimator.setDuration(500);
        objectAnimator.start();
        // One second after the reward, back is enabled and the close icon fades in over 500 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setCanBack(true);
                FullVideoActivity.this.closeIcon.setVisibility(View.VISIBLE);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(closeIcon, "alpha", 0.0f, 1.0f);
                objectAnimator.setDuration(500);
                objectAnimator.start();
            }
        }, 1000);
        // ADExposure is sent at reward time, not at impression.
        if (adListener != null) adListener.ADExposure();
        //上报奖励
        ApiControl.get().postReward(creativeBean.getData().getTrans_id(), System.currentTimeMillis() + "");
    }


    @Override
    public void onDownLoadStart() {
        // Download callbacks rewrite both buttons so the video view and the end card agree.
        btn_text.setText("正在下载");
        loading_app_btn.setText("正在下载");
    }

    @Override
    public void onDownLoadFinish() {
        btn_text.setText("立即打开");
        loading_app_btn.setText("立即打开");
    }

    @Override
    public void downloadProgress(double progress) {
        // Progress is taken as a fraction, so 0.25 is shown as format2 of 25 followed by a percent
        // sign.
        btn_text.setText(Utils.format2(progress * 100) + "%");
        loading_app_btn.setText(Utils.format2(progress * 100) + "%");
    }

    @Override
    public void onDownLoadError() {
    }
}
