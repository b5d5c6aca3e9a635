package com.lanvozo.module_user.entity;

/**
 * One row of the notification list: who sent it, what it says and when.
 */
public class Notification {

    private final String who;
    private final String content;
    private final String date;

    public Notification(String who, String content, String date) {
        this.who = who;
        this.content = content;
        this.date = date;
    }

    public String getWho() {
        return who;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
