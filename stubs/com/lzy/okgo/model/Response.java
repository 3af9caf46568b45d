// Stands in for okgo's com.lzy.okgo.model.Response (no registry serves okgo): a reply's body and,
// for a failed request, its exception.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private Throwable throwable;

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return throwable;
    }

    public void setException(Throwable exception) {
        this.throwable = exception;
    }
}
