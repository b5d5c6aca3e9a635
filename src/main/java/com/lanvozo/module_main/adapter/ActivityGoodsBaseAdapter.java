/*
 * Shared base for the activity goods adapters, holding one display config that the subclasses read
 * on every bind to restyle their rows.
 */
package com.lanvozo.module_main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.GoodsList;
import com.lanvozo.module_common.entity.HomeDataV2;

import java.util.List;

public abstract class ActivityGoodsBaseAdapter extends BaseQuickAdapter<GoodsList.ItemsBean, BaseViewHolder> {
    private HomeDataV2.HomeDataConfig config;

    public ActivityGoodsBaseAdapter(int layoutResId,
                                    @Nullable List<GoodsList.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * The new config affects only rows bound after this call; rows already on screen keep their
     * old styling until rebound.
     */
    public void setConfig(HomeDataV2.HomeDataConfig config) {
        this.config = config;
    }

    public HomeDataV2.HomeDataConfig getConfig() {
        return config;
    }
}
