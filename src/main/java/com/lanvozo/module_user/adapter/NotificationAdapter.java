/*
 * Shows notifications in a sectioned list: header entries render their header text in
 * item_head_notification, and the other entries unwrap the Notification they carry into sender,
 * content and date views.
 */
package com.lanvozo.module_user.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_user.entity.Notification;
import com.lanvozo.module_user.entity.NotificationSection;

import com.lanvozo.module_user.R;

import java.util.List;

public class NotificationAdapter extends BaseSectionQuickAdapter<NotificationSection, BaseViewHolder> {


    public NotificationAdapter(List<NotificationSection> data) {
        // The first layout serves content rows and the second serves header rows; the passed list
        // becomes the adapter's data.
        super(R.layout.item_notification, R.layout.item_head_notification, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationSection item) {
        final Notification notification = item.t;
        helper.setText(R.id.tv_who, notification.getWho());
        helper.setText(R.id.tv_content, notification.getContent());
        helper.setText(R.id.tv_date, notification.getDate());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NotificationSection item) {
        helper.setText(R.id.tv_head, item.header);
    }
}
