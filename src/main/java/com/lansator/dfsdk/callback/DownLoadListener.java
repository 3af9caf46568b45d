package com.lansator.dfsdk.callback;

/**
 * Download progress of the app an ad offers; the ad's screen shows it.
 */
public interface DownLoadListener {
    void onDownLoadStart();

    void onDownLoadFinish();

    /**
     * @param progress a fraction, 0 to 1
     */
    void downloadProgress(double progress);

    void onDownLoadError();
}
