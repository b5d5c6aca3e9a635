/*
 * Holds one buyer comment with its author, time, chosen sale attributes, text, score, attached
 * pictures and seller replies. Values stay strings as read, no getter converts them, and the two
 * lists are null when the answer leaves them out.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment shown on the goods details page. It is part of the Serializable GoodsDetails.
 */
public class HotEvaluates implements Serializable {
    private String buyerName;
    private String buyerPortrait;
    private String createTime;
    private String saleAttr;
    private String content;
    /**
     * A string; parse it before drawing a score from it.
     */
    private String goodsScores;
    /**
     * Returned as is, so a caller should check for null before iterating.
     */
    private List<PicturesBean> pictures;
    private List<ReplyBean> sellerReplyList;

    public String getBuyerName() {
        return buyerName;
    }

    public String getBuyerPortrait() {
        return buyerPortrait;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSaleAttr() {
        return saleAttr;
    }

    public String getContent() {
        return content;
    }

    public String getGoodsScores() {
        return goodsScores;
    }

    public List<PicturesBean> getPictures() {
        return pictures;
    }

    public List<ReplyBean> getSellerReplyList() {
        return sellerReplyList;
    }

    /**
     * Static and Serializable, so the pictures go into the serialized form together with the
     * comment.
     */
    public static class PicturesBean implements Serializable {
        private String fileType;
        private String imgUrl;

        public String getFileType() {
            return fileType;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * One seller reply: who replied and the text of the reply.
     */
    public static class ReplyBean implements Serializable {
        private String replyName;
        private String replyContent;

        public String getReplyName() {
            return replyName;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
