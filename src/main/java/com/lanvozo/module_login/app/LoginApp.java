/*
 * Declares the login module's application class, adding nothing to BaseApplication.
 */
package com.lanvozo.module_login.app;

import com.lanvozo.module_common.app.BaseApplication;

public class LoginApp extends BaseApplication {
}
