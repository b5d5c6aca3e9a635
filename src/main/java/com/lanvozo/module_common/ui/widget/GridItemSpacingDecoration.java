/*
 * Gives each item in a grid left and right offsets so that every cell gets the same total
 * horizontal inset while the gap between neighbouring columns equals spacing. The constructor
 * precomputes per-column left and right offsets once. getItemOffsets skips the first headerCount
 * items, maps each later position to a column and looks up its offsets, then adds top or bottom
 * spacing depending on includeEdge.
 */
package com.lanvozo.module_common.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 *  这是一个 GridRecyclerView 中间对齐的 spacing decoration
 *  前 headerCount 个条目不留间距
 */
public class GridItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int[] leftOffsets;
    private int[] rightOffsets;
    private int totalSpacing;
    private int headerCount;

    public GridItemSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, 0);
    }

    public GridItemSpacingDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
        // Per-item inset sum. With spacing 30 and spanCount 3, it is round(60/3) = 20 without
        // edges and 30 + round(30/3) = 40 with edges.
        if (includeEdge) {
            totalSpacing = spacing + (Math.round((1f*spacing)/spanCount));
        }
        else {
            totalSpacing = Math.round((1f*spacing*(spanCount - 1))/(spanCount));
        }

        leftOffsets = new int[spanCount];
        rightOffsets = new int[spanCount];

        for(int i = 0; i < spanCount; i++) {
            if (i == 0) {
                if (includeEdge) {
                    leftOffsets[i] = spacing;
                }
                else {
                    leftOffsets[i] = 0;
                }
            }
            else {
                // Each left offset is spacing minus the previous column's right offset, so every
                // gap between neighbours totals spacing. With spacing 30, spanCount 3 and no edge,
                // the lefts are 0, 10, 20 and the rights are 20, 10, 0.
                leftOffsets[i] = spacing - (totalSpacing - leftOffsets[i - 1]);
            }

            rightOffsets[i] = totalSpacing - leftOffsets[i];
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildLayoutPosition(view);
        int column;
        if (position < headerCount) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
            return;
        }
        else {
            column = (position - headerCount) % spanCount;
        }
        outRect.left = leftOffsets[column];
        outRect.right = rightOffsets[column];
        // Without edges only rows after the first get a top gap. With edges the first row gets top
        // spacing and every item gets bottom spacing.
        if (!includeEdge) {
            if ((position - headerCount) >= spanCount)
                outRect.top = spacing;
        }
        else {
            if ((position - headerCount) < spanCount)
                outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}
