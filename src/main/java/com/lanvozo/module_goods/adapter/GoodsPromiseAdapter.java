/*
 * Shows each goods promise string as the text of one list row, with no formatting or click
 * handling.
 */
package com.lanvozo.module_goods.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.lanvozo.module_goods.R;

import java.util.List;

public class GoodsPromiseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsPromiseAdapter(@Nullable List<String> data) {
        super(R.layout.item_goods_promise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_promise, item);
    }
}
