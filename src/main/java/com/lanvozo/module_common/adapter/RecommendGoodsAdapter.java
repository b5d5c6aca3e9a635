/*
 * Binds recommended goods: a picture sized to the full imageSize, the price fixed to two decimals
 * with the app currency, and a sold-out state taken from the parsed stock. When stock is zero or
 * below, the sold-out label shows and six views of the cell drop to 0.7 alpha. Otherwise those
 * views go back to full alpha, which clears any dimming left on a recycled cell.
 */
package com.lanvozo.module_common.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;

import com.lanvozo.module_common.R;

import java.util.List;

/**
 * 推荐商品列表 - 适配器
 */
public class RecommendGoodsAdapter extends BaseQuickAdapter<RecommendGoods.ItemsBean, BaseViewHolder> {
    private int imageSize;

    public RecommendGoodsAdapter(@Nullable List<RecommendGoods.ItemsBean> data, int imageSize) {
        super(R.layout.item_recommend_goods, data);

        this.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoods.ItemsBean item) {
        ImageView imageView = helper.getView(R.id.iv_goods);
        GlideUtils.loadGoodsImage(mContext, ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), imageSize), imageView);

        helper.setText(R.id.tv_real_price,
                BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(item.getProductPrice()));

        int stock = DecimalUtils.toInt(item.getStock());
        // 是否售罄标识显示？
        helper.setGone(R.id.tv_sold_out, stock <= 0);

        // 根据库存量改变透明度
        changeAlphaByStock(helper, R.id.iv_goods, stock);
        changeAlphaByStock(helper, R.id.tv_goods_name, stock);
        changeAlphaByStock(helper, R.id.star_view, stock);
        changeAlphaByStock(helper, R.id.tv_real_price, stock);
        changeAlphaByStock(helper, R.id.tv_sale_count, stock);
        changeAlphaByStock(helper, R.id.ll_fbt, stock);
    }

    // 售罄商品半透明显示
    private void changeAlphaByStock(BaseViewHolder helper, int viewId, int stock) {
        // Example: stock -2 gives 0.7 and stock 1 gives 1.
        helper.setAlpha(viewId, stock <= 0 ? 0.7f : 1f);
    }

}
