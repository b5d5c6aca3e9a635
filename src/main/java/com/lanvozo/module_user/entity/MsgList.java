/*
 * Holds one page of messages from the server, with the page count as a string and records that
 * carry a send time, title and content. MessageActivity compares its page number with pages
 * through DecimalUtils.toInt and uses the text of sendTime before the first space as a day header.
 */
package com.lanvozo.module_user.entity;

import java.util.List;

/**
 * One page of messages.
 */
public class MsgList {

    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        private String sendTime;
        private String title;
        private String content;

        public String getSendTime() {
            return sendTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
