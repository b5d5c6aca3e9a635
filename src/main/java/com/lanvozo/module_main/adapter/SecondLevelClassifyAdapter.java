/*
 * Binds category entries into cells that show an icon and a name, loading each icon from a URL
 * sized by the width given at construction.
 */
package com.lanvozo.module_main.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.utils.ImageLoadUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;

import com.lanvozo.module_main.R;

import java.util.List;

public class SecondLevelClassifyAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    /**
     * Passed unchanged to the URL sizing, whereas the goods adapters divide their width by their
     * column count first.
     */
    private final int imageSize;

    public SecondLevelClassifyAdapter(int imageSize, @Nullable List<Category> data) {
        super(R.layout.item_home_second_level_classify, data);
        this.imageSize = imageSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Category item) {
        // The icon URL is resized with the full imageSize before ImageLoadUtils loads it into the
        // cell's image view.
        ImageLoadUtils.load(mContext, ImageUrlUtils.getSizedUrl(item.getIcon(), imageSize), (ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_name, item.getName());
    }
}
