/*
 * A RecyclerView that caps its measured width and height by the max_width and max_height
 * attributes. Each value that is set becomes an AT_MOST spec before the normal measure pass.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.R;

public class MaxSizeRecyclerView extends RecyclerView {

    private int maxHeight;

    private int maxWidth;

    /**
     * This constructor reads no attributes, so both limits stay 0 and no cap applies.
     */
    public MaxSizeRecyclerView(Context context) {
        super(context);
    }

    public MaxSizeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxSizeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.MaxSizeRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content as negative constants.
        // Those, like the default 0, fail the greater-than-zero checks in onMeasure and leave that
        // side uncapped.
        maxHeight = ta.getLayoutDimension(R.styleable.MaxSizeRecyclerView_max_height, 0);
        maxWidth = ta.getLayoutDimension(R.styleable.MaxSizeRecyclerView_max_width, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec, heightSpec;

        // Each side is handled on its own: a 300px width cap with no height cap replaces only the
        // width spec. The parent's spec for a capped side is discarded rather than merged.
        if (maxWidth > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        } else {
            widthSpec = widthMeasureSpec;
        }

        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            heightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
