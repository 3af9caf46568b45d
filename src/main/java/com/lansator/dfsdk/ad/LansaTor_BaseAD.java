package com.lansator.dfsdk.ad;

import com.lansator.dfsdk.callback.ADListener;

/**
 * An ad shown in its own screen. While shown it is LansaTorADListenerFactory's current ad, and the
 * screen reports to its listener.
 */
public abstract class LansaTor_BaseAD {
    public ADListener adListener;
}
