/*
 * Lists the values of one sale attribute as single-choice check boxes, dimmed to half opacity and
 * disabled when the bean is not enabled. A click stores the choice in the beans' checked flags and
 * passes only the position to the listener, so callers read the choice back with getCheckedValue.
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
 * 商品详情页面 -> 商品属性的adapter
 * */
public class GoodsSpecAdapter extends BaseQuickAdapter<GoodsDetails.SaleAttrBean.AttrValuesBean, BaseViewHolder> {

    private OnSpecClickListener clickListener;

    public GoodsSpecAdapter(@Nullable List<GoodsDetails.SaleAttrBean.AttrValuesBean> data) {
        super(R.layout.item_goods_spec, data);
    }

    /**
     * Checks only the clicked index, and only when the box ended up checked, so unchecking a
     * checked box clears every flag. For example, position 0 with click false leaves all values
     * unchecked.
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
        checkBox.setAlpha(item.isEnable() ? 1:0.5f);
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

    public void setClickListener(OnSpecClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSpecClickListener {
        void onPositionClick(int position);
    }

    /**
     * Returns the first checked bean in list order, or null when nothing is checked.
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
