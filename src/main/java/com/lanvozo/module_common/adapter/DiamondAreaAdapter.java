/*
 * Binds entries that each show a linked image, requested at the adapter's fixed size, and an image
 * name whose visibility is set for the whole adapter by a constructor flag.
 */
package com.lanvozo.module_common.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Detail;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_common.R;

import java.util.List;

public class DiamondAreaAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {

    private final boolean hideName;
    private final int imageSize;

    /**
     * Both options are set once here and apply to every row.
     */
    public DiamondAreaAdapter(int imageSize, @Nullable List<Detail> data, boolean hideName) {
        super(R.layout.item_diamond_area, data);
        this.hideName = hideName;
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Detail item) {

        // Image and name both come from the item's link object, not the item itself.
        Detail.DataListLink data = item.getLink();
        GlideUtils.loadFloorImage(
                mContext,
                ImageUrlUtils.getSizedUrl(data.getImageLink(), imageSize),
                helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, data.getImageName());
        helper.setGone(R.id.tv_name, hideName);
    }
}
