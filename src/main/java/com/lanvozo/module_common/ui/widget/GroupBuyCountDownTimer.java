/*
 * Counts down a group-buy deadline once per second and shows it in a TextView as a coloured
 * sentence, built from a string resource holding the remaining-count text and the time. The
 * constructor renders the starting value at once, each onTick re-renders, and onFinish notifies
 * the optional listener. reset cancels the countdown and clears that listener, so a cancelled
 * timer reports nothing.
 */
package com.lanvozo.module_common.ui.widget;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_common.R;

/**
 * 拼团倒计时
 */
public class GroupBuyCountDownTimer extends CountDownTimer {

    private OnFinishListener onFinishListener;
    private TextView textView;

    private String diffCountText;

    public GroupBuyCountDownTimer(TextView textView, String diffCountText, long millisInFuture) {
        super(millisInFuture, 1_000);
        this.textView = textView;
        this.diffCountText = diffCountText;
        textView.setText(formatRemaining(millisInFuture));
    }

    /**
     * The argument is in milliseconds. 3_725_000 gives 3725 s, which is hour 1, minute 2, second
     * 5, so "01:02:05". 125_000 gives "02:05" because the hour part is left out when it is 0.
     * Hours wrap at 24.
     */
    private SpannableString formatRemaining(long remainSeconds) {
        StringBuilder builder = new StringBuilder();

        if(remainSeconds < 0) {
            builder.append("00:00:00");
        }
        else {

            remainSeconds /= 1_000;
            long second = remainSeconds%60;
            long minute = remainSeconds/60%60;
            long hour = remainSeconds/60/60%24;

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
        }

        SpannableString ss = new SpannableString(String.format(DisplayUtils.getStringFromContext(textView.getContext(), R.string.group_buy_diff_count_and_time),diffCountText, builder.toString()));

        String label = ss.toString();
        // The first occurrence of diffCountText gets priceRed, and the text from the first
        // occurrence of the time string to the end gets textColorTint.
        int index = label.indexOf(diffCountText);
        ss.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.priceRed)), index, index + diffCountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.textColorTint)), label.indexOf(builder.toString()), label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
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
