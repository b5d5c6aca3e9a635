package com.lanvozo.module_common.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps emoji and other characters outside the XML character range (see InvalidCharWatcher) out
 * of a text field: they are removed as soon as they are typed or pasted.
 */
public class InputLimitWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (InvalidCharWatcher.containsInvalidChar(String.valueOf(s.charAt(i)))) {
                s.delete(i, i + 1);
                i = Math.min(i, s.length());
            }
        }
    }
}
