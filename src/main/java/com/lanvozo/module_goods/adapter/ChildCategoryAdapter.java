/*
 * Shows a category list split into sections. Header rows take their title from the section's
 * header text; other rows show a child category's icon, loaded at 300 AutoSize units converted to
 * pixels, and its name.
 */
package com.lanvozo.module_goods.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;

import com.lanvozo.module_goods.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ChildCategoryAdapter extends BaseSectionQuickAdapter<CategorySection, BaseViewHolder> {

    public ChildCategoryAdapter(List<CategorySection> data) {
        super(R.layout.item_child_category, R.layout.item_header_category, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CategorySection item) {
        // The section adapter calls convert only for non-header rows, which must carry a
        // ChildrenBean in t; header rows go to convertHead instead.
        Category.ChildrenBeanX.ChildrenBean childrenBean = item.t;
        GlideUtils.loadImage(mContext,
                ImageUrlUtils.getSizedUrl(childrenBean.getIcon(), AutoSizeUtils.mm2px(mContext, 300)),
                (ImageView) helper.getView(R.id.iv_category));
        helper.setText(R.id.tv_name, childrenBean.getName());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CategorySection item) {
        helper.setText(R.id.tv_category, item.header);
    }
}
