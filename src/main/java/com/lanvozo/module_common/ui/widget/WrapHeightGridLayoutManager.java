/*
 * A GridLayoutManager that lets the RecyclerView shrink to its content height when the rows fit.
 * onMeasure measures the first item of each row at one cell's width and adds those heights. If the
 * sum is below the available height, it sets the size directly; otherwise it falls back to normal
 * grid measuring. measureChild fetches a view from the recycler, measures it with margins and
 * decorations, writes the size into the shared measuredSize array and returns the view to the
 * recycler.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于包裹内容高度的GridLayoutManager
 */

public class WrapHeightGridLayoutManager extends GridLayoutManager {
    /**
     * Shared between calls: index 0 holds width and index 1 holds height. If a view cannot be
     * fetched, it keeps the previous row's values, and that height is counted again.
     */
    private int[] measuredSize = new int[2];
    /**
     * A copy of the span count given to the constructor, used to step through the rows.
     */
    private int spanCount;

    public WrapHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {

        int height = 0;
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Steps by spanCount so only each row's first item is measured. With 7 items and 3 spans,
        // positions 0, 3 and 6 are measured, giving three rows.
        for (int i = 0; i < getItemCount(); i += spanCount) {
            //测量第i个child
            // Each cell is measured at its share of the width, its height left free.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(width / spanCount, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), measuredSize);

            //累加每行首个item的高
            height += measuredSize[1];
        }

        // Rows that fit the available height get a direct size. In AT_MOST mode that is their sum,
        // and in EXACTLY mode it is the full given height.
        if (height < heightSize) {
            setMeasuredDimension(width, heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
        } else {
            // Normal grid measuring takes over when the rows fill or overflow the space, and when
            // the given height is 0.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = null;
        // A failed fetch is logged and skipped, leaving measuredDimension unchanged.
        try {
            view = recycler.getViewForPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view != null) {
            // Measures once with the manager's own rules, then again below with the specs passed
            // in.
            super.measureChildWithMargins(view, 0, 0);

            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

            final int widthPadding = getPaddingLeft() + getPaddingRight() + getLeftDecorationWidth(view) + getRightDecorationWidth(view);
            final int heightPadding = getPaddingTop() + getPaddingBottom() + getPaddingBottom() + getBottomDecorationHeight(view);
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, widthPadding, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, heightPadding, p.height);
            view.measure(childWidthSpec, childHeightSpec);

            // The stored size includes decorations and margins, so the summed height matches the
            // space each row takes on screen.
            measuredDimension[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
            measuredDimension[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;
            //测量完释放
            recycler.recycleView(view);
        }
    }
}
