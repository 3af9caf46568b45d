/*
 * Gives the splash ad a view type of its own; every constructor forwards its arguments unchanged
 * to LansaTor_BaseView, where loading, the countdown and display are handled.
 */
package com.lansator.dfsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.view.base.LansaTor_BaseView;

/**
 * Splash ad (space type 1): full image with a skip control, dismissing itself after 6 s. Shown by SplashLayout.
 */
public class LansaTor_SplashView extends LansaTor_BaseView {
    public LansaTor_SplashView(Context context, String posId) {
        super(context, posId);
    }

    public LansaTor_SplashView(Context context, String posId, ADListener adListener) {
        super(context, posId, adListener);
    }

    /**
     * attrs carries layout XML attributes to the base view; posId is still passed in code, since
     * nothing here reads it from attrs.
     */
    public LansaTor_SplashView(Context context, AttributeSet attrs, String posId) {
        super(context, attrs, posId);
    }

    /**
     * defStyleAttr is a theme attribute for the default style, 0 for none, following Android's
     * View constructors.
     */
    public LansaTor_SplashView(Context context, AttributeSet attrs, int defStyleAttr, String posId) {
        super(context, attrs, defStyleAttr, posId);
    }

    public LansaTor_SplashView(Context context, AttributeSet attrs, String posId, ADListener adListener) {
        super(context, attrs, posId, adListener);
    }

    public LansaTor_SplashView(Context context, AttributeSet attrs, int defStyleAttr, String posId, ADListener adListener) {
        super(context, attrs, defStyleAttr, posId, adListener);
    }
}
