/*
 * Plain data for a single comment's detail view: it repeats the record fields of
 * Comment.RecordsBean, adds the goods id, picture and title, and carries its replies in replyList
 * instead of sellerReplyList.
 */
package com.lanvozo.module_common.entity;

import java.util.List;

/**
 * One comment with its pictures, additional comment and replies.
 */
public class CommentDetails {
    private String goodsId;
    private String goodPicture;
    private String goodTitle;
    private String buyerName;
    private String buyerPortrait;
    private String createTime;
    private String saleAttr;
    private String content;
    private String goodsScores;
    private String replyCount;
    /**
     * glike, isGiveLike, goodsScores and replyCount are strings, so any count change or comparison
     * needs parsing, which throws NumberFormatException on null or non-digits.
     */
    private String glike;
    private String isGiveLike;
    private List<PicturesBeanX> pictures;
    /**
     * No list is initialised, so pictures, additionalEvaluates and replyList stay null when not
     * assigned; check before iterating.
     */
    private List<AdditionalEvaluatesBeanX> additionalEvaluates;
    private List<ReplyListBeanX> replyList;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodPicture() {
        return goodPicture;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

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

    public String getReplyCount() {
        return replyCount;
    }

    public String getGlike() {
        return glike;
    }

    /**
     * As in Comment, only the two like fields have setters, so a like toggled here can be stored
     * back on this object.
     */
    public void setGlike(String glike) {
        this.glike = glike;
    }

    public String getIsGiveLike() {
        return isGiveLike;
    }

    public void setIsGiveLike(String isGiveLike) {
        this.isGiveLike = isGiveLike;
    }

    public List<PicturesBeanX> getPictures() {
        return pictures;
    }

    public List<AdditionalEvaluatesBeanX> getAdditionalEvaluates() {
        return additionalEvaluates;
    }

    public List<ReplyListBeanX> getReplyList() {
        return replyList;
    }

    /**
     * These nested types share names and fields with those in Comment but are distinct classes;
     * code showing both views needs separate mappings, since neither can be cast to the other.
     */
    public static class PicturesBeanX {
        private String fileType;
        private String imgUrl;

        public String getFileType() {
            return fileType;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class AdditionalEvaluatesBeanX {
        private String content;
        private List<PicturesBean> pictures;

        public String getContent() {
            return content;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public static class PicturesBean {
            private String fileType;
            private String imgUrl;

            public String getFileType() {
                return fileType;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }

    /**
     * A reply carries its author's picture and its own createTime as well as name and text;
     * createTime, like the one at the top level, is a string and is not parsed here.
     */
    public static class ReplyListBeanX {
        private String replyName;
        private String replyPicture;
        private String replyContent;
        private String createTime;

        public String getReplyName() {
            return replyName;
        }

        public String getReplyPicture() {
            return replyPicture;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
