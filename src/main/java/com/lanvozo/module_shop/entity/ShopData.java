/*
 * Holds the shop index result that ShopApi.findShopIndex returns inside its BaseResponse, as
 * getter and setter beans nested three deep: ShopData, its ComponentsBean and HotSearchBean lists,
 * and each block's ComponentDetailsBean list. Every class is Serializable, so a filled tree can
 * travel whole wherever Java serialization is accepted. Most accessors store and return values
 * unchanged; only the area and position getters of ComponentDetailsBean transform their value,
 * scaling it by one hundredth. ComponentsBean also feeds a multi-type adapter through
 * MultiItemEntity, whose view type comes from the itemType int rather than from the type string.
 */
package com.lanvozo.module_shop.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvozo.module_common.utils.DecimalUtils;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so every field starts as null until a setter fills it.
 */
public class ShopData implements Serializable {

    /**
     * Kept as raw text; nothing here parses it as a time.
     */
    private String nowTime;
    private String menuStyleCode;
    /**
     * May stay null; getComponents returns this same list, not a copy, so a caller that edits it
     * changes this object.
     */
    private List<ComponentsBean> components;
    /**
     * Returned by reference and possibly null, like components.
     */
    private List<HotSearchBean> hotSearch;

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getMenuStyleCode() {
        return menuStyleCode;
    }

    public void setMenuStyleCode(String menuStyleCode) {
        this.menuStyleCode = menuStyleCode;
    }

    public List<ComponentsBean> getComponents() {
        return components;
    }

    public void setComponents(List<ComponentsBean> components) {
        this.components = components;
    }

    public List<HotSearchBean> getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(List<HotSearchBean> hotSearch) {
        this.hotSearch = hotSearch;
    }

    /**
     * One layout block of the index page; as a MultiItemEntity it lets an adapter choose a view
     * for each block through getItemType.
     */
    public static class ComponentsBean implements MultiItemEntity, Serializable {
        /**
         * Int codes for two kinds of block; nothing in this class compares itemType or type
         * against them.
         */
        public static final int HOT_ZONE = 2; //热区
        public static final int HEADER_BG = 7; //头部背景图

        private String moduleTitle;
        private String moduleTitleDisplay;
        /**
         * Kept as text and returned unscaled, unlike the geometry getters of ComponentDetailsBean.
         */
        private String proportion;
        private String type;
        private String effect;
        private String imageUrl;
        private List<ComponentDetailsBean> componentDetails;
        /**
         * Plain int, 0 until setItemType runs; it is not derived from type or effect here.
         */
        private int itemType;

        /**
         * One entry inside a block; every value is kept as a string, so numeric ones such as price
         * and salesVolume are left for callers to parse.
         */
        public static class ComponentDetailsBean implements Serializable {

            private String mainPictureUrl;
            private String goodsId;
            private String goodTitle;
            private String outerLink;
            private String imageLinkType;
            /**
             * areaHeight, areaWidth, positionX and positionY hold unscaled numbers; only their
             * getters apply the division by 100.
             */
            private String areaHeight;
            private String areaWidth;
            private String marketValue;
            private String positionX;
            private String positionY;
            private String price;
            private String salesVolume;
            private String starLevel;
            /**
             * These four lists are stored and returned as given, null included, with no copying.
             */
            private List<String> brandIds;
            private List<String> fbmCountrys;
            private List<String> fbtCountrys;
            private List<String> frontMenuIds;
            private List<String> serverMenuIds;

            public String getMainPictureUrl() {
                return mainPictureUrl;
            }

            public void setMainPictureUrl(String mainPictureUrl) {
                this.mainPictureUrl = mainPictureUrl;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodTitle() {
                return goodTitle;
            }

            public void setGoodTitle(String goodTitle) {
                this.goodTitle = goodTitle;
            }

            public String getOuterLink() {
                return outerLink;
            }

            public void setOuterLink(String outerLink) {
                this.outerLink = outerLink;
            }

            public String getImageLinkType() {
                return imageLinkType;
            }

            public void setImageLinkType(String imageLinkType) {
                this.imageLinkType = imageLinkType;
            }

            public String getAreaHeight() {
                return String.valueOf(DecimalUtils.toDouble(areaHeight) / 100.0);
            }

            /**
             * Takes the unscaled number; passing back what getAreaHeight returned would divide it
             * by 100 a second time.
             */
            public void setAreaHeight(String areaHeight) {
                this.areaHeight = areaHeight;
            }

            /**
             * Same scaling as getAreaHeight: a stored 1200 gives 12.0.
             */
            public String getAreaWidth() {
                return String.valueOf(DecimalUtils.toDouble(areaWidth) / 100.0);
            }

            public void setAreaWidth(String areaWidth) {
                this.areaWidth = areaWidth;
            }

            public String getMarketValue() {
                return marketValue;
            }

            public void setMarketValue(String marketValue) {
                this.marketValue = marketValue;
            }

            /**
             * Scaled like the area getters, so a stored 375 gives 3.75, while setPositionX still
             * stores the unscaled text.
             */
            public String getPositionX() {
                return String.valueOf(DecimalUtils.toDouble(positionX) / 100.0);
            }

            public void setPositionX(String positionX) {
                this.positionX = positionX;
            }

            /**
             * Same one-hundredth scaling; a stored 0 gives 0.0.
             */
            public String getPositionY() {
                return String.valueOf(DecimalUtils.toDouble(positionY) / 100.0);
            }

            public void setPositionY(String positionY) {
                this.positionY = positionY;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSalesVolume() {
                return salesVolume;
            }

            public void setSalesVolume(String salesVolume) {
                this.salesVolume = salesVolume;
            }

            public String getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(String starLevel) {
                this.starLevel = starLevel;
            }

            public List<String> getBrandIds() {
                return brandIds;
            }

            public void setBrandIds(List<String> brandIds) {
                this.brandIds = brandIds;
            }

            public List<String> getFbmCountrys() {
                return fbmCountrys;
            }

            public void setFbmCountrys(List<String> fbmCountrys) {
                this.fbmCountrys = fbmCountrys;
            }

            public List<String> getFbtCountrys() {
                return fbtCountrys;
            }

            public void setFbtCountrys(List<String> fbtCountrys) {
                this.fbtCountrys = fbtCountrys;
            }

            public List<String> getFrontMenuIds() {
                return frontMenuIds;
            }

            public void setFrontMenuIds(List<String> frontMenuIds) {
                this.frontMenuIds = frontMenuIds;
            }

            public List<String> getServerMenuIds() {
                return serverMenuIds;
            }

            public void setServerMenuIds(List<String> serverMenuIds) {
                this.serverMenuIds = serverMenuIds;
            }
        }

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public String getModuleTitleDisplay() {
            return moduleTitleDisplay;
        }

        public void setModuleTitleDisplay(String moduleTitleDisplay) {
            this.moduleTitleDisplay = moduleTitleDisplay;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public List<ComponentDetailsBean> getComponentDetails() {
            return componentDetails;
        }

        public void setComponentDetails(List<ComponentDetailsBean> componentDetails) {
            this.componentDetails = componentDetails;
        }

        /**
         * Read by a multi-type adapter to choose the layout for this block, returning itemType
         * unchanged.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Belongs to the block itself, separate from each entry's mainPictureUrl.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * One hot search entry; every field, sort and status included, is plain text, with no ordering
     * or filtering applied here.
     */
    public static class HotSearchBean implements Serializable {

        private String id;
        private String createTime;
        private String updateTime;
        private String createUser;
        private String updateUser;
        private String status;
        private String sort;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * Returned exactly as set, with no trimming or fallback for null.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
