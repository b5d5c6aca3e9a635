/*
 * Binds Detail entries to item_home_col_3img cells. Each item's image goes through
 * HomeAdapter3.loadStyledImage with a third of the caller's total width as its size.
 */
package com.lanvozo.module_main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Detail;

import app.main.res.AppResources;

import java.util.List;

public class HomeRowsColumn3ImgAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {
    /**
     * Total width given by the caller; each image is passed a third of it.
     */
    private final int totalWidth;

    public HomeRowsColumn3ImgAdapter(int totalWidth,
                                     @Nullable List<Detail> data) {
        super(AppResources.layout.item_home_col_3img, data);
        this.totalWidth = totalWidth;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Detail item) {
        Detail.DataListLink link = item.getLink();
        // Items without a link show no image, so a recycled view does not keep the one it showed before.
        if (link == null) {
            helper.setImageDrawable(AppResources.id.iv_image, null);
            return;
        }
        // Integer division drops the remainder: a totalWidth of 1080 passes 360, and 1000 passes
        // 333.
        HomeAdapter3.loadStyledImage(
                mContext,
                item.getStyle(),
                link.getImageLink(),
                helper.getView(AppResources.id.iv_image),
                totalWidth / 3);
    }
}
