/*
 * Send-code button with a cooldown. A tap only asks the callback to request a code; the caller
 * then calls startCountDown, which disables the text and shows the seconds left on each tick. When
 * the timer ends, the text is re-enabled and onCountDownFinished is reported. At most one timer
 * runs at a time, and detaching the view stops it and restores the initial text.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.R;

public class GetCodeButton extends FrameLayout implements View.OnClickListener {
    /**
     * Static, so setCountDown on any instance changes the length of every instance's later
     * countdowns.
     */
    private static int countDownSeconds = 60;
    private TextView codeTextView;
    private CodeCountDownTimer countDownTimer;
    private Callback2 callback;

    public GetCodeButton(@NonNull Context context) {
        this(context, null);
    }

    public GetCodeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GetCodeButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.get_code_layout, null);
        codeTextView = view.findViewById(R.id.tv_content);
        codeTextView.setOnClickListener(this);
        addView(view);
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void startCountDown() {
        // Cancelling first means a second call restarts from the full length instead of leaving
        // two timers that both write the text.
        cancelTimer();
        // While disabled, the text view delivers no clicks, so no new code can be requested during
        // the countdown.
        codeTextView.setEnabled(false);
        countDownTimer = new CodeCountDownTimer(countDownSeconds * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onRequestCode();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled, so its onFinish never runs for this countdown and
        // onCountDownFinished is not reported.
        codeTextView.setEnabled(true);
        codeTextView.setText(getResources().getString(R.string.get_it));
        cancelTimer();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void setCountDown(int countDown) {
        countDownSeconds = countDown;
    }

    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeTextView.setEnabled(true);
            codeTextView.setText(getResources().getString(R.string.get_it));
            if (callback != null) {
                callback.onCountDownFinished();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the value: 59400 ms left shows "59s".
            codeTextView.setText(millisUntilFinished / 1000 + "s");
        }
    }

    public interface Callback2 {
        void onRequestCode();
        void onCountDownFinished();
    }
}
