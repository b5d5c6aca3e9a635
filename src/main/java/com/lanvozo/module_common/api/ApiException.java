/*
 * Unchecked error that carries a service failure code, its message and the URL of the request that
 * produced it; ExceptionHandler reads all three.
 */
package com.lanvozo.module_common.api;

/**
 * 服务异常
 */
public class ApiException extends RuntimeException {

    /**
     * 错误码
     */
    private int code;
    /**
     * 错误信息
     */
    private String msg;
    /**
     * 所属的接口地址
     */
    private String requestUrl;

    /**
     * The message is kept only in msg and is not passed to RuntimeException, so callers read it
     * through getMsg.
     */
    public ApiException(int code, String msg, String requestUrl) {
        this.code = code;
        this.msg = msg;
        this.requestUrl = requestUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String toString() {
        // The request URL is left out of this text.
        return "ApiException{" +
                "errCode=" + code +
                ", errMsg='" + msg + '\'' +
                '}';
    }

}
