/*
 * Two-outcome callback: success receives the parsed result, error receives any failure.
 */
package com.lormetia.zhaohuan.callback;

public interface EasyBaseCallback<T> {

    void success(T data);

    void error(Exception e);
}
