/*
 * Settings module application whose onCreate only runs BaseApplication's startup.
 */
package com.lanvozo.module_settings.app;

import com.lanvozo.module_common.app.BaseApplication;

public class SettingsApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
