package com.lanvozo.module_common.entity;

/**
 * Counts of the review centre tabs, as numeric strings.
 */
public class CommentCount {
    private String notComment;
    private String hasCommentOrReview;

    public String getNotComment() {
        return notComment;
    }

    public String getHasCommentOrReview() {
        return hasCommentOrReview;
    }
}
