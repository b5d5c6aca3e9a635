/*
 * Enables a button only while every bound text view holds non-blank text. bind attaches one shared
 * TextWatcher to each view, and every text change rechecks all views. removeWatchers detaches that
 * watcher from the last bound views.
 */
package com.lanvozo.module_common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

public class TextEnableWatcher{
    private View button;
    private TextView[] views;
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
             // The button state only changes on a text change, so after bind it keeps its previous
             // enabled state until the first edit.
             button.setEnabled(allFilled(views));
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    private static boolean allFilled(TextView...views) {
        for (TextView view : views) {
            String content = view.getText().toString().trim();
            // Whitespace-only text counts as empty because of the trim. With no views the result
            // is true.
            if(TextUtils.isEmpty(content)) {
                return false;
            }
        }
        return true;
    }

    public void removeWatchers(){
        if (views != null){
            for (TextView view : views) {
                view.removeTextChangedListener(watcher);
            }
        }
    }

    /**
     * Replaces the stored button and views without detaching the watcher from any previously bound
     * views.
     */
    public void bind(View button, TextView...views) {
        this.button = button;
        this.views = views;
        for (TextView view : views) {
            view.addTextChangedListener(watcher);
        }
    }

}
