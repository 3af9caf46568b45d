package com.lansator.dfsdk.callback;

import com.lansator.dfsdk.factory.AdError;
import com.lansator.dfsdk.model.CreativeBean;

/**
 * What an ad view or ad tells its caller.
 */
public interface ADListener {
    void NoAD(AdError adError);

    /**
     * @param ad the view or ad that loaded
     */
    void ADLoaded(Object ad, String posId, CreativeBean creativeBean);

    /**
     * @param isFirst true only for the first click on that ad
     * @param downLoadListener where the caller reports the download it starts for the click
     */
    void ADClicked(String posId, CreativeBean creativeBean, boolean isFirst, DownLoadListener downLoadListener);

    void ADDismissed(Object ad);

    /**
     * Splash countdown: milliseconds left.
     */
    void ADTick(long millisUntilFinished);

    void ADPresent();

    /**
     * Reward video: the reward was earned.
     */
    void ADExposure();
}
