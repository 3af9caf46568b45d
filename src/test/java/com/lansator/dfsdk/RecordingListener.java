/*
 * Records every ADListener callback in public fields for the tests to check. The lists keep both
 * order and count, loaded holds only the last bean, and present and exposure count their calls.
 */
package com.lansator.dfsdk;

import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.callback.DownLoadListener;
import com.lansator.dfsdk.factory.AdError;
import com.lansator.dfsdk.model.CreativeBean;

import java.util.ArrayList;
import java.util.List;

/** Keeps what an ad tells its listener, for the SDK's tests. */
public class RecordingListener implements ADListener {
    /**
     * Only the AdError code is kept, so tests compare against plain integer lists.
     */
    public final List<Integer> errors = new ArrayList<>();
    public final List<Boolean> clicks = new ArrayList<>();
    public final List<Object> dismissed = new ArrayList<>();
    public final List<Long> ticks = new ArrayList<>();
    public CreativeBean loaded;
    public int present;
    public int exposure;

    @Override public void NoAD(AdError adError) { errors.add(adError.getErrorCode()); }
    @Override public void ADLoaded(Object ad, String posId, CreativeBean bean) { loaded = bean; }
    /**
     * Each click adds just the first flag; the posId, bean and DownLoadListener are dropped.
     */
    @Override public void ADClicked(String posId, CreativeBean bean, boolean first, DownLoadListener l) { clicks.add(first); }
    @Override public void ADDismissed(Object ad) { dismissed.add(ad); }
    @Override public void ADTick(long millis) { ticks.add(millis); }
    @Override public void ADPresent() { present++; }
    @Override public void ADExposure() { exposure++; }
}
