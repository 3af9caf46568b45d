package com.lansator.dfsdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lansator.dfsdk.LansaTor;
import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.factory.AdError;
import com.lansator.dfsdk.factory.LansaTor_Presenter;
import com.lansator.dfsdk.factory.build.LansaTorADListenerFactory;
import com.lansator.dfsdk.factory.build.LansaTorFactorBuild;
import com.lansator.dfsdk.factory.imp.RewardPresenter;
import com.lansator.dfsdk.http.ApiControl;

/**
 * Reward video ad (space type 3): load(), then show() once ADLoaded came; the video plays in
 * FullVideoActivity, which calls ADExposure when the reward is earned.
 */
public class LansaTor_RewardAD extends LansaTor_BaseAD {
    private final Context context;
    private final String posId;
    private final LansaTor_Presenter presenter;

    public LansaTor_RewardAD(Context context, String posId, ADListener adListener) {
        this.context = context;
        this.posId = posId;
        this.adListener = adListener;
        this.presenter = LansaTorFactorBuild.build(context).getPresenter(LansaTor_RewardAD.class);
    }

    /**
     * The same checks as LansaTor_BaseView.load: an SDK initialised with the Application (1000)
     * and an app id (1001).
     */
    public void load() {
        if (LansaTor.getContext() == null || !(LansaTor.getContext() instanceof Application)) {
            if (adListener != null)
                adListener.NoAD(AdError.getByCode(AdError.AdError_ERROR_INIT_CODE));
            return;
        }
        if (TextUtils.isEmpty(LansaTor.get().getAppId())) {
            if (adListener != null)
                adListener.NoAD(AdError.getByCode(AdError.AdError_NULL_APPID_CODE));
            return;
        }
        presenter.load(posId, adListener, this);
    }

    /**
     * Opens the video screen, or reports 1004 when no ad is loaded.
     */
    public void show() {
        if (!presenter.isLoaded) {
            if (adListener != null)
                adListener.NoAD(AdError.getByCode(AdError.AdError_UN_LOAD_CODE));
            return;
        }
        LansaTorADListenerFactory.getInstance().lansaTor_baseAD = this;
        ApiControl.get().postPoint(System.currentTimeMillis(), posId, presenter.getCreativeBean(), "ad_show_start");
        Intent intent = ((RewardPresenter) presenter).getIntent();
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
