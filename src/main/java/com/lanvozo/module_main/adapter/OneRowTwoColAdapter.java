/*
 * Binds the cells of a two-column home component, showing each detail's sales volume, price with
 * two decimal places, title, image and star rating. HomeAdapterB creates it for type-4 rows and
 * handles the taps itself.
 */
package com.lanvozo.module_main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_main.entity.HomeData;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_main.R;

import java.util.List;

public class OneRowTwoColAdapter extends BaseQuickAdapter<HomeData.ComponentsBean.ComponentDetailsBean, BaseViewHolder> {
    public OneRowTwoColAdapter(@Nullable List<HomeData.ComponentsBean.ComponentDetailsBean> data) {
        super(R.layout.item_goods_one_row_two_col, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeData.ComponentsBean.ComponentDetailsBean item) {
        //销量
        helper.setText(R.id.tv_sale, item.getSalesVolume());
        //实际价格
        helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(item.getPrice()));
        // 产品描述
        helper.setText(R.id.tv_name, item.getGoodTitle());
        //产品图片
        ImageView imageView = helper.getView(R.id.iv_goods);
        GlideUtils.loadGoodsImage(mContext, item.getMainPictureUrl(), imageView);
        //评分
        SimpleRatingBar ratingBar = helper.getView(R.id.star_view);
        float star = DecimalUtils.toFloat(item.getStarLevel());
        ratingBar.setRating(star);
        // INVISIBLE, not GONE, keeps the rating's space when the rating is 0, so the text in each
        // cell stays in the same place in both columns.
        ratingBar.setVisibility(star > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
