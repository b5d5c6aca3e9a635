/*
 * An RCImageView that always measures as a square, with its height equal to its measured width.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gcssloop.widget.RCImageView;

public class SquareRoundedImageView extends RCImageView {
	public SquareRoundedImageView(Context context) {
		super(context);
	}

	public SquareRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	// 以测得的宽度作为高度，保持正方形
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The first pass only settles the width.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Remeasures with the height fixed at that width. For example, a width of 120px makes the
		// view 120 by 120.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY));
	}
}
