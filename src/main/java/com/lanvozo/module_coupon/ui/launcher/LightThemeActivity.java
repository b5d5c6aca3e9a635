/*
 * Launcher entry that sets the app-wide default night mode to always-light and then opens the My
 * Coupon screen through AppRouter. It sets no content view of its own.
 */
package com.lanvozo.module_coupon.ui.launcher;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lanvozo.module_common.router.AppRouter;

public class LightThemeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Force the non-night (light) theme before the activity is created
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // Navigation happens in onCreate, so launching this activity leads straight to the coupon
        // list.
        AppRouter.openMyCoupon();
    }
}
