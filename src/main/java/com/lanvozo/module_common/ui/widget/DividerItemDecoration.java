/*
 * Item decoration that reserves a gap after each list item in getItemOffsets and paints it in
 * onDraw. Both methods ask hasDivider, so the reserved space and the painted strip agree. Any
 * orientation value other than RecyclerView.VERTICAL is treated as horizontal.
 */
package com.lanvozo.module_common.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space of size pixels after each item, filled with color: below items of a vertical list
 * (orientation 1), right of items of a horizontal one (0). With includeLast false the last item
 * gets none. The no-argument form is a 1 px light grey line in a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final boolean includeLast;
    /**
     * One Paint is shared by every draw call; only its colour is set, once, in the constructor.
     */
    private final Paint paint = new Paint();

    public DividerItemDecoration() {
        this(RecyclerView.VERTICAL, 0xFFEEEEEE, 1);
    }

    public DividerItemDecoration(int orientation, int color, int size) {
        this(orientation, color, size, true);
    }

    public DividerItemDecoration(int orientation, int color, int size, boolean includeLast) {
        this.orientation = orientation;
        this.size = size;
        this.includeLast = includeLast;
        paint.setColor(color);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        if (includeLast) return true;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, every item counts as having a divider. Example with 5 items: positions
        // 0 to 3 satisfy position < 4 and get a gap, while position 4 does not. A view whose
        // position is NO_POSITION (-1) also passes this test.
        return adapter == null || parent.getChildAdapterPosition(view) < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            // Only the bottom inset grows, by size pixels; a size of 0 reserves and draws nothing.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so items scrolled off screen cost nothing here.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // The strip starts below the bottom margin, because RecyclerView places the
                // decoration inset outside the margin; margins stay uncoloured.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                // In horizontal lists the strip starts right of the right margin and spans the
                // child's height.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
