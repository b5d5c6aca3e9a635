/*
 * Plain data for a page of goods comments: each RecordsBean in records carries its own picture
 * list, additional comments and seller replies. No field is initialised, so every list and string
 * is null until assigned, and none of these types is Serializable, unlike Category.
 */
package com.lanvozo.module_common.entity;

import java.util.List;

/**
 * One page of goods comments.
 */
public class Comment {
    /**
     * pages is a string, so a caller comparing it to a page number must parse it first;
     * Integer.parseInt throws NumberFormatException on null or non-digits.
     */
    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        private String buyerName;
        private String buyerPortrait;
        private String createTime;
        private String saleAttr;
        private String content;
        /**
         * Scores and counts also come as strings and need the same parsing before any arithmetic.
         */
        private String goodsScores;
        private String replyCount;
        private String glike;
        private String isGiveLike;
        private List<PicturesBeanX> pictures;
        private List<AdditionalEvaluatesBeanX> additionalEvaluates;
        private List<SellerReplyListBeanX> sellerReplyList;

        public String getId() {
            return id;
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
         * glike and isGiveLike are the only settable fields of a record, so a like toggled on
         * screen can be written back to the record without fetching the page again.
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

        public List<SellerReplyListBeanX> getSellerReplyList() {
            return sellerReplyList;
        }

        /**
         * fileType "2" is a video, anything else a picture.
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

            /**
             * Pictures of an additional comment have the same two fields as PicturesBeanX but are
             * a separate type, so one list cannot be passed where the other is expected.
             */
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
         * A seller reply holds just a name and text; CommentDetails.ReplyListBeanX adds a picture
         * and a time.
         */
        public static class SellerReplyListBeanX {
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
}
