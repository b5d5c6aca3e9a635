/*
 * Lists a store's delivery options, one selectable at a time, with each row showing the transport
 * text from OrderTextHelper and the estimate string. The checked option gets the theme text color
 * and a theme outline, and the others get content-colored text on a gray outline. A tap on the
 * type text goes to the adapter's child click listener, and the caller then passes the position to
 * selectItem. getCheckedItem returns the first checked option, or null.
 */
package com.lanvozo.module_order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean;
import com.lanvozo.module_common.utils.OrderTextHelper;

import com.lanvozo.module_order.R;

import java.util.List;

public class SendTypeAdapter extends BaseQuickAdapter<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean, BaseViewHolder> {
    public SendTypeAdapter(@Nullable List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> data) {
        super(R.layout.item_send_type, data);
    }

    /**
     * Checks only the given position; an out-of-range position unchecks every option.
     */
    public void selectItem(int position) {
        List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean item) {
        helper.setText(R.id.tv_type, OrderTextHelper.getTransportText(mContext, item.getSendType()));
        helper.setText(R.id.tv_time, item.getEstimeate());
        helper.setTextColor(R.id.tv_type, item.isChecked() ? mContext.getResources().getColor(R.color.theme) :
                mContext.getResources().getColor(R.color.content));

        helper.setBackgroundRes(R.id.tv_type, item.isChecked() ? R.drawable.shape_stroke_solid_theme :
                R.drawable.shape_stroke_similar_gray);
        // The tap is only reported; the highlight changes once the caller calls selectItem.
        helper.addOnClickListener(R.id.tv_type);
    }

    public StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean getCheckedItem() {
        for (int i = 0; i < getData().size(); i++) {
            StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean sendType = getData().get(i);
            if (sendType.isChecked()) {
                return sendType;
            }
        }
        return null;
    }
}
