package com.lansator.dfsdk.constant;

public class Enum {
    /**
     * Ad kinds; each matches one server space type (see LansaTor_Presenter.checkType).
     */
    public enum AD_VIEW_ID {
        SPLASH_AD, BANNER_AD, POP_AD, VIDEO_AD
    }
}
