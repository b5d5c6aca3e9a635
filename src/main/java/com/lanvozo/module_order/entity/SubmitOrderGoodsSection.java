/*
 * Wraps one SKU item from store sale info as a row of a sectioned, multi-type list. Header rows
 * carry only a title string, and other rows carry the item plus one of the type codes below, which
 * getItemType reports.
 */
package com.lanvozo.module_order.entity;

import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean;

public class SubmitOrderGoodsSection extends SectionMultiEntity<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SkuItemVoListBean> {
    /**
     * itemType keeps its default 0 here, the same value as GOODS.
     */
    public SubmitOrderGoodsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SubmitOrderGoodsSection(int itemType, StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SkuItemVoListBean item) {
        super(item);
        this.itemType = itemType;
    }

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    // 条目类型
    public static final int GOODS = 0;
    public static final int DISTRIBUTION = 1;
    public static final int LEAVE_MESSAGE = 2;
}
