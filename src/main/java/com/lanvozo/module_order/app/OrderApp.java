/*
 * Order-module Application subclass; onCreate only calls through to BaseApplication.
 */
package com.lanvozo.module_order.app;

import com.lanvozo.module_common.app.BaseApplication;

/**
 * 描述：订单 模块 application
 */
public class OrderApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
