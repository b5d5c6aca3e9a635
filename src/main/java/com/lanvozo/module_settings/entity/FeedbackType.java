package com.lanvozo.module_settings.entity;

/**
 * One feedback category (basics/operateFeedbackCategory/findList). selected is kept on the client
 * only: the feedback screen marks the category the user tapped.
 */
public class FeedbackType {
    private String id;
    private String title;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
