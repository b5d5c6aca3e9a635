/*
 * Binds home floor tiles shown two to a row, each image loaded by style through
 * HomeAdapter3.loadRoundedImage with half the container width as its size. A missing link clears
 * the image, since a recycled view would otherwise show the previous tile.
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
 * @Description: 首页楼层一行两列 带图片
 */
public class HomeRowsColumn2ImgAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {

    private final int width;

    public HomeRowsColumn2ImgAdapter(int width, @Nullable List<Detail> data) {
        super(R.layout.item_home_col_2img, data);
        this.width = width;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Detail item) {
        Detail.DataListLink link = item.getLink();
        if (link != null) {
            // width / 2 truncates: 1080 gives 540, and 1081 also gives 540.
            HomeAdapter3.loadRoundedImage(mContext, item.getStyle(), link.getImageLink(), helper.getView(R.id.iv_image), width / 2);
        } else {
            helper.setImageDrawable(R.id.iv_image, null);
        }
    }

}
