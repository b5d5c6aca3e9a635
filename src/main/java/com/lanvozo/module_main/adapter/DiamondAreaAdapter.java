/*
 * Binds Detail entries to item_diamond_area cells. Each cell loads its link's image at a
 * caller-given size and shows the link's image name, with the name view's visibility set from the
 * hideName flag fixed at construction.
 */
package com.lanvozo.module_main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Detail;
import com.lanvozo.module_common.utils.ImageLoadUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;

import com.lanvozo.module_main.R;

import java.util.List;

public class DiamondAreaAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {
    private final boolean hideName;
    private final int imageSize;
    public DiamondAreaAdapter(int imageSize, @Nullable List<Detail> data, boolean hideName) {
        super(R.layout.item_diamond_area, data);
        this.hideName = hideName;
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Detail item) {
        // Unlike the home image adapters, this one uses the link without a null check, so every
        // item here must carry a link.
        Detail.DataListLink link = item.getLink();

        ImageLoadUtils.load(mContext,
                ImageUrlUtils.getSizedUrl(link.getImageLink(), imageSize),
                helper.getView(R.id.iv_icon));

        helper.setText(R.id.tv_name, link.getImageName());
        helper.setGone(R.id.tv_name, hideName);
    }
}
