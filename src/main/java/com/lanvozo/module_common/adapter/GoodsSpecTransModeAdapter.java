/*
 * Lists the delivery-mode values of a sale attribute as single-choice check boxes driven by the
 * beans' enable and checked flags. Unlike GoodsSpecAdapter, disabled values are not dimmed.
 * Callers get only the clicked position from the listener and read the chosen bean back through
 * getCheckedValue, which returns null when nothing is checked.
 */
package com.lanvozo.module_common.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GoodsDetails;

import com.lanvozo.module_common.R;

import java.util.List;

/**
 * 商品详情页面 -> 商品配送方式的adapter
 * */
public class GoodsSpecTransModeAdapter extends BaseQuickAdapter<GoodsDetails.SaleAttrBean.AttrValuesBean, BaseViewHolder> {

    private OnTransSpecClickListener clickListener;

    public GoodsSpecTransModeAdapter(@Nullable List<GoodsDetails.SaleAttrBean.AttrValuesBean> data) {
        super(R.layout.item_goods_spec, data);
    }

    /**
     * Sets a checked flag to true only for the clicked index, and only when the box ended up
     * checked. With three values and position 2, click true gives [false, false, true] and click
     * false gives all false. The full refresh then rebinds every box.
     */
    private void updateChecked(List<GoodsDetails.SaleAttrBean.AttrValuesBean> data, int position, boolean click) {
        for (int i=0;i<data.size();i++) {
            GoodsDetails.SaleAttrBean.AttrValuesBean ladderListBean = data.get(i);
            ladderListBean.setChecked(i == position && click);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetails.SaleAttrBean.AttrValuesBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_spec);
        // The view mirrors the beans' enable and checked flags. A click updates the single
        // choice and notifies the listener.
        checkBox.setEnabled(item.isEnable());
        checkBox.setChecked(item.isChecked());
        checkBox.setText(item.getAttrValue());
        checkBox.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            updateChecked(getData(), position, checkBox.isChecked());
            if(clickListener != null)
                clickListener.onPositionClick(position);
        });
    }

    public void setClickListener(OnTransSpecClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTransSpecClickListener {
        void onPositionClick(int position);
    }

    /**
     * Returns the first checked bean in list order.
     */
    public GoodsDetails.SaleAttrBean.AttrValuesBean getCheckedValue() {
        for (GoodsDetails.SaleAttrBean.AttrValuesBean attrValuesBean : getData()) {
            if (attrValuesBean.isChecked()) {
                return attrValuesBean;
            }
        }
        return null;
    }

}
