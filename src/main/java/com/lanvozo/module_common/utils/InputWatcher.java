package com.lanvozo.module_common.utils;

import android.view.View;
import android.widget.TextView;

/**
 * TextEnableWatcher under the names PhoneVerificationActivity uses: the button is enabled only
 * while every watched field has text.
 */
public class InputWatcher extends TextEnableWatcher {

    public void watch(View button, TextView... views) {
        bind(button, views);
    }

    public void release() {
        removeWatchers();
    }
}
