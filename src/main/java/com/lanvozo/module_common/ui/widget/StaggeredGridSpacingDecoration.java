package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流 spacing decoration
 */
public class StaggeredGridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private boolean includeEdge;
    private Context context;

    public StaggeredGridSpacingDecoration(Context context, int spacing, int spanCount) {
        this.context = context;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span items keep their offsets untouched.
        if (layoutParams.isFullSpan()) {
            return;
        }
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Top spacing only when the layout position is 0 or 1.
        if(layoutParams.getViewLayoutPosition() == 0 || layoutParams.getViewLayoutPosition() == 1) {
            outRect.top = spacing;

        }

        // Spacing 20 and spanCount 2: span index 0 gives column 2, so left 20 and right 10. span index 1
        // gives column 1, so left 10 and right 20. Middle columns get 10 on both sides.
        int column = spanCount - layoutParams.getSpanIndex();

        if (column == spanCount) {
            outRect.right = spacing / 2;
        } else if (column == 1) {
            outRect.left = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
