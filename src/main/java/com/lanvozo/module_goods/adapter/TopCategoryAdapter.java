/*
 * Shows the top-level category list with one row marked as selected. setSelectedPosition stores
 * the index and rebinds every row, so the old selection and its neighbours are restyled as well.
 * convert then styles each row by where it sits relative to that index and sets its title.
 */
package com.lanvozo.module_goods.adapter;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;

import com.lanvozo.module_goods.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Category;

import java.util.List;

public class TopCategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    /**
     * This defaults to 0, so the first row shows as selected until a caller sets another index.
     */
    private int selectedPosition;

    public TopCategoryAdapter(@Nullable List<Category> data) {
        super(R.layout.item_nav, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        View indicator = helper.getView(R.id.indicator);
        // A left pivot and zero scale hide the bar on every bind, which also resets recycled
        // views. Only the selected row then animates it back to full width, so the bar grows
        // rightwards from its left edge.
        indicator.setPivotX(0);
        indicator.setScaleX(0);

        if (helper.getLayoutPosition() == selectedPosition) {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            indicator.animate()
                    .scaleX(1)
                    .setDuration(250)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        } else {
            // neighbours of the selected item get rounded corners towards it
            if (helper.getLayoutPosition() == selectedPosition - 1) {
                // With selectedPosition 3, row 2 gets the bottom-right corner shape and row 4 the
                // top-right one. With 0, only row 1 gets a corner.
                helper.itemView.setBackgroundResource(R.drawable.shape_category_unselected_bottom_right_corner);
            } else if (helper.getLayoutPosition() == selectedPosition + 1) {
                helper.itemView.setBackgroundResource(R.drawable.shape_category_unselected_top_right_corner);
            } else {
                helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.bgColor_F8F8F8));
            }
        }

        helper.setText(R.id.tv_title, item.getName());
    }
}
