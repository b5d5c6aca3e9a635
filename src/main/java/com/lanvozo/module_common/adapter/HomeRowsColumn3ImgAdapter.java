/*
 * Binds home floor tiles shown three to a row, each image loaded by style through
 * HomeAdapter3.loadRoundedImage and sized to a third of the container width. When a tile has no
 * link, its image is cleared so a recycled view drops the old picture.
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
 * @Description: 首页楼层一行三列 带图片
 */
public class HomeRowsColumn3ImgAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {

    private final int width;

    public HomeRowsColumn3ImgAdapter(int width,@Nullable List<Detail> data) {
        super(R.layout.item_home_col_3img, data);
        this.width = width;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Detail item) {
        Detail.DataListLink link = item.getLink();
        if (link != null) {
            // Truncating division: 1080 gives 360 and 1000 gives 333.
            HomeAdapter3.loadRoundedImage(mContext, item.getStyle(), link.getImageLink(), helper.getView(R.id.iv_image), width / 3);
        } else {
            helper.setImageDrawable(R.id.iv_image, null);
        }
    }

}
