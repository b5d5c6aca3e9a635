/*
 * Wraps a coupon record with an item type so that a multi-type list adapter from com.chad.library
 * can pick a layout for each entry through getItemType.
 */
package com.lanvozo.module_common.entity.coupon;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CouponMultiRecords implements Serializable, MultiItemEntity {
    public static final int TYPE_STORE = 1;
    public static final int TYPE_GOODS = 2;
    public static final int TYPE_PLATFORM = 3;
    private final CouponInfo.RecordsBean recordsBean;

    /**
     * Any int is accepted as itemType, though only 1, 2 and 3 have named constants. Both fields
     * are final, so the pairing cannot change after construction.
     */
    public CouponMultiRecords(int itemType, CouponInfo.RecordsBean recordsBean) {
        this.itemType = itemType;
        this.recordsBean = recordsBean;
    }

    private final int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public CouponInfo.RecordsBean getRecordsBean() {
        return recordsBean;
    }
}
