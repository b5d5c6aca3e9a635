/*
 * Holds home-screen data as a tree: a menu style code, a time value, hot-search entries and a list
 * of components, each with optional detail entries and categories. HomeData and its nested classes
 * each implement Serializable, so the whole tree can travel as one object. Almost every accessor
 * just gets or sets its field. The exception is ComponentDetailsBean, whose four position and area
 * getters rescale the stored value by 100. ComponentsBean carries an int item type that selects
 * how a component is shown.
 */
package com.lanvozo.module_main.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.GoodsDiscountInfo;
import com.lanvozo.module_common.utils.DecimalUtils;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable{

    private String menuStyleCode;
    private long nowTime;

    private List<ComponentsBean> components;
    private List<HotSearch> hotSearch;

    public List<ComponentsBean> getComponents() {
        return components;
    }

    public List<HotSearch> getHotSearch() {
        return hotSearch;
    }

    public String getMenuStyleCode() {
        return menuStyleCode;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setComponents(List<ComponentsBean> components) {
        this.components = components;
    }

    public void setHotSearch(List<HotSearch> hotSearch) {
        this.hotSearch = hotSearch;
    }

    public void setMenuStyleCode(String menuStyleCode) {
        this.menuStyleCode = menuStyleCode;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }


    /**
     * Implements MultiItemEntity so that a multi-type adapter from that library can choose a view
     * for each entry through getItemType.
     */
    public static class ComponentsBean implements MultiItemEntity, Serializable{
        /**
         * Values for itemType. Nothing in these classes maps the type string to them, so itemType
         * is set only through the constructor or setItemType.
         */
        public static final int BANNER = 1, HOT_ZONE = 2, ONE_ROW_THREE_COL = 3, ONE_ROW_TWO_COL = 4, GOODS_LIST = 100;
        private String type, effect;
        private int itemType;
        private String moduleTitleDisplay, imageUrl, moduleTitle, proportion;
        private List<ComponentDetailsBean> componentDetails;
        private List<Category> categoryList;

        /**
         * This is the only constructor, so a component needs an item type when it is created.
         */
        public ComponentsBean(int itemType) {
            this.itemType = itemType;
        }

        public List<Category> getCategoryList() {
            return categoryList;
        }

        public List<ComponentDetailsBean> getComponentDetails() {
            return componentDetails;
        }

        public String getEffect() {
            return effect;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public String getModuleTitleDisplay() {
            return moduleTitleDisplay;
        }

        public String getProportion() {
            return proportion;
        }

        public String getType() {
            return type;
        }

        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public void setComponentDetails(List<ComponentDetailsBean> componentDetails) {
            this.componentDetails = componentDetails;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public void setModuleTitleDisplay(String moduleTitleDisplay) {
            this.moduleTitleDisplay = moduleTitleDisplay;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setType(String type) {
            this.type = type;
        }


        /**
         * One entry inside a component. The same class holds goods fields, which GoodsGridAdapter
         * reads for title, picture, price, sales, star level and discount, and image-area fields
         * given as position and size.
         */
        public static class ComponentDetailsBean implements Serializable{
            private String imageLinkType, goodsId, outerLink;
            private String mainPictureUrl; //商品主图
            /**
             * Stored as received; the getters for these four return the value divided by 100 as a
             * decimal string.
             */
            private String positionX, positionY, areaHeight, areaWidth;
            private String imageUrl;
            private String price, salesVolume, goodTitle, starLevel;
            private List<String> brandIds;
            private List<String> fbmCountrys;
            private List<String> fbtCountrys;
            private List<String> frontMenuIds;
            private List<String> serverMenuIds;
            /**
             * When present with a goods id, GoodsGridAdapter shows its group or post-coupon price
             * instead of price.
             */
            private GoodsDiscountInfo goodsDiscountInfo;
            private String marketValue;

            /**
             * Example: stored "25" gives 25 / 100.0 = 0.25 and returns "0.25". Stored "100"
             * returns "1.0", because String.valueOf prints a double with at least one decimal
             * place.
             */
            public String getAreaHeight() {
                return String.valueOf(DecimalUtils.toDouble(areaHeight) / 100.0);
            }

            public String getAreaWidth() {
                return String.valueOf(DecimalUtils.toDouble(areaWidth) / 100.0);
            }

            public List<String> getBrandIds() {
                return brandIds;
            }

            public List<String> getFbmCountrys() {
                return fbmCountrys;
            }

            public List<String> getFbtCountrys() {
                return fbtCountrys;
            }

            public List<String> getFrontMenuIds() {
                return frontMenuIds;
            }

            public String getGoodTitle() {
                return goodTitle;
            }

            public GoodsDiscountInfo getGoodsDiscountInfo() {
                return goodsDiscountInfo;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getImageLinkType() {
                return imageLinkType;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public String getMarketValue() {
                return marketValue;
            }

            public String getOuterLink() {
                return outerLink;
            }

            /**
             * Same scaling as the area getters: stored "40" returns "0.4".
             */
            public String getPositionX() {
                return String.valueOf(DecimalUtils.toDouble(positionX) / 100.0);
            }

            public String getPositionY() {
                return String.valueOf(DecimalUtils.toDouble(positionY) / 100.0);
            }

            /**
             * Raw price string, not rescaled, unlike the position and area getters.
             */
            public String getPrice() {
                return price;
            }

            public String getSalesVolume() {
                return salesVolume;
            }

            public List<String> getServerMenuIds() {
                return serverMenuIds;
            }

            /**
             * Kept as text; GoodsGridAdapter turns it into a float rating with
             * DecimalUtils.toFloat.
             */
            public String getStarLevel() {
                return starLevel;
            }

            public void setAreaHeight(String areaHeight) {
                this.areaHeight = areaHeight;
            }

            public void setAreaWidth(String areaWidth) {
                this.areaWidth = areaWidth;
            }

            public void setBrandIds(List<String> brandIds) {
                this.brandIds = brandIds;
            }

            public void setFbmCountrys(List<String> fbmCountrys) {
                this.fbmCountrys = fbmCountrys;
            }

            public void setFbtCountrys(List<String> fbtCountrys) {
                this.fbtCountrys = fbtCountrys;
            }

            public void setFrontMenuIds(List<String> frontMenuIds) {
                this.frontMenuIds = frontMenuIds;
            }

            public void setGoodTitle(String goodTitle) {
                this.goodTitle = goodTitle;
            }

            public void setGoodsDiscountInfo(GoodsDiscountInfo goodsDiscountInfo) {
                this.goodsDiscountInfo = goodsDiscountInfo;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setImageLinkType(String imageLinkType) {
                this.imageLinkType = imageLinkType;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setMainPictureUrl(String mainPictureUrl) {
                this.mainPictureUrl = mainPictureUrl;
            }

            public void setMarketValue(String marketValue) {
                this.marketValue = marketValue;
            }

            public void setOuterLink(String outerLink) {
                this.outerLink = outerLink;
            }

            /**
             * Setters store the raw value, so a set followed by a get does not round-trip:
             * setPositionX("50") makes getPositionX() return "0.5".
             */
            public void setPositionX(String positionX) {
                this.positionX = positionX;
            }

            public void setPositionY(String positionY) {
                this.positionY = positionY;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSalesVolume(String salesVolume) {
                this.salesVolume = salesVolume;
            }

            public void setServerMenuIds(List<String> serverMenuIds) {
                this.serverMenuIds = serverMenuIds;
            }

            public void setStarLevel(String starLevel) {
                this.starLevel = starLevel;
            }
        }


    }

    /**
     * One hot-search term, holding only its name.
     */
    public static class HotSearch implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
