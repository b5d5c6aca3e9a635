/*
 * Binds second-level categories as an icon and a name, loading each icon through a URL sized to
 * the imageSize fixed at construction.
 */
package com.lanvozo.module_common.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;

import com.lanvozo.module_common.R;

import java.util.List;

public class SecondLevelClassifyAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    private final int imageSize;

    public SecondLevelClassifyAdapter(int imageSize, @Nullable List<Category> data) {
        super(R.layout.item_home_second_level_classify, data);

        this.imageSize = imageSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Category item) {
        // Unlike the two-column goods adapter, this requests the full imageSize rather than half
        // of it and uses the plain image loader.
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        // 动态设置图片大小
        GlideUtils.loadImage(mContext, ImageUrlUtils.getSizedUrl(item.getIcon(), imageSize), ivIcon);

        helper.setText(R.id.tv_name, item.getName());
    }
}
