/*
 * Gives the message ad a view type of its own; every constructor only forwards its arguments,
 * unchanged, to LansaTor_BaseView, which does the loading and display.
 */
package com.lansator.dfsdk.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.view.base.LansaTor_BaseView;

/**
 * Message (pop) ad (space type 2): image, app name, text and button. Shown by MessageLayout.
 */
public class LansaTor_MessageView extends LansaTor_BaseView {
    public LansaTor_MessageView(Context context, String posId) {
        super(context, posId);
    }

    public LansaTor_MessageView(Context context, String posId, ADListener adListener) {
        super(context, posId, adListener);
    }

    /**
     * attrs carries layout XML attributes to the base view; posId is still passed in code, since
     * nothing here reads it from attrs.
     */
    public LansaTor_MessageView(Context context, AttributeSet attrs, String posId) {
        super(context, attrs, posId);
    }

    /**
     * defStyleAttr is a theme attribute for the default style, 0 for none, following Android's
     * View constructors.
     */
    public LansaTor_MessageView(Context context, AttributeSet attrs, int defStyleAttr, String posId) {
        super(context, attrs, defStyleAttr, posId);
    }

    public LansaTor_MessageView(Context context, AttributeSet attrs, String posId, ADListener adListener) {
        super(context, attrs, posId, adListener);
    }

    public LansaTor_MessageView(Context context, AttributeSet attrs, int defStyleAttr, String posId, ADListener adListener) {
        super(context, attrs, defStyleAttr, posId, adListener);
    }
}
