/*
 * Shows long or short toasts through the application instance, so no Activity is needed. Null or
 * empty text shows nothing.
 */
package com.lanvozo.module_common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.lanvozo.module_common.app.BaseApplication;

public class ToastUtils {
    private ToastUtils() { }

    public static void showLongToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShortToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }

}
