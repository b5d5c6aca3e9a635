/*
 * Shows a grid of picked pictures from image sources handed to Glide. An empty string in the last
 * slot stands for the add button, which also shows the upload limit.
 */
package com.lanvozo.module_order.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class UploadPictureAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Only used to fill the limit text of the add slot.
     */
    private int maxCount;

    public UploadPictureAdapter(@Nullable List<String> data, int maxCount) {
        super(R.layout.item_upload_picture, data);
        this.maxCount = maxCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // an empty last item is the "add picture" slot
        if (com.alibaba.android.arouter.utils.TextUtils.isEmpty((CharSequence) item) && helper.getAdapterPosition() == getData().size() - 1) {
            GlideUtils.loadImage(mContext, R.drawable.ic_up_to_pics, helper.getView(R.id.iv_picture));
            // The upload_count_limit string is formatted with maxCount as text, so a limit of 9
            // fills in "9".
            helper.setText(R.id.tv_upload_count, String.format(DisplayUtils.getStringFromContext(mContext, R.string.upload_count_limit), String.valueOf(maxCount)));
            helper.setGone(R.id.tv_upload_count, true);
        } else {
            GlideUtils.loadImage(mContext, item, helper.getView(R.id.iv_picture));
            // A recycled row may have shown the limit text, so real pictures hide it.
            helper.setGone(R.id.tv_upload_count, false);
        }
    }
}
