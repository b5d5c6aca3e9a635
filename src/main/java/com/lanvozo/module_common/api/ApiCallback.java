package com.lanvozo.module_common.api;

/**
 * 接口调用回调
 */
public interface ApiCallback<T> {
    /**
     * 成功
     */
    void onSuccess(T response);

    /**
     * 失败
     */
    void onError(Throwable throwable);
}
