/*
 * Counts down a refund deadline, rewriting a TextView every second in the refund_countdown format
 * and calling an optional listener when time runs out. It adds a leading day count, so hours wrap
 * at 24 and the remainder is carried by days.
 */
package com.lanvozo.module_order.ui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_order.R;

public class RefundCountDownTimer extends CountDownTimer {
    private TextView timerText;
    private RefundFinishListener finishListener;

    public RefundCountDownTimer(TextView timerText, long millisInFuture) {
        super(millisInFuture, 1000);
        this.timerText = timerText;
    }

    public void setOnFinishListener(RefundFinishListener listener) {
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
        long seconds = (millisUntilFinished / 1000) % 60;
        long minutes = (millisUntilFinished / 1000 / 60) % 60;
        long hours = (millisUntilFinished / 1000 / 60 / 60) % 24;
        // Days counts whole days left: 90,061,000 ms is 25 h 1 min 1 s, giving 1 day, 01 h, 01 min
        // and 01 s.
        int days = (int) Math.ceil((millisUntilFinished / 1000 / 60 / 60) / 24);

        StringBuilder stringBuilder = new StringBuilder();
        // Days are not zero-padded and are dropped at zero. When days is positive but hours is 0,
        // as at exactly 24 h 5 min, the hour part is skipped, giving 1 day 05 min 00 s.
        if (days > 0) {
            stringBuilder.append(days);
            stringBuilder.append(DisplayUtils.getStringFromContext(timerText.getContext(),R.string.days));
        }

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
                        DisplayUtils.getStringFromContext(timerText.getContext(), R.string.refund_countdown),
                        stringBuilder.toString()
                )
        );
    }

    public interface RefundFinishListener {
        void onFinished();
    }
}
