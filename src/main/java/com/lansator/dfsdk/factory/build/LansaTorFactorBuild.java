/*
 * Implements LansaTor_Factory for the ad view classes. build wraps a Context, and each lookup
 * compares the requested class against the known views and returns the matching presenter or
 * layout from that class's getInstance, or null for any class not listed.
 */
package com.lansator.dfsdk.factory.build;

import android.content.Context;

import com.lansator.dfsdk.ad.LansaTor_RewardAD;
import com.lansator.dfsdk.factory.LansaTor_Factory;
import com.lansator.dfsdk.factory.LansaTor_Layout;
import com.lansator.dfsdk.factory.LansaTor_Presenter;
import com.lansator.dfsdk.factory.imp.BannerLayout;
import com.lansator.dfsdk.factory.imp.BannerPresenter;
import com.lansator.dfsdk.factory.imp.MessageLayout;
import com.lansator.dfsdk.factory.imp.MessagePresenter;
import com.lansator.dfsdk.factory.imp.RewardPresenter;
import com.lansator.dfsdk.factory.imp.SplashLayout;
import com.lansator.dfsdk.factory.imp.SplashPresenter;
import com.lansator.dfsdk.view.LansaTor_BannerView;
import com.lansator.dfsdk.view.LansaTor_MessageView;
import com.lansator.dfsdk.view.LansaTor_SplashView;

public class LansaTorFactorBuild {



    /**
     * Each call makes a new Factory. Whether the returned presenters and layouts are shared
     * depends on their own getInstance methods.
     */
    public static LansaTor_Factory build(Context context) {
        return new Factory(context);
    }

    static class Factory implements LansaTor_Factory {

        private Context context;

        /**
         * This constructor is private, so the outer class's build is the only way to create a
         * Factory.
         */
        private Factory(Context context) {
            this.context = context;
        }

        @Override
        public LansaTor_Presenter getPresenter(Class clz) {
            // The comparison is by class identity, so a subclass of LansaTor_BannerView does not
            // match and gets null.
            if (clz == LansaTor_BannerView.class) {
                return BannerPresenter.getInstance(context);
            } else if (clz == LansaTor_SplashView.class) {
                return SplashPresenter.getInstance(context);
            } else if(clz == LansaTor_MessageView.class) {
                return MessagePresenter.getInstance(context);
            } else if( clz == LansaTor_RewardAD.class){
                return RewardPresenter.getInstance(context);
            }
            // Callers must handle null for any class other than the four listed above.
            return null;
        }

        @Override
        public LansaTor_Layout getLayout(Class clz) {
            // LansaTor_RewardAD has a presenter but no layout here, so getLayout returns null for it,
            // as it does for any unlisted class.
            if (clz == LansaTor_BannerView.class) {
                return BannerLayout.getInstance(context);
            } else if (clz == LansaTor_SplashView.class) {
                return SplashLayout.getInstance(context);
            } else if (clz == LansaTor_MessageView.class) {
                return MessageLayout.getInstance(context);
            }
            return null;
        }
    }

}
