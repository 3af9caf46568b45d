package com.lansator.dfsdk.http;

import android.util.Log;

import com.lzy.okgo.model.Response;

/**
 * Result of an ApiControl request, called on the main thread.
 */
public abstract class HttpCallback<T> {
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Log.e("LansaTor", "ad request failed", response.getException());
    }
}
