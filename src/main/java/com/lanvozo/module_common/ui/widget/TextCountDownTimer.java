/*
 * Counts down once per second and writes the remaining time into a TextView as "MM:SS", or as
 * "HH:MM:SS" when at least an hour is left. The constructor shows the starting value at once,
 * onTick refreshes it, and reset cancels the countdown and clears the finish listener.
 */
package com.lanvozo.module_common.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 简单的倒计时
 */
public class TextCountDownTimer extends CountDownTimer {

    private OnFinishListener onFinishListener;
    private TextView textView;

    /**
     * secondsInFuture is passed to CountDownTimer as milliseconds and formatted as milliseconds
     * too, so 90_000 displays "01:30".
     */
    public TextCountDownTimer(TextView textView, long secondsInFuture) {
        super(secondsInFuture, 1_000);
        this.textView = textView;
        textView.setText(formatRemaining(secondsInFuture));
    }

    /**
     * Negative input gives "00:00:00". Hours wrap at 24, so 90_000_000 ms, which is 25 hours,
     * shows "01:00:00".
     */
    private String formatRemaining(long remainSeconds) {
        if(remainSeconds < 0) {
            return "00:00:00";
        }
        remainSeconds /= 1_000;
        long second = remainSeconds%60;
        long minute = remainSeconds/60%60;
        long hour = remainSeconds/60/60%24;

        StringBuilder builder = new StringBuilder();

        if(hour > 0) {
            if(hour < 10) {
                builder.append("0");
            }
            builder.append(hour);
            builder.append(":");
        }
        if(minute < 10) {
            builder.append("0");
        }
        builder.append(minute);
        builder.append(":");

        if(second < 10) {
            builder.append("0");
        }
        builder.append(second);
        return builder.toString();
    }

    public void reset() {
        cancel();
        setOnFinishListener(null);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public void onFinish() {
        if(onFinishListener != null) {
            onFinishListener.onFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(formatRemaining(millisUntilFinished));
    }

    public interface OnFinishListener {
        void onFinished();
    }
}
