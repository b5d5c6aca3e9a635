/*
 * Counts down to an order's automatic close, rewriting a TextView once a second with the time left
 * and calling an optional listener at the end. onTick splits the remaining milliseconds into
 * hours, minutes and seconds and wraps the text in the order_close_countdown format string.
 * onFinish only notifies the listener and leaves the last text in place.
 */
package com.lanvozo.module_order.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_order.R;

public class OrderCloseCountDownTimer extends CountDownTimer {
    private TextView timerText;
    private OrderCloseFinishListener finishListener;

    public OrderCloseCountDownTimer(TextView timerText, long millisInFuture) {
        // A tick interval of 1000 ms makes the text change once per second.
        super(millisInFuture, 1000);
        this.timerText = timerText;
    }

    public void setOnFinishListener(OrderCloseFinishListener listener) {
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
        // Example: 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5 s, shown as 01, 02 and 05 with
        // the h, m and s unit strings. Hours wrap at 24, so 25 h shows as 01.
        long seconds = (millisUntilFinished / 1000) % 60;
        long minutes = (millisUntilFinished / 1000 / 60) % 60;
        long hours = (millisUntilFinished / 1000 / 60 / 60) % 24;

        StringBuilder stringBuilder = new StringBuilder();
        // Hours are left out entirely at zero, while minutes and seconds are always printed with
        // two digits.
        if (hours > 0) {
            if (hours < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hours);
            stringBuilder.append(DisplayUtils.getStringFromContext(timerText.getContext(),R.string.h));
        }

        if (minutes < 10) {
            stringBuilder.append("0");
        }

        stringBuilder.append(minutes);
        stringBuilder.append(DisplayUtils.getStringFromContext(timerText.getContext(),R.string.m));

        if (seconds < 10) {
            stringBuilder.append("0");
        }

        stringBuilder.append(seconds);
        stringBuilder.append(DisplayUtils.getStringFromContext(timerText.getContext(),R.string.s));

        timerText.setText(
                String.format(
                        DisplayUtils.getStringFromContext(timerText.getContext(), R.string.order_close_countdown),
                        stringBuilder.toString()
                )
        );
    }

    public interface OrderCloseFinishListener {
        void onFinished();
    }
}
