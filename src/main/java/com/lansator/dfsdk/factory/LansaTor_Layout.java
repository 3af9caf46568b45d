/*
 * Base class for ad views. The constructor creates the subclass view through getLayout and wires
 * it through bindViewWithTag. inflater attaches that view to a FrameLayout. show copies the
 * presenter's loaded creative and then calls bindAd and setOnclick in that order. Clicks reach the
 * listener through ClickAD, which marks only the first one, and onDismiss forwards to any
 * registered clear callback.
 */
package com.lansator.dfsdk.factory;

import android.content.Context;
import android.view.InflateException;
import android.view.View;
import android.widget.FrameLayout;

import com.lansator.dfsdk.callback.ADListener;
import com.lansator.dfsdk.callback.DownLoadListener;
import com.lansator.dfsdk.exception.LansaTorRunTimeException;
import com.lansator.dfsdk.model.CreativeBean;

/**
 *  描述：布局基类
 */
public abstract class LansaTor_Layout implements DownLoadListener {
    /**
     * 视图
     */
    public View viewGroup;
    /**
     * 广告
     */
    public CreativeBean creativeBean;
    /**
     * 广告监听
     */
    public ADListener adListener;
    /**
     * 广告位ID
     */
    public String posId;

    /**
     * This stays true until the first ClickAD made while a listener is set.
     */
    public boolean isFirstClick = true;

    public Context context;

    ClearWithDismiss clearWithDismiss;//销毁监听

    //初始化
    protected LansaTor_Layout(Context context) {
        this.context = context;
        try {
            // This runs inside the base constructor, so subclass overrides of getLayout and
            // bindViewWithTag run before the subclass's own field initializers.
            initView(context);
        } catch (InflateException e) {
            // InflateException is a RuntimeException, so it can be passed on as the cause.
            throw new LansaTorRunTimeException("LansaTor_Layout Inflate 失败", e);
        }
    }

    /**
     * 初始化组件
     * @param context
     */
    private void initView(Context context) {
        //加载视图
        viewGroup = getLayout(context);
        //绑定组件
        bindViewWithTag(viewGroup);
    }

    /**
     * 添加视图
     * @param frameLayout
     */
    public void inflater(FrameLayout frameLayout) {
        // viewGroup is null here only if getLayout returned null. A later show finds it added.
        if (viewGroup != null) {
            // Only the target frame is compared, so calling show into the same frame again does
            // not add the view a second time.
            if (viewGroup.getParent() != frameLayout) {
                frameLayout.addView(viewGroup);
            }
        } else
            throw new LansaTorRunTimeException("LansaTor_Layout初始化失败");
    }

    /**
     * 显示广告
     *
     * @param presenter
     * @param aDListener
     */
    public void show(LansaTor_Presenter presenter, ADListener aDListener) {
        // The listener and posId are stored before the data check, so they are set even when NoAD
        // is reported.
        this.adListener = aDListener;
        this.posId = presenter.posId;
        // Body, data and creative must all be non-null. Otherwise NoAD gets code 1003, and
        // creativeBean keeps whatever an earlier show stored.
        if (presenter.getCreativeBean() != null && presenter.getCreativeBean().getData() != null && presenter.getCreativeBean().getData().getCreative() != null) {
            this.creativeBean = presenter.getCreativeBean();
            bindAd();
            setOnclick();
        } else {
            aDListener.NoAD(AdError.getByCode(AdError.AdError_NULL_DATA_CODE));
            return;
        }
    }


    /**
     * 绑定组件
     */
    protected abstract void bindViewWithTag(View viewGroup);

    /**
     * 获取布局
     */
    protected abstract View getLayout(Context context);


    /**
     * 绑定广告
     */
    protected abstract void bindAd();


    /**
     * 设置点击监听
     */
    protected abstract void setOnclick();


    /**
     * 销毁修改界面
     */
    public interface ClearWithDismiss {
        void onClear();
    }


    public void onDismiss() {
        if (clearWithDismiss != null) {
            clearWithDismiss.onClear();
        }
    }



    /**
     * 销毁
     * @param clearWithDismiss
     */
    public void setClearWithDismiss(ClearWithDismiss clearWithDismiss) {
        this.clearWithDismiss = clearWithDismiss;
    }


    /**
     * 广告点击
     */
    public void ClickAD() {
        // With no listener the click is dropped and isFirstClick stays true.
        if (adListener != null) {
            adListener.ADClicked(posId, creativeBean, isFirstClick, this);
            // Every later click reports false.
            isFirstClick = false;
        }
    }

    @Override
    public void onDownLoadStart() {
        //空实现
    }

    @Override
    public void onDownLoadFinish() {
        //空实现
    }

    @Override
    public void downloadProgress(double progress) {
        //空实现
    }

    @Override
    public void onDownLoadError() {
        //空实现
    }
}
