/*
 * Binds Detail entries to item_home_col_2img cells. Each item's image is loaded and styled through
 * HomeAdapter3.loadStyledImage, sized to half of the caller's total width.
 */
package com.lanvozo.module_main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Detail;

import app.main.res.AppResources;

import java.util.List;

public class HomeRowsColumn2ImgAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {
    /**
     * Total width given by the caller; the size passed for each image is half of it.
     */
    private final int totalWidth;

    public HomeRowsColumn2ImgAdapter(int totalWidth,
                                     @Nullable List<Detail> data) {
        super(AppResources.layout.item_home_col_2img, data);
        this.totalWidth = totalWidth;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Detail item) {
        Detail.DataListLink link = item.getLink();
        // Items without a link have their image cleared, so a recycled view does not keep the image it showed before.
        if (link == null) {
            helper.setImageDrawable(AppResources.id.iv_image, null);
            return;
        }

        // The division floors, so a totalWidth of 1081 passes 540 for each image.
        HomeAdapter3.loadStyledImage(
                mContext,
                item.getStyle(),
                link.getImageLink(),
                helper.getView(AppResources.id.iv_image),
                totalWidth / 2
        );
    }

}
