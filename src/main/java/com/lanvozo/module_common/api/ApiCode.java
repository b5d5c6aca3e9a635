package com.lanvozo.module_common.api;

/**
 * 接口code
 */
public class ApiCode {
    /**
     * 请求成功的code
     */
    public static final int SUCCESS_CODE = 200;
}
