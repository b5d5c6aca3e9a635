/*
 * Shows one row per sale attribute, each with its name and a nested list of values bound by
 * GoodsSpecAdapter. A value click in any row updates the selectedValues map, keyed by attribute
 * bean, and passes the whole map to the OnAttrChangeListener. Checked state lives in the value
 * beans, so a rebind rebuilds the inner adapter without losing the choice, while the map keeps one
 * chosen value per attribute.
 */
package com.lanvozo.module_common.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.ui.widget.SimpleSpacingDecoration;
import com.lanvozo.module_common.utils.SpecLayoutManager;

import com.lanvozo.module_common.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 商品详情页面 -> 商品属性的adapter
 * */
public class GoodsAttrAdapter extends BaseQuickAdapter<GoodsDetails.SaleAttrBean, BaseViewHolder> {

    private OnAttrChangeListener attrChangeListener;
    /**
     * Holds at most one entry per attribute, with keys matched by the bean's equals and hashCode.
     * setSelectedValues replaces this map and getSelectedValues returns the same instance, so
     * callers share it.
     */
    private Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues = new HashMap<>();

    public GoodsAttrAdapter(@Nullable List<GoodsDetails.SaleAttrBean> data) {
        super(R.layout.item_goods_attr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetails.SaleAttrBean item) {
        helper.setText(R.id.tv_attr, item.getAttrName());

        RecyclerView rvSpec = helper.getView(R.id.rv_spec);
        RecyclerView.LayoutManager layoutManager = new SpecLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rvSpec.setLayoutManager(layoutManager);
        // Recycled rows keep their decorations, so this check stops the spacing from stacking on
        // each rebind.
        if (rvSpec.getItemDecorationCount()==0) {
            rvSpec.addItemDecoration(new SimpleSpacingDecoration(0, AutoSizeUtils.mm2px(mContext, 54)));
        }
        GoodsSpecAdapter goodsSpecAdapter = new GoodsSpecAdapter(item.getAttrValues());
        rvSpec.setAdapter(goodsSpecAdapter);
        goodsSpecAdapter.setClickListener(position -> {
            // GoodsSpecAdapter runs updateChecked before this callback, so the value read here is
            // the new choice. Tapping the checked value again gives null and drops the attribute,
            // e.g. {size: M} becomes {}.
            GoodsDetails.SaleAttrBean.AttrValuesBean checkedValue = goodsSpecAdapter.getCheckedValue();
            if (checkedValue != null) {
                selectedValues.put(item, checkedValue);
            } else {
                selectedValues.remove(item);
            }

            if (attrChangeListener != null) {
                attrChangeListener.onAttrChanged(selectedValues);
            }
        });
    }

    public void setAttrChangeListener(OnAttrChangeListener attrChangeListener) {
        this.attrChangeListener = attrChangeListener;
    }

    public void setSelectedValues(Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues) {
        this.selectedValues = selectedValues;
    }

    public Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> getSelectedValues() {
        return selectedValues;
    }

    public interface OnAttrChangeListener {
        void onAttrChanged(Map<GoodsDetails.SaleAttrBean, GoodsDetails.SaleAttrBean.AttrValuesBean> selectedValues);
    }

}
