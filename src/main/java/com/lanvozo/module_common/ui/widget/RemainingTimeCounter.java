/*
 * Counts down once per second and writes the remaining time into a TextView. The text is built by
 * the static formatRemaining, which callers can also use alone to format a duration. Each of the
 * days, hours, minutes and seconds is two digits and followed by its string resource, with an
 * optional "remaining" prefix. The constructor writes the first text at once, so the view is
 * filled before the first tick. clearTextView stops updates while the finish listener still fires.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanvozo.module_common.R;

import com.lanvozo.module_common.utils.DisplayUtils;

/**
 * 时间倒计时器
 */
public class RemainingTimeCounter extends CountDownTimer {

    /**
     * Shows a day part when at least one whole day remains.
     */
    public static final int STYLE_WITH_DAYS = 1;
    /**
     * Omits days, so hours wrap at 24.
     */
    public static final int STYLE_WITHOUT_DAYS = 2;

    // 显示样式
    private int displayStyle = STYLE_WITH_DAYS;
    private boolean withPrefix;
    private OnFinishListener finishListener;

    private TextView textView;

    public RemainingTimeCounter(TextView textView, long remaining) {
        this(textView, remaining, true);
    }

    public RemainingTimeCounter(TextView textView, long remaining, boolean withPrefix) {
        this(textView, remaining, withPrefix, STYLE_WITH_DAYS);
    }

    public RemainingTimeCounter(TextView textView, long remaining, boolean withPrefix, int style) {
        super(remaining, 1000);
        this.textView = textView;
        this.withPrefix = withPrefix;
        displayStyle = style;
        // The first text is written here rather than waiting a full second for onTick.
        textView.setText(formatRemaining(textView.getContext(), remaining, withPrefix, displayStyle));
    }

    public static String formatRemaining(Context context, long remainingTime) {
        return formatRemaining(context, remainingTime, true);
    }

    public static String formatRemaining(Context context, long remaining, boolean withPrefix) {
        return formatRemaining(context, remaining, withPrefix, STYLE_WITH_DAYS);
    }

    public static String formatRemaining(Context context, long remaining, boolean withPrefix, int style) {
        // Negative input clamps to zero, so an expired time shows all parts as 00.
        if (remaining <= 0) remaining = 0;

        long seconds = remaining / 1000 % 60;
        long minutes = remaining / (1000 * 60) % 60;
        long hours = remaining / (1000 * 60 * 60) % 24;
        // Example: 90,061,000 ms gives 1 day, 1 h, 1 min and 1 s.
        long days = remaining / (1000 * 60 * 60 * 24);

        StringBuilder builder = new StringBuilder();
        if (withPrefix) {
            builder.append(DisplayUtils.getStringFromContext(context, R.string.remaining_time)).append(" ");
        }

        // With STYLE_WITHOUT_DAYS, that same 90,061,000 ms loses its day and shows only 01h01m01s,
        // each unit followed by its string resource.
        if (STYLE_WITH_DAYS == style && days > 0) {
            if (days < 10) {
                builder.append("0");
            }
            builder.append(days).append(DisplayUtils.getStringFromContext(context, R.string.d));
        }

        // Unlike CountdownTextTimer, hours are always shown, even when they are zero.
        if (hours < 10) {
            builder.append("0");
        }
        builder.append(hours).append(DisplayUtils.getStringFromContext(context, R.string.h));

        if (minutes < 10) {
            builder.append("0");
        }
        builder.append(minutes).append(DisplayUtils.getStringFromContext(context, R.string.m));

        if (seconds < 10) {
            builder.append("0");
        }
        builder.append(seconds).append(DisplayUtils.getStringFromContext(context, R.string.s));

        return builder.toString();
    }

    /**
     * After this call, ticks stop touching the view, but onFinish still notifies the listener.
     */
    public void clearTextView() {
        textView = null;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void onFinish() {
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The null check lets clearTextView detach the view while the timer keeps running.
        if (textView != null) {
            textView.setText(formatRemaining(textView.getContext(), millisUntilFinished, withPrefix, displayStyle));
        }
    }

    public interface OnFinishListener {
        void onFinished();
    }
}
