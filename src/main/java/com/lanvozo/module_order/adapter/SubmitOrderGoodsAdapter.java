/*
 * Binds each goods line of an order being submitted to a row showing image, name, specs, price and
 * quantity. The price shown depends on whether the list is a group buy, the item has an active
 * marketing activity, or neither. In the first two cases the list price is also shown, struck
 * through, beside the price actually charged.
 */
package com.lanvozo.module_order.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.ActivitySkuInfo;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

/**
 * describe：组装提交订单商品列表
 */
public class SubmitOrderGoodsAdapter extends BaseQuickAdapter<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SkuItemVoListBean,BaseViewHolder> {

    /**
     * Fixed for the adapter's life. When true, every row uses the single group price and shows the
     * group tag.
     */
    private boolean groupBuy;

    public SubmitOrderGoodsAdapter(@Nullable List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SkuItemVoListBean> data, boolean groupBuy) {
        super(R.layout.item_submit_order_goods, data);
        this.groupBuy = groupBuy;
    }

    /**
     * 拼接规格
     * @param skuAttr
     * @return
     */
    private String joinSpecs(List<String> skuAttr) {
        // Joins attributes with semicolons, so ["Red", "XL"] becomes "Red;XL".
        StringBuilder specs = new StringBuilder();
        for (String sku : skuAttr) {
            specs.append(sku).append(";");
        }
        // An empty list leaves the builder empty. Returning here keeps substring from being called
        // with an end index of -1.
        if (specs.length() == 0) {
            return "";
        }
        return specs.substring(0, specs.length() - 1);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SkuItemVoListBean item) {
        // Rows are recycled, so the discount ratio and list price are hidden first and shown again
        // only by the branch that needs them.
        helper.setGone(R.id.tv_price_reduce_ratio, false);
        GlideUtils.loadRoundedImage(mContext, item.getImage(), helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_name, item.getGoodTitle());
        helper.setText(R.id.tv_spec, joinSpecs(item.getSkuAttr()));

        String realPrice = item.getPrice();
        ActivitySkuInfo activitySkuInfo = item.getActivitySkuInfo();
        helper.setGone(R.id.tv_price, false);
        helper.setGone(R.id.tag_group, groupBuy);
        // Group buy takes precedence over an activity price when both apply.
        if (groupBuy) {
            realPrice = item.getSingleGroupPrice();
            Paint pricePaint = ((TextView) helper.getView(R.id.tv_price)).getPaint();
            pricePaint.setFlags(pricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.tv_price, true);
            helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getPrice()));
        } else if (activitySkuInfo != null && !TextUtils.isEmpty(activitySkuInfo.getActivityId())) {
            realPrice = activitySkuInfo.getActivityPrice();
            Paint pricePaint = ((TextView) helper.getView(R.id.tv_price)).getPaint();
            pricePaint.setFlags(pricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.tv_price, true);
            helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(item.getPrice()));
            helper.setGone(R.id.tv_price_reduce_ratio, true);
            helper.setText(R.id.tv_price_reduce_ratio, item.getMarketingActivityPercent());
        }
        // For example, price 100 with activity price 80 puts 100, struck through, in tv_price and
        // 80 here, each after the currency from BaseApplication.
        helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(realPrice));
        // A count of 3 is shown as x3.
        helper.setText(R.id.tv_count, "x" + item.getCount());
    }
}
