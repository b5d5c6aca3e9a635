/*
 * Application subclass that only runs BaseApplication's own startup and adds nothing.
 */
package com.lanvozo.module_main.app;

import com.lanvozo.module_common.app.BaseApplication;

public class MainApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
