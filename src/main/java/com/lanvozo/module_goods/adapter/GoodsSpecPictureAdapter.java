/*
 * Loads the picture of each sale attribute value of a goods spec into a rounded image, one per
 * row, with no text and no click handling of its own.
 */
package com.lanvozo.module_goods.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_goods.R;

import java.util.List;

public class GoodsSpecPictureAdapter extends BaseQuickAdapter<GoodsDetails.SaleAttrBean.AttrValuesBean, BaseViewHolder> {

    public GoodsSpecPictureAdapter(@Nullable List<GoodsDetails.SaleAttrBean.AttrValuesBean> data) {
        super(R.layout.item_spec_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetails.SaleAttrBean.AttrValuesBean item) {
        GlideUtils.loadRoundedImage(mContext, item.getAttrPicture(),
            helper.getView(R.id.iv_picture));
    }
}
