/*
 * Binds search-result shop rows, and each row loads the same image from the fixed URL held in
 * placeholderUrl. The SearchShop item passed to convert is not read, so every row looks the same
 * whatever the data.
 */
package com.lanvozo.module_main.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_main.entity.SearchShop;

import com.lanvozo.module_main.R;

import java.util.List;

public class SearchShopAdapter extends BaseQuickAdapter<SearchShop, BaseViewHolder> {
    private String placeholderUrl = "https://s2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3750050448,426214556&fm=26&gp=0.jpg";
    public SearchShopAdapter(@Nullable List<SearchShop> data) {
        super(R.layout.item_search_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchShop item) {
        ImageView imageView = helper.getView(R.id.iv_shop);
        GlideUtils.loadImage(mContext,placeholderUrl,imageView);

    }
}
