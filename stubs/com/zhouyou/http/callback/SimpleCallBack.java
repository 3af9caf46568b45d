// Stand-in for RxEasyHttp's SimpleCallBack (com.zhouyou.http, served by no registry): receives the
// reply body or the failure of one EasyHttp request, on the main thread.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class SimpleCallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
