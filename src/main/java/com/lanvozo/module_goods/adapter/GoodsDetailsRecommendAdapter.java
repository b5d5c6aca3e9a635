/*
 * Shows recommended goods on the details page as rounded pictures, each with its minimum price in
 * the app's currency.
 */
package com.lanvozo.module_goods.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_goods.entity.GoodsDetailsRecommend;

import com.lanvozo.module_goods.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsDetailsRecommendAdapter extends BaseQuickAdapter<GoodsDetailsRecommend, BaseViewHolder> {

    public GoodsDetailsRecommendAdapter(@Nullable List<GoodsDetailsRecommend> data) {
        super(R.layout.item_goods_details_recommend_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsRecommend item) {
        // 288 AutoSize units are converted to pixels, so the width passed to
        // ImageUrlUtils.getSizedUrl matches the displayed width.
        int width = AutoSizeUtils.mm2px(mContext, 288);
        String imageUrl = ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), width);
        GlideUtils.loadRoundedImage(mContext, imageUrl, helper.getView(R.id.iv_picture));
        // Shows getMinPrice, formatted by DecimalUtils, after the currency symbol.
        helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getMinPrice()));
    }
}
