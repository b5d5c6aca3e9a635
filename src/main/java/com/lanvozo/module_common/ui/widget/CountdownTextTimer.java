/*
 * Counts down once per second and writes the remaining time into a TextView as hh:mm:ss, or mm:ss
 * below an hour, then calls an optional listener when the countdown ends.
 */
package com.lanvozo.module_common.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownTextTimer extends CountDownTimer {

    private OnFinishListener finishListener;

    private String label;
    private TextView textView;

    public CountdownTextTimer(TextView textView, String label, long millisInFuture) {
        // The tick interval is 1000 ms, so the text changes once per second.
        super(millisInFuture, 1000);
        this.textView = textView;
        this.label = label;
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onFinish() {
        // The text is not cleared at the end; it keeps the last tick's value.
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // For example, 3,725,000 ms gives 1 h, 2 min and 5 s and shows "01:02:05". Hours are taken
        // modulo 24, so whole days drop out.
        long seconds = millisUntilFinished / 1000 % 60;
        long minutes = millisUntilFinished / (1000 * 60) % 60;
        long hours = millisUntilFinished / (1000 * 60 * 60) % 24;
        StringBuilder builder = new StringBuilder();

        // The hour part appears only when it is non-zero, so 125,000 ms shows "02:05".
        if (hours > 0) {
            if (hours < 10) {
                builder.append("0");
            }
            builder.append(hours);
            builder.append(":");
        }

        if (minutes < 10) {
            builder.append("0");
        }
        builder.append(minutes);
        builder.append(":");

        if (seconds < 10) {
            builder.append("0");
        }
        builder.append(seconds);

        textView.setText(builder.toString());
    }

    public interface OnFinishListener {
        void onFinished();
    }
}
