/*
 * Holds one home-page section as a plain bean: a top-level record that wraps nested style, link
 * and display-config beans plus a list of Detail entries. The record implements the adapter
 * library's MultiItemEntity, so a multi-type list adapter reads getItemType and matches the result
 * against the int constants declared here to pick a layout. getItemType converts the string type
 * field to an int through DecimalUtils.toInt. Every class here implements Serializable so the
 * whole tree can go through Java serialization. Getters return fields as stored, except the detail
 * list and the sort value, which substitute defaults for null.
 */
package com.lanvozo.module_common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvozo.module_common.utils.DecimalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here validates fields, so apart from the two defaulted getters any string or nested bean
 * read back may be null.
 */
public class HomeDataV2 implements Serializable, MultiItemEntity {

    /**
     * Item-type codes that getItemType results are compared against. The values are not
     * contiguous: 10, 13, 15, 16 and 20 have no constant. A type string holding any other number
     * yields an item type that matches none of these constants.
     */
    public static final int NAV_BAR = 1;
    public static final int SECOND_LEVEL_CLASSIFY = 2;
    public static final int BANNER = 3;
    public static final int DIAMOND_AREA = 4;
    public static final int HOT_IMG = 5;
    public static final int ROWS_COLUMN_IMG = 6;
    /**
     * Declared between 6 and 7 but its value is 9, after ROWS_COLUMN_3IMG's 8, so the declaration
     * order does not follow the numeric order of the codes.
     */
    public static final int ROWS_2COLUMN_2IMG = 9;
    public static final int ROWS_COLUMN_2IMG = 7;
    public static final int ROWS_COLUMN_3IMG = 8;
    public static final int ROWS_COLUMN_2COMMODITY = 11;
    public static final int ROWS_COLUMN_3COMMODITY = 12;
    public static final int WATERFALL_COMMODITY = 14;
    public static final int ACTIVITY_COUNTDOWN = 17;
    public static final int EVENT_PROMOTION_GOODS = 18;
    public static final int ACTIVITY_WATERFALL_COMMODITY = 19;
    public static final int EVENT_PROMOTION = 21;
    public static final int VIDEO = 22;

    private String id;
    private String site;
    private String name;
    private String code;
    /**
     * The item type is kept as text and converted on every getItemType call. What a non-numeric or
     * null value produces depends entirely on DecimalUtils.toInt.
     */
    private String type;
    /**
     * Serializing this record also serializes customGoods and each element of detailList. Any of
     * those that is non-null must itself be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private ActivityGoods customGoods;
    private HomeStyle style;
    private HomeDataConfig config;
    private Link link;
    private String templateID;
    private String frontCategoryID;
    private List<Detail> detailList;
    /**
     * The sort value may be stored as null, but getMsort reports null as 0.
     */
    private Integer msort;

    public String getCode() {
        return code;
    }

    public HomeDataConfig getConfig() {
        return config;
    }

    public ActivityGoods getCustomGoods() {
        return customGoods;
    }

    /**
     * When the field is null this returns a fresh empty ArrayList without storing it, so items a
     * caller adds to that list are lost. When the field is set, the same list instance is
     * returned, so changes made through it land in this record.
     */
    public List<Detail> getDetailList() {
        return detailList == null ? new ArrayList<>() : detailList;
    }

    public String getFrontCategoryID() {
        return frontCategoryID;
    }

    public String getId() {
        return id;
    }

    /**
     * The result is recomputed from the type string on every call, so a setType call changes the
     * value returned next time. For example, type "14" gives 14, which matches
     * WATERFALL_COMMODITY.
     */
    @Override
    public int getItemType() {
        return DecimalUtils.toInt(getType());
    }

    public Link getLink() {
        return link;
    }

    /**
     * Returns Integer 0 for a null sort, so comparisons between sort values never unbox null. A
     * stored 0 and a missing value therefore look the same.
     */
    public Integer getMsort() {
        return msort == null ? 0 : msort;
    }

    public String getName() {
        return name;
    }

    public String getSite() {
        return site;
    }

    public HomeStyle getStyle() {
        return style;
    }

