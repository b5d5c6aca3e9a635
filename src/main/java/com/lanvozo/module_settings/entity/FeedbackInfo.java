/*
 * Set field by field and read only through serialization, since it has no getters; each value,
 * including imgUrls and feedbackCategoryId, is one String passed through as given.
 */
package com.lanvozo.module_settings.entity;

/**
 * The feedback the user submits (basics/operateFeedbackMsg/buyer/save), sent as JSON.
 */
public class FeedbackInfo {
    private String content;
    private String imgUrls;
    private String phone;
    private String source;
    private String type;
    private String feedbackCategoryId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFeedbackCategoryId(String feedbackCategoryId) {
        this.feedbackCategoryId = feedbackCategoryId;
    }
}
