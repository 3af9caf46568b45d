/*
 * Loads an ad creative for one ad slot. load asks ApiControl for the slot's ad, sending the
 * creative history, and onResponse then filters the reply by server code and by whether the
 * creative's space type matches returnType. Only a reply that passes both checks is stored, sets
 * isLoaded and triggers ADLoaded with the caller's result object. Each failure path calls NoAD
 * when a listener exists and posts a tracking point. Layouts read the stored creative through
 * getCreativeBean.
 */
package com.lansator.dfsdk.factory;

import android.content.Context;

import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.constant.Enum.AD_VIEW_ID;
import com.lansator.dfsdk.constant.SystemConstant;
import com.lansator.dfsdk.http.ApiControl;
import com.lansator.dfsdk.http.HttpCallback;
import com.lansator.dfsdk.model.CreativeBean;
import com.lzy.okgo.model.Response;

/**
 * 描述：复写返回AD的type
 */
public abstract class LansaTor_Presenter<T> {
    public Context context;

    private CreativeBean creativeBean;

    public ADListener adListener;

    public volatile String posId;

    public boolean isLoaded = false;


    protected LansaTor_Presenter(Context context) {
        this.context = context;
    }

    /**
     * 获取当前创意数据
     * @return
     */
    public CreativeBean getCreativeBean() {
        return creativeBean;
    }

    /**
     * 根据广告位加载当前广告
     *
     * @param posId
     * @param adListener
     * @param result
     */
    public void load(final String posId, final ADListener adListener, final T result) {
        // The field is set before the request because onResponse reads the field, not this
        // parameter, when it posts tracking points.
        this.posId = posId;
        this.adListener = adListener;
        ApiControl.get().getAdById(posId, SystemConstant.getCreativeHistory(), new HttpCallback<CreativeBean>() {
            @Override
            public void onSuccess(Response<CreativeBean> response) {

                // onResponse has already sent NoAD and the tracking point, so nothing more is done
                // here.
                if (!LansaTor_Presenter.this.onResponse(response, adListener)) {
                    return;
                }
                creativeBean = response.body();
                // Nothing in this class sets the flag back to false.
                isLoaded = true;
                if (adListener != null) {
                    // result is returned untouched, so each subclass chooses, through T, what
                    // object the listener receives.
                    adListener.ADLoaded(result, posId, creativeBean);
                }
            }

            @Override
            public void onError(Response<CreativeBean> response) {
                super.onError(response);
                if (adListener != null) {
                    // The server's own code and message are passed through instead of an AdError
                    // constant.
                    adListener.NoAD(new AdError(response.body().getCode(), response.body().getMsg()));
                }
                ApiControl.get().postPoint(System.currentTimeMillis(), posId, null, "ad_request_fail");
            }
        });
    }

    /**
     * 返回广告Type
     * @return
     */
    public abstract AD_VIEW_ID returnType();

    /**
     * 判断请求是否成功
     * @param response
     * @param adListener
     * @return
     */
    public boolean onResponse(Response<CreativeBean> response, ADListener adListener) {
        // Code 200 means success. Any other code first sends NoAD with that code and then picks
        // the tracking event: 201 posts ad_empty, 202 posts space_error, and anything else posts
        // ad_request_fail.
        if (response.body().getCode() != 200) {
            //加载广告失败
            if (adListener != null) {
                adListener.NoAD(new AdError(response.body().getCode(), response.body().getMsg()));
            }
            if (response.body().getCode() == 201) {
                //当前广告为空
                ApiControl.get().postPoint(System.currentTimeMillis(), posId, null, "ad_empty");
            } else if (response.body().getCode() == 202) {
                //广告位错误
                ApiControl.get().postPoint(System.currentTimeMillis(), posId, null, "space_error");
            } else {
                ApiControl.get().postPoint(System.currentTimeMillis(), posId, null, "ad_request_fail");
            }
            return false;
        }

        // This check runs only after code 200, and it reads data and creative from the body
        // directly.
        if (!checkType(returnType(), response.body().getData().getCreative().getSpace_type_id())) {
            //广告位不可用
            if (adListener != null) {
                adListener.NoAD(AdError.getByCode(AdError.AdError_ERROR_SPACEID_CODE));
            }
            ApiControl.get().postPoint(System.currentTimeMillis(), posId, null, "ad_request_fail");
            return false;
        }
        return true;
    }

    /**
     * 校对广告位相关
     * @param checkType
     * @param serverTypeId
     * @return
     */
    private boolean checkType(AD_VIEW_ID checkType, long serverTypeId) {
        // For example, a BANNER_AD or POP_AD presenter accepts space_type_id 2 and rejects 1. Any
        // type not listed falls through to false.
        switch (checkType) {
            case SPLASH_AD:
                //开屏广告
                return serverTypeId == 1L;
            case BANNER_AD:
            case POP_AD:
                //横幅及插屏广告
                return serverTypeId == 2L;
            case VIDEO_AD:
                //激励视频广告
                return serverTypeId == 3L;
        }
        return false;

    }
}
