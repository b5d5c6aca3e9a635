package com.lanvozo.module_common.entity;

/**
 * Every API answer: code 0 or 200 means success and carries data; other codes carry msg only
 * (RetrofitClient strips their data). requestUrl and cacheControl are added by RetrofitClient.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private String status;
    private T data;
    private String requestUrl;
    private String cacheControl;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getCacheControl() {
        return cacheControl;
    }

    public boolean isSuccess() {
        return code == 0 || code == 200;
    }
}
