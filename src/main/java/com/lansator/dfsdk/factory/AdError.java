/*
 * Holds one ad error as a code, a message and an optional exception. The static map links the
 * seven fixed codes 1000 to 1006 to their Chinese messages and is filled once when the class
 * loads. getByCode builds a new instance from that map, while presenters also build instances
 * directly from server-sent codes.
 */
package com.lansator.dfsdk.factory;

import java.util.HashMap;
import java.util.Map;

public class AdError {

    //错误码定制
    public static final int AdError_ERROR_INIT_CODE     = 1000;//初始化失败
    public static final int AdError_NULL_APPID_CODE     = 1001;//appId为空
    public static final int AdError_ERROR_SPACEID_CODE  = 1002;//SpaceId不匹配
    public static final int AdError_NULL_DATA_CODE      = 1003;//数据为空
    public static final int AdError_UN_LOAD_CODE        = 1004;//未加载
    public static final int AdError_ERROR_API_CODE      = 1005;//网络出错
    public static final int AdError_AD_SHOWING_CODE     = 1006;//存在展示的广告

    //错误信息
    private static final String AdError_ERROR_INIT_MSG  = "初始化失败或未初始化";
    private static final String AdError_NULL_APPID_MSG  = "未设置appId或appId为空";
    private static final String AdError_ERROR_SPACEID_MSG  = "广告位ID不匹配";
    private static final String AdError_NULL_DATA_MSG   = "数据为空，请确认该广告位数据";
    private static final String AdError_UN_LOAD_MSG   = "为初始化或初始化失败";
    private static final String AdError_ERROR_API_MSG   = "网络请求失败";
    private static final String AdError_AD_SHOWING_MSG   = "当前存在该类型广告在展示";

    //错误map
    public static final Map<Integer, String> errMap = new HashMap<>();
    static {
        // The map was just created, so it is already empty here; put then fills one entry per
        // constant code.
        errMap.clear();
        errMap.put(AdError_ERROR_INIT_CODE,AdError_ERROR_INIT_MSG);
        errMap.put(AdError_NULL_APPID_CODE,AdError_NULL_APPID_MSG);
        errMap.put(AdError_ERROR_SPACEID_CODE,AdError_ERROR_SPACEID_MSG);
        errMap.put(AdError_NULL_DATA_CODE,AdError_NULL_DATA_MSG);
        errMap.put(AdError_UN_LOAD_CODE,AdError_UN_LOAD_MSG);
        errMap.put(AdError_ERROR_API_CODE,AdError_ERROR_API_MSG);
        errMap.put(AdError_AD_SHOWING_CODE,AdError_AD_SHOWING_MSG);
    }

    /**
     * This may hold a server code that is not in errMap, such as the body code passed through by
     * LansaTor_Presenter.
     */
    private int errorCode;

    private String errorMsg;

    /**
     * This is set only by the three-argument constructor or by setException, and is null
     * otherwise.
     */
    private Exception e;

    /**
     * 根据码
     * @return
     */
    public static AdError getByCode(int code){return new AdError(code, errMap.get(code));}


    /**
     * getByCode reaches here through errMap.get, so a code missing from the map, for example
     * getByCode(9999), gives an instance whose errorMsg is null.
     */
    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public AdError(int errorCode, String errorMsg, RuntimeException e) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.e = e;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Exception getException() {
        return e;
    }

    public void setException(Exception e) {
        this.e = e;
    }
}
