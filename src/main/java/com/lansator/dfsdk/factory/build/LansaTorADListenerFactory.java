/*
 * Lazily created singleton that holds one public LansaTor_BaseAD field. Every caller of
 * getInstance reads and writes that same field.
 */
package com.lansator.dfsdk.factory.build;

import com.lansator.dfsdk.ad.LansaTor_BaseAD;

/**
 * 描述：DFTui广告对象中间商
 */
public class LansaTorADListenerFactory {


    private static LansaTorADListenerFactory lansaTorADListenerFactory;

    private LansaTorADListenerFactory() {

    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized LansaTorADListenerFactory getInstance() {
        if (lansaTorADListenerFactory == null) {
            lansaTorADListenerFactory = new LansaTorADListenerFactory();
        }
        return lansaTorADListenerFactory;
    }

    public LansaTor_BaseAD lansaTor_baseAD;


}
