/*
 * Binds one goods line of an order inside the after-sale list. It fills image, name, attributes,
 * amount and piece count. The showAfterSale flag drives the look and enabled state of the apply
 * button and a status note. The parent AfterSaleOrderAdapter handles the tv_apply click that is
 * registered here.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_order.entity.Order;

import com.lanvozo.module_order.R;

import java.util.List;

public class AfterSaleOrderGoodsAdapter extends BaseQuickAdapter<Order.RecordsBean.ItemsBean, BaseViewHolder> {


    public AfterSaleOrderGoodsAdapter(@Nullable List<Order.RecordsBean.ItemsBean> data) {
        super(R.layout.after_sale_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order.RecordsBean.ItemsBean item) {

        GlideUtils.loadImage(mContext, item.getGoodImg(), (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_name, item.getGoodName());
        helper.setText(R.id.tv_spec, item.getGoodAttr());
        helper.setText(R.id.tv_amount, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(item.getRealAmount()));
        // The total_pieces resource is used as a format pattern, with the quantity as its
        // argument.
        helper.setText(R.id.tv_goods_count, String.format(DisplayUtils.getStringFromContext(mContext, R.string.total_pieces), item.getGoodQuantity()));
        helper.addOnClickListener(R.id.tv_apply);

        // The divider line is hidden only on the last row, so the final goods item has no trailing
        // separator. setGone(..., true) shows it on all other rows.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.line, false);
        } else {
            helper.setGone(R.id.line, true);
        }

        // Only the exact string "1" enables the button. For example, "0", null or any other value
        // gives grey text, the plain stroke background and a disabled view.
        boolean isEnable = "1".equals(item.getShowAfterSale());

        helper.setTextColor(R.id.tv_apply,
                mContext.getResources().getColor(isEnable?R.color.theme:R.color.tint_BFBFBF));

        helper.setBackgroundRes(R.id.tv_apply,
                isEnable?R.drawable.shape_stroke_solid_theme:R.drawable.shape_stroke_order_option_btn);

        // A disabled view does not fire the child click, so the parent listener never opens
        // after-sale for these rows.
        helper.setEnabled(R.id.tv_apply,isEnable);

        // The status note shows only for "0". Combined with the rule above, "1" gives an enabled
        // button with no note, "0" gives a disabled button with the note, and other values give a
        // disabled button with no note.
        if ("0".equals(item.getShowAfterSale())) {
            helper.setGone(R.id.tv_status_desc,true);
        }else{
            helper.setGone(R.id.tv_status_desc,false);
        }
    }




}
