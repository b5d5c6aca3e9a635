package com.lanvozo.module_user.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the notification list: a header or one notification.
 */
public class NotificationSection extends SectionEntity<Notification> {

    public NotificationSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NotificationSection(Notification notification) {
        super(notification);
    }
}
