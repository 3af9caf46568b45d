// Stand-in for RxEasyHttp's ApiException (com.zhouyou.http, served by no registry): the failure
// EasyHttp hands to a callback, wrapping the connection error or the non-2xx status.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    public ApiException(Throwable throwable) {
        super(throwable.getMessage(), throwable);
    }
}
