/*
 * Application class for the shop module; it adds nothing to BaseApplication.
 */
package com.lanvozo.module_shop.app;

import com.lanvozo.module_common.app.BaseApplication;

public class ShopApp extends BaseApplication{
}
