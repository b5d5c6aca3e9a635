/*
 * Application class for the coupon module; it adds nothing to BaseApplication.
 */
package com.lanvozo.module_coupon.app;

import com.lanvozo.module_common.app.BaseApplication;

public class CouponApp extends BaseApplication {
}
