/*
 * Gives the banner ad a view type of its own; loading, display and listener handling live in
 * LansaTor_BaseView, and every constructor here passes its arguments on unchanged.
 */
package com.lansator.dfsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.view.base.LansaTor_BaseView;

/**
 * Banner ad (space type 2): app icon, name and text, with a close icon. Shown by BannerLayout; load(), then show() once loaded.
 */
public class LansaTor_BannerView extends LansaTor_BaseView {
    public LansaTor_BannerView(Context context, String posId) {
        super(context, posId);
    }

    public LansaTor_BannerView(Context context, String posId, ADListener adListener) {
        super(context, posId, adListener);
    }

    /**
     * attrs carries layout XML attributes to the base view; posId still has to be given in code,
     * as no constructor here reads it from attrs.
     */
    public LansaTor_BannerView(Context context, AttributeSet attrs, String posId) {
        super(context, attrs, posId);
    }

    /**
     * defStyleAttr names a theme attribute holding the default style, 0 for none, as in Android's
     * own View constructors.
     */
    public LansaTor_BannerView(Context context, AttributeSet attrs, int defStyleAttr, String posId) {
        super(context, attrs, defStyleAttr, posId);
    }

    public LansaTor_BannerView(Context context, AttributeSet attrs, String posId, ADListener adListener) {
        super(context, attrs, posId, adListener);
    }

    public LansaTor_BannerView(Context context, AttributeSet attrs, int defStyleAttr, String posId, ADListener adListener) {
        super(context, attrs, defStyleAttr, posId, adListener);
    }
}