    public String getTemplateID() {
        return templateID;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConfig(HomeDataConfig config) {
        this.config = config;
    }

    public void setCustomGoods(ActivityGoods customGoods) {
        this.customGoods = customGoods;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * getDetailList.
     */
    public void setDetailList(List<Detail> detailList) {
        this.detailList = detailList;
    }

    public void setFrontCategoryID(String frontCategoryID) {
        this.frontCategoryID = frontCategoryID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public void setMsort(Integer msort) {
        this.msort = msort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStyle(HomeStyle style) {
        this.style = style;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    /**
     * For the item to map to one of the constants above, this must hold a number such as "3" for
     * BANNER.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Visual settings for a section, all kept as strings. Getters return them unparsed and
     * possibly null, so callers turning gaps, radii, height or carousel time into numbers, or
     * colors into color values, must handle null and malformed text.
     */
    public static class HomeStyle implements Serializable {

        private String carouselTime;
        private String displayType;
        private String displayStyle;
        private String displayRows;
        private String leftGap;
        private String rightGap;
        private String lowerGap;
        private String leftTopRadius;
        private String rightTopRadius;
        private String leftBottomRadius;
        private String rightBottomRadius;
        private String baseColor;
        private String fontColor;
        private String height;
        private String transitionEffect;
        private String inactiveDisplayEffect;
        private String countdownDimension;

        public String getBaseColor() {
            return baseColor;
        }

        public String getCarouselTime() {
            return carouselTime;
        }

        public String getCountdownDimension() {
            return countdownDimension;
        }

        public String getDisplayRows() {
            return displayRows;
        }

        public String getDisplayStyle() {
            return displayStyle;
        }

        public String getDisplayType() {
            return displayType;
        }

        public String getFontColor() {
            return fontColor;
        }

        public String getHeight() {
            return height;
        }

        public String getInactiveDisplayEffect() {
            return inactiveDisplayEffect;
        }

        public String getLeftBottomRadius() {
            return leftBottomRadius;
        }

        public String getLeftGap() {
            return leftGap;
        }

        public String getLeftTopRadius() {
            return leftTopRadius;
        }

        public String getLowerGap() {
            return lowerGap;
        }

        public String getRightBottomRadius() {
            return rightBottomRadius;
        }

        public String getRightGap() {
            return rightGap;
        }

        public String getRightTopRadius() {
            return rightTopRadius;
        }

        public String getTransitionEffect() {
            return transitionEffect;
        }

        public void setBaseColor(String baseColor) {
            this.baseColor = baseColor;
        }

        public void setCarouselTime(String carouselTime) {
            this.carouselTime = carouselTime;
        }

        public void setCountdownDimension(String countdownDimension) {
            this.countdownDimension = countdownDimension;
        }

        public void setDisplayRows(String displayRows) {
            this.displayRows = displayRows;
        }

        public void setDisplayStyle(String displayStyle) {
            this.displayStyle = displayStyle;
        }

        public void setDisplayType(String displayType) {
            this.displayType = displayType;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setInactiveDisplayEffect(String inactiveDisplayEffect) {
            this.inactiveDisplayEffect = inactiveDisplayEffect;
        }

        public void setLeftBottomRadius(String leftBottomRadius) {
            this.leftBottomRadius = leftBottomRadius;
        }

        public void setLeftGap(String leftGap) {
            this.leftGap = leftGap;
        }

        public void setLeftTopRadius(String leftTopRadius) {
            this.leftTopRadius = leftTopRadius;
        }

        public void setLowerGap(String lowerGap) {
            this.lowerGap = lowerGap;
        }

        public void setRightBottomRadius(String rightBottomRadius) {
            this.rightBottomRadius = rightBottomRadius;
        }

        public void setRightGap(String rightGap) {
            this.rightGap = rightGap;
        }

        public void setRightTopRadius(String rightTopRadius) {
            this.rightTopRadius = rightTopRadius;
        }

        public void setTransitionEffect(String transitionEffect) {
            this.transitionEffect = transitionEffect;
        }
    }

    /**
     * Media addresses and video size for a section. Width and height are strings, so deriving an
     * aspect ratio requires parsing both values and guarding against null or a zero height.
     */
    public static class Link implements Serializable {
        private String imageLink;
        private String videoLink;
        private String videoCoverLink;
        private String videoWidth;
        private String videoHeight;

        public String getImageLink() {
            return imageLink;
        }

        public String getVideoCoverLink() {
            return videoCoverLink;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public void setVideoCoverLink(String videoCoverLink) {
            this.videoCoverLink = videoCoverLink;
        }

        public void setVideoHeight(String videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoLink(String videoLink) {
            this.videoLink = videoLink;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }
    }

    /**
     * Per-element display settings for a section, one ConfigValue per element. Any entry may be
     * null when it was not set, so callers check each one before reading its fields.
     */
    public static class HomeDataConfig implements Serializable {
        private ConfigValue goodsTitle;
        private ConfigValue imageName;
        private ConfigValue evaluationLabel;
        private ConfigValue salesLabel;
        private ConfigValue recommendWords;
        private ConfigValue underlinedPrice;
        private ConfigValue discountPrice;
        private ConfigValue discountPercentage;
        private ConfigValue moreButton;
        private ConfigValue progressBar;
        private ConfigValue soldOutGoods;
        private ConfigValue sortComponent;
        private ConfigValue countdownComponent;
        private ConfigValue backgroundImage;
        private ConfigValue showTitle;

        public ConfigValue getBackgroundImage() {
            return backgroundImage;
        }

        public ConfigValue getCountdownComponent() {
            return countdownComponent;
        }

        public ConfigValue getDiscountPercentage() {
            return discountPercentage;
        }

        public ConfigValue getDiscountPrice() {
            return discountPrice;
        }

        public ConfigValue getEvaluationLabel() {
            return evaluationLabel;
        }

        public ConfigValue getGoodsTitle() {
            return goodsTitle;
        }

        public ConfigValue getImageName() {
            return imageName;
        }

        public ConfigValue getMoreButton() {
            return moreButton;
        }

        public ConfigValue getProgressBar() {
            return progressBar;
        }

        public ConfigValue getRecommendWords() {
            return recommendWords;
        }

        public ConfigValue getSalesLabel() {
            return salesLabel;
        }

        public ConfigValue getShowTitle() {
            return showTitle;
        }

        public ConfigValue getSoldOutGoods() {
            return soldOutGoods;
        }

        public ConfigValue getSortComponent() {
            return sortComponent;
        }

        public ConfigValue getUnderlinedPrice() {
            return underlinedPrice;
        }

        public void setBackgroundImage(ConfigValue backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setCountdownComponent(ConfigValue countdownComponent) {
            this.countdownComponent = countdownComponent;
        }

        public void setDiscountPercentage(ConfigValue discountPercentage) {
            this.discountPercentage = discountPercentage;
        }

        public void setDiscountPrice(ConfigValue discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setEvaluationLabel(ConfigValue evaluationLabel) {
            this.evaluationLabel = evaluationLabel;
        }

        public void setGoodsTitle(ConfigValue goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public void setImageName(ConfigValue imageName) {
            this.imageName = imageName;
        }

        public void setMoreButton(ConfigValue moreButton) {
            this.moreButton = moreButton;
        }

        public void setProgressBar(ConfigValue progressBar) {
            this.progressBar = progressBar;
        }

        public void setRecommendWords(ConfigValue recommendWords) {
            this.recommendWords = recommendWords;
        }

        public void setSalesLabel(ConfigValue salesLabel) {
            this.salesLabel = salesLabel;
        }

        public void setShowTitle(ConfigValue showTitle) {
            this.showTitle = showTitle;
        }

        public void setSoldOutGoods(ConfigValue soldOutGoods) {
            this.soldOutGoods = soldOutGoods;
        }

        public void setSortComponent(ConfigValue sortComponent) {
            this.sortComponent = sortComponent;
        }

        public void setUnderlinedPrice(ConfigValue underlinedPrice) {
            this.underlinedPrice = underlinedPrice;
        }

        /**
         * Shared shape for every config entry, whichever element it describes. display is a string
         * rather than a boolean, so how it is interpreted is left to the caller.
         */
        public static class ConfigValue implements Serializable {

            private String display;
            private String fontColor;
            private String icon;
            private String iconColor;
            private String imageLink;
            private String name;

            public String getDisplay() {
                return display;
            }

            public String getFontColor() {
                return fontColor;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconColor() {
                return iconColor;
            }

            public String getImageLink() {
                return imageLink;
            }

            public String getName() {
                return name;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIconColor(String iconColor) {
                this.iconColor = iconColor;
            }

            public void setImageLink(String imageLink) {
                this.imageLink = imageLink;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
