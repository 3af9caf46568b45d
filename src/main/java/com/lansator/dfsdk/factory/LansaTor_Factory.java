/*
 * Looks up the presenter and the layout that serve a given ad class.
 */
package com.lansator.dfsdk.factory;

public interface LansaTor_Factory {
    LansaTor_Presenter getPresenter(Class clz);
    LansaTor_Layout getLayout(Class clz);
}
