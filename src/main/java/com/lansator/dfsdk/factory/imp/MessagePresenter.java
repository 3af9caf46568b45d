/*
 * Presenter for the pop-up message ad: it reports AD_VIEW_ID.POP_AD, and getInstance builds a new
 * instance on every call through the private constructor.
 */
package com.lansator.dfsdk.factory.imp;

import android.content.Context;

import com.lansator.dfsdk.constant.Enum.AD_VIEW_ID;
import com.lansator.dfsdk.factory.LansaTor_Presenter;
import com.lansator.dfsdk.view.base.LansaTor_BaseView;

public class MessagePresenter extends LansaTor_Presenter<LansaTor_BaseView> {

    private MessagePresenter(Context context) {
        super(context);
    }

    public static MessagePresenter getInstance(Context context) {
        return new MessagePresenter(context);
    }

    @Override
    public AD_VIEW_ID returnType() {
        return AD_VIEW_ID.POP_AD;
    }
}
