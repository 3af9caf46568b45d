/*
 * Base ad container view that gets its layout and presenter from a factory keyed by the concrete
 * subclass, then runs ads through load(), show() and the first draw. load() checks SDK setup and
 * hands posId and the listener to the presenter. show() works only once the presenter reports
 * isLoaded: it logs a show-start point and has the layout render into this view. onDraw reports
 * the impression once children exist, and the layout's clear callback is forwarded to the listener
 * as a dismissal.
 */
package com.lansator.dfsdk.view.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lansator.dfsdk.LansaTor;
import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.factory.AdError;
import com.lansator.dfsdk.factory.LansaTor_Layout;
import com.lansator.dfsdk.factory.LansaTor_Presenter;
import com.lansator.dfsdk.factory.build.LansaTorFactorBuild;
import com.lansator.dfsdk.http.ApiControl;

public abstract class LansaTor_BaseView extends FrameLayout {
    public  ADListener adListener;
    public LansaTor_Layout lansaTor_layout;
    public LansaTor_Presenter lansaTor_presenter;
    public volatile String posId;
    /**
     * Guards onDraw so the impression point and ADPresent fire at most once per view instance,
     * since nothing resets it.
     */
    private boolean isExposure = false;
    public LansaTor_BaseView(Context context, String posId) {
        this(context, posId, null);
    }

    public LansaTor_BaseView(Context context, String posId, ADListener adListener) {
        super(context);
        this.posId = posId;
        if (adListener != null) {
            this.adListener = adListener;
        }
        initFactory(context);
    }

    public LansaTor_BaseView(Context context, AttributeSet attrs, String posId) {
        this(context, attrs, posId, null);
    }

    public LansaTor_BaseView(Context context, AttributeSet attrs, int defStyleAttr, String posId) {
        this(context, attrs, defStyleAttr, posId, null);
    }

    public LansaTor_BaseView(Context context, AttributeSet attrs, String posId, ADListener adListener) {
        super(context, attrs);
        this.posId = posId;
        if (adListener != null) {
            this.adListener = adListener;
        }
        initFactory(context);
    }

    public LansaTor_BaseView(Context context, AttributeSet attrs, int defStyleAttr, String posId, ADListener adListener) {
        super(context, attrs, defStyleAttr);
        this.posId = posId;
        if (adListener != null) {
            this.adListener = adListener;
        }
        initFactory(context);
    }



    private void initFactory(Context context) {
        // FrameLayout skips onDraw by default; without this the impression check in onDraw would
        // never run.
        setWillNotDraw(false);

        // Keyed by this.getClass(), so each subclass gets the layout and presenter registered for
        // its own type.
        lansaTor_layout = LansaTorFactorBuild.build(context).getLayout(this.getClass());
        lansaTor_presenter = LansaTorFactorBuild.build(context).getPresenter(this.getClass());
        lansaTor_layout.setClearWithDismiss(new LansaTor_Layout.ClearWithDismiss() {
            @Override
            public void onClear() {
                // Reads the adListener field when the clear fires, so a listener set later through
                // setAdListener still receives the dismissal.
                if (adListener != null) {
                    adListener.ADDismissed(LansaTor_BaseView.this);
                }
            }
        });

    }

    public void load() {


        // Setup is checked before the presenter is used: a missing or non-Application SDK context
        // gives the init error, and an empty app id gives the null-appid error. Each failure
        // reports NoAD and returns.
        if (LansaTor.getContext() == null || !(LansaTor.getContext() instanceof Application)) {
            if (adListener != null)
                adListener.NoAD(AdError.getByCode(AdError.AdError_ERROR_INIT_CODE));
            return;
        }
        if(TextUtils.isEmpty(LansaTor.get().getAppId())){
            if (adListener != null)
                adListener.NoAD(AdError.getByCode(AdError.AdError_NULL_APPID_CODE));
            return;
        }
        lansaTor_presenter.load(posId,adListener,this);
    }
    public void show() {

        // Calling show() before loading finishes gives NoAD with the unloaded error instead of
        // rendering.
        if (lansaTor_presenter != null && lansaTor_presenter.isLoaded) {
            ApiControl.get().postPoint(System.currentTimeMillis(), posId, lansaTor_presenter.getCreativeBean(), "ad_show_start");
            lansaTor_layout.show(lansaTor_presenter,adListener);
            lansaTor_layout.inflater(this);
        } else if (adListener != null) {
            adListener.NoAD(AdError.getByCode(AdError.AdError_UN_LOAD_CODE));
        }
    }
    public void setAdListener(ADListener adListener) {
        this.adListener = adListener;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Report the impression only on the first draw after show() has added the ad's layout
        if (!isExposure && getChildCount() > 0) {
            ApiControl.get().postPoint(System.currentTimeMillis(), posId, lansaTor_presenter.getCreativeBean(), "ad_impression");
            if(adListener!=null)
            adListener.ADPresent();
            // Set after reporting, so later redraws of the same view skip both the point and the
            // callback.
            isExposure = true;
        }
    }
}
