/*
 * Holds one display config shared by the activity-goods list adapters, which read it through
 * getConfig on every bind.
 */
package com.lanvozo.module_common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;

import java.util.List;

public abstract class ActivityGoodsBaseAdapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {
    private HomeDataV2.HomeDataConfig config;

    public ActivityGoodsBaseAdapter(int layoutResId, @Nullable List<GoodsList.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Storing a config does not refresh rows already on screen; only later binds read the new
     * value, and null makes subclasses skip config styling.
     */
    public void setConfig(HomeDataV2.HomeDataConfig config) {
        this.config = config;
    }

    public HomeDataV2.HomeDataConfig getConfig() {
        return config;
    }
}
