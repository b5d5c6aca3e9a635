/*
 * Binds shop product items into rows that show a sized main image, the title, the
 * currency-prefixed minimum price and a star rating. When stock is zero or below, it also dims
 * those views and shows the sold-out marker.
 */
package com.lanvozo.module_shop.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.GoodsList.ItemsBean;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_shop.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopGoodsAdapter extends BaseQuickAdapter<ItemsBean, BaseViewHolder> {

    public ShopGoodsAdapter(@Nullable List<ItemsBean> data) {
        super(R.layout.item_shop_goods, data);
    }

    private void changeAlphaByStock(BaseViewHolder helper, int viewId, int stock) {
        // Stock of 0 or less gives 70% opacity and anything above gives full opacity; e.g. stock 0
        // gives 0.7, stock 3 gives 1.0.
        helper.setAlpha(viewId, stock <= 0 ? 0.7f : 1f);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemsBean item) {
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        // The image URL is sized to 270 AutoSize mm converted to pixels for this context.
        GlideUtils.loadImage(mContext, ImageUrlUtils.getSizedUrl(item.getMainPictureUrl(), AutoSizeUtils.mm2px(mContext, 270F)), iv_goods);
        helper.setText(R.id.tv_goods_name, item.getProductTitle());
        // The price text is the app currency string followed directly by the minimum price, with
        // no separator.
        helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + item.getMinPrice());

        SimpleRatingBar simpleRatingBar = helper.getView(R.id.star_view);
        simpleRatingBar.setRating(DecimalUtils.toFloat(item.getStarLevel()));

        // Stock is parsed once and drives both the sold-out marker and the four alpha calls. Every
        // view is set either way, so a recycled row never keeps an earlier item's dimmed state.
        int stock = DecimalUtils.toInt(item.getStock());
        // 是否售罄
        helper.setGone(R.id.tv_sold_out, stock <= 0);
        changeAlphaByStock(helper, R.id.iv_goods, stock);
        changeAlphaByStock(helper, R.id.tv_goods_name, stock);
        changeAlphaByStock(helper, R.id.star_view, stock);
        changeAlphaByStock(helper, R.id.tv_real_price, stock);
    }
}
