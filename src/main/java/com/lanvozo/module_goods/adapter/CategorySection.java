/*
 * Wraps one category child as an item of a sectioned list. The first constructor makes a content
 * row holding that child, and the second makes a header row with the given title.
 */
package com.lanvozo.module_goods.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.lanvozo.module_common.entity.Category;

public class CategorySection extends SectionEntity<Category.ChildrenBeanX.ChildrenBean> {
    public CategorySection(Category.ChildrenBeanX.ChildrenBean childrenBean) {
        super(childrenBean);
    }

    public CategorySection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
