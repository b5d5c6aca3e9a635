/*
 * Describes a group-buy offer for one goods item: limits, pricing, mode and status at the top, a
 * list of GroupHead teams, and a list of SkuListBean entries that each hold their own list of
 * LadderListBean price tiers. Every class in this tree implements Serializable, GroupHead
 * included, so the whole offer can be serialized as one object provided the lists themselves are
 * serializable lists such as ArrayList. Getters return fields as stored, except that getHeadList
 * and getLadderList give an empty list in place of null.
 */
package com.lanvozo.module_common.entity.group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupSpuVo implements Serializable {
    /**
     * corpsMark is a primitive int, so it reads 0 when never set, while the other marks and limits
     * are strings that read null.
     */
    private int corpsMark;
    private String discountOverlayMark;
    private String goodsId;
    private String groupDescription;
    private String groupHeadcount;
    private String groupId;
    private String groupMode;
    private String groupPrice;
    private List<GroupHead> headList;
    /**
     * The three purchase limit fields are independent strings; nothing here parses them or checks
     * that a per-order limit stays within the total limit.
     */
    private String perOrderPurchaseLimit;
    private String price;
    private String purchaseLimitRule;
    private List<SkuListBean> skuList;
    private String status;
    private String storeId;
    private String totalPurchaseLimit;

    public int getCorpsMark() {
        return corpsMark;
    }

    public String getDiscountOverlayMark() {
        return discountOverlayMark;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupHeadcount() {
        return groupHeadcount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMode() {
        return groupMode;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public List<GroupHead> getHeadList() {
        // A null headList yields a fresh empty ArrayList on each call, so callers can iterate
        // without a null check, but items added to that returned list are lost because the field
        // stays null until setHeadList is called.
        return headList == null ? new ArrayList<>() : headList;
    }

    public String getPerOrderPurchaseLimit() {
        return perOrderPurchaseLimit;
    }

    public String getPrice() {
        return price;
    }

    public String getPurchaseLimitRule() {
        return purchaseLimitRule;
    }

    public List<SkuListBean> getSkuList() {
        // Unlike getHeadList this returns the raw field, so a null skuList reaches the caller as
        // null and iterating it throws NullPointerException.
        return skuList;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTotalPurchaseLimit() {
        return totalPurchaseLimit;
    }

    public void setCorpsMark(int corpsMark) {
        this.corpsMark = corpsMark;
    }

    public void setDiscountOverlayMark(String discountOverlayMark) {
        this.discountOverlayMark = discountOverlayMark;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupHeadcount(String groupHeadcount) {
        this.groupHeadcount = groupHeadcount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMode(String groupMode) {
        this.groupMode = groupMode;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setHeadList(List<GroupHead> headList) {
        this.headList = headList;
    }

    public void setPerOrderPurchaseLimit(String perOrderPurchaseLimit) {
        this.perOrderPurchaseLimit = perOrderPurchaseLimit;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchaseLimitRule(String purchaseLimitRule) {
        this.purchaseLimitRule = purchaseLimitRule;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTotalPurchaseLimit(String totalPurchaseLimit) {
        this.totalPurchaseLimit = totalPurchaseLimit;
    }

    /**
     * Static nested and Serializable, so SKU entries can be built on their own and serialized as
     * part of GroupSpuVo's skuList.
     */
    public static class SkuListBean implements Serializable {
        /**
         * availableGroupStock, groupStock and joinGroupStock are stored separately as strings; no
         * relation between them is enforced, so any stock arithmetic must parse each one.
         */
        private String availableGroupStock;
        private String groupPriceMax;
        private String groupPriceMin;
        private String groupStock;
        private String joinGroupStock;
        private List<LadderListBean> ladderList;
        private String price;
        private String skuId;

        public String getAvailableGroupStock() {
            return availableGroupStock;
        }

        public String getGroupPriceMax() {
            return groupPriceMax;
        }

        public String getGroupPriceMin() {
            return groupPriceMin;
        }

        public String getGroupStock() {
            return groupStock;
        }

        public String getJoinGroupStock() {
            return joinGroupStock;
        }

        public List<LadderListBean> getLadderList() {
            // Same null handling as getHeadList: an empty list comes back when ladderList is
            // unset, and additions to it are not kept.
            return ladderList == null ? new ArrayList<>() : ladderList;
        }

        public String getPrice() {
            return price;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setAvailableGroupStock(String availableGroupStock) {
            this.availableGroupStock = availableGroupStock;
        }

        public void setGroupPriceMax(String groupPriceMax) {
            this.groupPriceMax = groupPriceMax;
        }

        public void setGroupPriceMin(String groupPriceMin) {
            this.groupPriceMin = groupPriceMin;
        }

        public void setGroupStock(String groupStock) {
            this.groupStock = groupStock;
        }

        public void setJoinGroupStock(String joinGroupStock) {
            this.joinGroupStock = joinGroupStock;
        }

        public void setLadderList(List<LadderListBean> ladderList) {
            this.ladderList = ladderList;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public static class LadderListBean implements Serializable {

            /**
             * chooseFlag and isChecked are stored independently: setChecked does not touch
             * chooseFlag and setChooseFlag does not touch isChecked.
             */
            private int chooseFlag;
            private String groupPrice;
            /**
             * headcount and serialNumber are primitive ints, so both read 0 when unset, while
             * groupPrice and price are strings that read null.
             */
            private int headcount;
            private String price;
            private int serialNumber;
            /**
             * Named isChecked with accessors isChecked and setChecked, so bean tools that derive
             * property names from accessors see a property called checked rather than isChecked.
             */
            private boolean isChecked;

            public int getChooseFlag() {
                return chooseFlag;
            }

            public String getGroupPrice() {
                return groupPrice;
            }

            public int getHeadcount() {
                return headcount;
            }

            public String getPrice() {
                return price;
            }

            public int getSerialNumber() {
                return serialNumber;
            }

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * Assigns the field without this. because the parameter is named checked, which does
             * not shadow isChecked.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setChooseFlag(int chooseFlag) {
                this.chooseFlag = chooseFlag;
            }

            public void setGroupPrice(String groupPrice) {
                this.groupPrice = groupPrice;
            }

            public void setHeadcount(int headcount) {
                this.headcount = headcount;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSerialNumber(int serialNumber) {
                this.serialNumber = serialNumber;
            }
        }
    }
}
