/*
 * Draws refund progress as a row of step dots joined by lines, in either a five-step or a
 * three-step layout. The constructor reads the size and progress attributes and inflates the
 * matching layout, and inflateLayout rebuilds the dots and lines lists that setProgress later
 * colors. The text setters touch views that only one layout has: step labels exist in the
 * three-step layout, the processing and refund texts in the five-step one. After setLayoutSize the
 * new views start with their layout defaults, so setProgress has to be called again.
 */
package com.lanvozo.module_order.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvozo.module_order.R;

import java.util.ArrayList;
import java.util.List;

public class RefundProcessLayout extends LinearLayout {

    /**
     * Kept so setLayoutSize can re-inflate without taking a Context argument.
     */
    private Context context;
    private boolean isFiveStep;
    private int progress;
    private View contentView;

    private TextView processingText;
    private TextView waitRefundText;

    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;

    /**
     * Ordered left to right; setProgress relies on dot i sitting before line i.
     */
    private List<View> dots = new ArrayList<>();
    private View dot1;
    private View dot2;
    private View dot3;
    private View dot4;
    private View dot5;

    private List<View> lines = new ArrayList<>();
    private View line1;
    private View line2;
    private View line3;
    private View line4;

    public RefundProcessLayout(Context context) {
        this(context, null);
    }

    public RefundProcessLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundProcessLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RefundProcessLayout);

        // Attribute value 0, also the default, selects the five-step layout; any other value
        // selects three steps.
        isFiveStep = ta.getInt(R.styleable.RefundProcessLayout_rpl_layout_size, 0) == 0;
        progress = ta.getInt(R.styleable.RefundProcessLayout_rpl_progress, 0);
        ta.recycle();

        inflateLayout(context);
    }

    /**
     * Limits progress to 0..5 for five steps and 0..3 for three, one past the last dot index, so
     * the top value marks every dot completed.
     */
    private void clampProgress() {
        if (isFiveStep) {
            if (progress < 0) {
                progress = 0;
            }

            if (progress > 5) {
                progress = 5;
            }
        } else {
            if (progress < 0) {
                progress = 0;
            }

            if (progress > 3) {
                progress = 3;
            }
        }
    }

    private void inflateLayout(Context context) {
        // Clearing the container and both lists first keeps views from a previous size out of the
        // lists when setLayoutSize switches layouts.
        removeAllViews();
        dots.clear();
        lines.clear();

        if (isFiveStep) {
            contentView = View.inflate(context, R.layout.refund_process_5_layout, null);
            dot1 = contentView.findViewById(R.id.dot_1);
            dot2 = contentView.findViewById(R.id.dot_2);
            dot3 = contentView.findViewById(R.id.dot_3);
            dot4 = contentView.findViewById(R.id.dot_4);
            dot5 = contentView.findViewById(R.id.dot_5);

            line1 = contentView.findViewById(R.id.line_1);
            line2 = contentView.findViewById(R.id.line_2);
            line3 = contentView.findViewById(R.id.line_3);
            line4 = contentView.findViewById(R.id.line_4);

            dots.add(dot1);
            dots.add(dot2);
            dots.add(dot3);
            dots.add(dot4);
            dots.add(dot5);

            lines.add(line1);
            lines.add(line2);
            lines.add(line3);
            lines.add(line4);

            processingText = contentView.findViewById(R.id.tv_processing);
            waitRefundText = contentView.findViewById(R.id.tv_wait_refund);
        } else {
            // The three-step layout has no processing texts, so processingText and waitRefundText
            // are not looked up here.
            contentView = View.inflate(context, R.layout.refund_process_layout, null);

            firstText = contentView.findViewById(R.id.tv1);
            secondText = contentView.findViewById(R.id.tv2);
            thirdText = contentView.findViewById(R.id.tv3);

            dot1 = contentView.findViewById(R.id.dot_1);
            dot2 = contentView.findViewById(R.id.dot_2);
            dot3 = contentView.findViewById(R.id.dot_3);

            line1 = contentView.findViewById(R.id.line_1);
            line2 = contentView.findViewById(R.id.line_2);

            dots.add(dot1);
            dots.add(dot2);
            dots.add(dot3);

            lines.add(line1);
            lines.add(line2);
        }

        addView(contentView);
    }

    /**
     * Needs the three-step layout to have been inflated, since firstText, secondText and thirdText
     * are only assigned there and are null before that.
     */
    public void setStepLabels(String label1, String label2, String label3) {
        firstText.setText(label1);
        secondText.setText(label2);
        thirdText.setText(label3);
    }

    /**
     * Picks platform or merchant wording; the null check makes it do nothing when the five-step
     * texts were never looked up.
     */
    public void setIdentity(boolean isPlatform) {
        if (processingText != null && waitRefundText != null) {
            if (isPlatform) {
                processingText.setText(R.string.platform_processing);
                waitRefundText.setText(R.string.platform_refund);
            } else {
                processingText.setText(R.string.merchant_processing);
                waitRefundText.setText(R.string.merchant_refund);
            }
        }
    }

    public void setLayoutSize(boolean isFiveStep) {
        this.isFiveStep = isFiveStep;
        inflateLayout(context);
    }

    public void setProgress(int progress) {
        this.progress = progress;

        clampProgress();
        progress = this.progress;

        for (int i = 0; i < dots.size(); i++) {
            View dot = dots.get(i);
            if (i < progress) {
                dot.setBackgroundResource(R.drawable.shape_progress_refund_completed);
            } else if (i == progress) {
                dot.setBackgroundResource(R.drawable.shape_progress_refund_process);
            } else {
                dot.setBackgroundResource(R.drawable.shape_progress_refund_unprocess);
            }
        }

        for (int i = 0; i < lines.size(); i++) {
            View line = lines.get(i);

            if (i < progress) {
                line.setBackgroundColor(getResources().getColor(R.color.theme));
            } else {
                line.setBackgroundColor(getResources().getColor(R.color.tint_BFBFBF));
            }
        }
    }

}
