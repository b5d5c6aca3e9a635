/*
 * Sets item offsets for a staggered grid so that outer edges get full spacing and the gap between
 * columns also totals spacing. getItemOffsets starts with full spacing on both sides, then halves
 * the side facing a neighbouring column according to the item's span index. It adds top spacing to
 * the first layout positions and bottom spacing to every item. With includeEdge, adapter position
 * 0 gets no offsets at all.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流 Edge spacing decoration
 */
public class StaggeredGridEdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private boolean includeEdge;
    private boolean includeTop = true;
    private Context context;

    public StaggeredGridEdgeSpacingDecoration(Context context, int spacing, int spanCount) {
        this.context = context;
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    public StaggeredGridEdgeSpacingDecoration(Context context, int spacing, int spanCount, boolean includeTop, boolean includeEdge) {
        this(context, spacing, spanCount);
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int itemPosition = parent.getChildAdapterPosition(view);

        // includeEdge 时第一个条目不留间距
        if (includeEdge && itemPosition == 0) return;

        // With spanCount 1 these full side insets stay, and no top spacing is added.
        outRect.right = outRect.left = spacing;

        if(spanCount != 1) {
            // The cast needs the RecyclerView to use StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Top spacing needs includeTop, plus a layout position of 0 or 1, or 2 when includeEdge is on.
            if(includeTop && (layoutParams.getViewLayoutPosition() == 0 || layoutParams.getViewLayoutPosition() == 1 ||
                    (includeEdge && layoutParams.getViewLayoutPosition() == 2))) {
                outRect.top = spacing;
            }

            // Spacing 20 and spanCount 3: span index 0 gives right 10, span index 2 gives left 10, and span index
            // of 1 gives 10 on both sides.
            int column = spanCount - layoutParams.getSpanIndex();

            // The halved inner sides meet, so two neighbours give spacing/2 + spacing/2 between
            // them, while the outer side keeps the full spacing set above.
            if (column == spanCount) {
                outRect.right = spacing / 2;
            } else if (column == 1) {
                outRect.left = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }

        outRect.bottom = spacing;
    }
}
