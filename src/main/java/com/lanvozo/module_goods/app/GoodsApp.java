/*
 * Application class for the goods module; it inherits all behaviour from BaseApplication
 * unchanged.
 */
package com.lanvozo.module_goods.app;

import com.lanvozo.module_common.app.BaseApplication;

public class GoodsApp extends BaseApplication {
}
