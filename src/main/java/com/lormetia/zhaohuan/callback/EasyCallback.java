/*
 * Adapts an EasyHttp string callback to EasyBaseCallback. The raw body is parsed with Gson into
 * the given class and passed to success only when its code is 10000; every other outcome goes to
 * error.
 */
package com.lormetia.zhaohuan.callback;

import com.google.gson.Gson;
import com.lormetia.zhaohuan.bean.BaseModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class EasyCallback<S> extends SimpleCallBack<String> {

    private EasyBaseCallback baseCallback;
    private Class<S> clazz;

    public EasyCallback(Class clazz, EasyBaseCallback baseCallback) {
        this.baseCallback = baseCallback;
        this.clazz = clazz;
    }

    @Override
    public void onError(ApiException e) {
        baseCallback.error(e);
    }

    @Override
    public void onSuccess(String t) {
        // The cast needs clazz to extend BaseModel. A parse failure, a failed cast or an exception
        // thrown inside success all land in the catch and reach error.
        try {
            S result = new Gson().fromJson(t, clazz);
            if (((BaseModel) result).getCode() == 10000) {
                baseCallback.success(result);
            } else {
                baseCallback.error(new Exception("服务器异常"));
            }
        } catch (Exception e) {
            baseCallback.error(e);
        }
    }
}
