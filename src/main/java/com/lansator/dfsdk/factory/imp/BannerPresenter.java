/*
 * Presenter for banner ads: its one override reports AD_VIEW_ID.BANNER_AD, and the private
 * constructor means getInstance returns a fresh instance on each call.
 */
package com.lansator.dfsdk.factory.imp;

import android.content.Context;

import com.lansator.dfsdk.constant.Enum.AD_VIEW_ID;
import com.lansator.dfsdk.factory.LansaTor_Presenter;
import com.lansator.dfsdk.view.base.LansaTor_BaseView;

public class BannerPresenter extends LansaTor_Presenter<LansaTor_BaseView> {
    private BannerPresenter(Context context) {
        super(context);
    }

    public static BannerPresenter getInstance(Context context) {
        return new BannerPresenter(context);
    }

    @Override
    public AD_VIEW_ID returnType() {
        return AD_VIEW_ID.BANNER_AD;
    }

}
