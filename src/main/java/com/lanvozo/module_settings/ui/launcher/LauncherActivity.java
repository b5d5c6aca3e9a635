/*
 * Entry screen with no layout of its own; on creation it starts SettingActivity.
 */
package com.lanvozo.module_settings.ui.launcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvozo.module_settings.ui.SettingActivity;

public class LauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes no extras, so SettingActivity receives an intent that only names it.
        startActivity(new Intent(this, SettingActivity.class));
    }
}
