/*
 * Binds home floor tiles laid out two per row, loading each tile's image by its style through
 * HomeAdapter3.loadRoundedImage at half the given width. Tiles without a link have their image
 * cleared so a recycled view does not keep an earlier picture.
 */
package com.lanvozo.module_common.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Detail;

import com.lanvozo.module_common.R;

import java.util.List;

/**
 * @Description: 首页楼层2
 * 一行两列 带图片
 */
public class HomeRows2Column2ImgAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {

    private final int width;

    public HomeRows2Column2ImgAdapter(int width, @Nullable List<Detail> data) {
        super(R.layout.item_home_grid_img, data);
        this.width = width;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Detail item) {
        Detail.DataListLink link = item.getLink();
        if (link != null) {
            // This is integer division, so a width of 1081 passes 540.
            HomeAdapter3.loadRoundedImage(mContext, item.getStyle(), link.getImageLink(), helper.getView(R.id.iv_image), width / 2);
        } else {
            helper.setImageDrawable(R.id.iv_image, null);
        }
    }

}
