/*
 * Shows a list of image URLs, loading each string into the row's image view through GlideUtils.
 */
package com.lanvozo.module_user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_user.R;

import java.util.List;

/**
 * ================================================
 * 功    能：账单详情图片适配器
 * ================================================
 */
public class BillDetailPictureAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public BillDetailPictureAdapter(@Nullable List<String> data) {
        super(R.layout.item_bill_detail_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_goods);
        // mContext is the adapter's context from the base class, and the URL string is handed to
        // the loader as given.
        GlideUtils.loadImage(mContext,item,imageView);
    }
}
