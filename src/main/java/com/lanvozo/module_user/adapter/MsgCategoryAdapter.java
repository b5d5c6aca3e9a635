/*
 * Lists message categories with a title, send time, icon, sender label and unread-count badge. The
 * badge appears only when the count converts to a number above zero. The row at position 0 with an
 * empty icon URL uses a built-in customer service icon, and other rows load their icon URL with
 * placeholder 0. A category whose id is "0" is labeled as a service notification instead of by its
 * category name.
 */
package com.lanvozo.module_user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_user.entity.MsgCategory;

import com.lanvozo.module_user.R;

import java.util.List;

public class MsgCategoryAdapter extends BaseQuickAdapter<MsgCategory, BaseViewHolder> {
    public MsgCategoryAdapter(@Nullable List<MsgCategory> data) {
        super(R.layout.item_notification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCategory item) {
        helper.setText(R.id.tv_content, item.getTitle());
        //消息数量
        if (DecimalUtils.toInt(item.getMsgCount()) > 0) {
            // The raw count string is shown, so "5" displays as 5, while "0" hides the badge.
            helper.setGone(R.id.tv_msg_count, true);
            helper.setText(R.id.tv_msg_count, item.getMsgCount());
        } else {
            helper.setGone(R.id.tv_msg_count, false);
        }

        helper.setText(R.id.tv_date, item.getSendTime());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_msg_type);
        //if 客服消息 && 图片地址为空 else 普通消息
        if (helper.getAdapterPosition() == 0&& TextUtils.isEmpty(item.getIcon())) {
                // Only position 0 gets this fallback; an empty icon at any other position is still
                // passed to GlideUtils.
                imageView.setImageResource(R.drawable.ic_msg_customer);
        } else {
            GlideUtils.loadImageWithPlaceholder(mContext, item.getIcon(), imageView, 0);
        }

        //通知
        if ("0".equals(item.getId())) {
            // The id is compared as a string, so only exactly "0" matches, and a null id falls
            // through to the category name.
            helper.setText(R.id.tv_who, mContext.getResources().getString(R.string.service_notification));
        } else {
            helper.setText(R.id.tv_who, item.getCategoryName());
        }

    }
}
