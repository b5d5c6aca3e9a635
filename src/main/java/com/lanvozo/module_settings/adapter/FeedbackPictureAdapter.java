/*
 * Shows feedback images in a grid-style list, where a trailing empty entry stands for the "take
 * photo" button. Each row loads either a drawable resource or the item string through GlideUtils
 * into the same image view.
 */
package com.lanvozo.module_settings.adapter;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_settings.R;

import java.util.List;

/**
 * @function 意见反馈图片。
 */
public class FeedbackPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public FeedbackPictureAdapter(@Nullable List<String> data) {
        super(R.layout.item_feedback_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both conditions must hold. For data ["a","b",""], position 2 equals size-1 and shows the
        // camera icon. An empty string at any other position falls through and is passed to
        // GlideUtils as an image source.
        if (TextUtils.isEmpty(item) && helper.getAdapterPosition() == getData().size() - 1) {
            // 显示拍照按钮
            GlideUtils.loadImage(mContext, Integer.valueOf(R.drawable.ic_take_photo), helper.getView(R.id.iv_picture));
        } else {
            // 显示图片
            GlideUtils.loadImage(mContext, item, helper.getView(R.id.iv_picture));
        }
    }
}
