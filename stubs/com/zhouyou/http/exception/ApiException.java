// Stand-in for RxEasyHttp's ApiException (com.zhouyou.http, served by no registry): the failure
// EasyHttp hands to a callback, carrying an HTTP status or NETWORK_ERROR.
package com.zhouyou.http.exception;

public class ApiException extends Exception {

    public static final int NETWORK_ERROR = 1002;

    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
