package com.lanvozo.module_common.ui.widget;

import android.widget.TextView;

/**
 * RemainingTimeCounter under the name the module_main home adapter uses; release() detaches the
 * text view.
 */
public class ActivityCountDownTimer extends RemainingTimeCounter {

    public ActivityCountDownTimer(TextView textView, long remaining) {
        super(textView, remaining);
    }

    public ActivityCountDownTimer(TextView textView, long remaining, boolean withPrefix) {
        super(textView, remaining, withPrefix);
    }

    public void release() {
        clearTextView();
    }
}
