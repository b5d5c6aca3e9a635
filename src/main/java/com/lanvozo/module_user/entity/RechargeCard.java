/*
 * Holds a balance and two card descriptions, one fixed and one free, that carry the same set of
 * text fields and a list of card items. Both card types type their item list as
 * FixedRechargeCardBean.CardItemsBean, so items from either list share one class, including its
 * checked flag, and code can handle them alike. Every value, amounts and times included, is kept
 * as a String; nothing is parsed, checked or derived here. All classes implement Serializable so
 * the whole structure can go through Java serialization.
 */
package com.lanvozo.module_user.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeCard implements Serializable {

    /**
     * The balance is text, not a number; callers must parse it before comparing or adding, and it
     * is null until setBalance is called.
     */
    private String balance;
    /**
     * Either card may be absent: each reference stays null until its setter runs, so callers
     * should check before reading its fields.
     */
    private FixedRechargeCardBean fixedRechargeCard;
    private FreeRechargeCardBean freeRechargeCard;

    public String getBalance() {
        return balance;
    }

    public FixedRechargeCardBean getFixedRechargeCard() {
        return fixedRechargeCard;
    }

    public FreeRechargeCardBean getFreeRechargeCard() {
        return freeRechargeCard;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFixedRechargeCard(FixedRechargeCardBean fixedRechargeCard) {
        this.fixedRechargeCard = fixedRechargeCard;
    }

    public void setFreeRechargeCard(FreeRechargeCardBean freeRechargeCard) {
        this.freeRechargeCard = freeRechargeCard;
    }

    /**
     * Describes the fixed card: identity, name, status, type, explanation text, audit fields and a
     * validity window, plus its selectable items.
     */
    public static class FixedRechargeCardBean  implements Serializable{

        private String createTime;
        private String createUser;
        private String id;
        private String name;
        private String rechargeExplain;
        private String status;
        /**
         * The validity window is kept as two raw strings; no order between start and end is
         * enforced and no date parsing happens in this class.
         */
        private String termOfValidityEndTime;
        private String termOfValidityStartTime;
        private String type;
        private String updateTime;
        private String updateUser;
        /**
         * Null until setCardItems; getCardItems returns this same list instance, so edits by a
         * caller show up here.
         */
        private List<CardItemsBean> cardItems;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRechargeExplain() {
            return rechargeExplain;
        }

        public String getStatus() {
            return status;
        }

        public String getTermOfValidityEndTime() {
            return termOfValidityEndTime;
        }

        public String getTermOfValidityStartTime() {
            return termOfValidityStartTime;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public List<CardItemsBean> getCardItems() {
            return cardItems;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRechargeExplain(String rechargeExplain) {
            this.rechargeExplain = rechargeExplain;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTermOfValidityEndTime(String termOfValidityEndTime) {
            this.termOfValidityEndTime = termOfValidityEndTime;
        }

        public void setTermOfValidityStartTime(String termOfValidityStartTime) {
            this.termOfValidityStartTime = termOfValidityStartTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setCardItems(List<CardItemsBean> cardItems) {
            this.cardItems = cardItems;
        }

        /**
         * One rechargeable option: recharge, add and gift amounts with min and max bounds, all as
         * strings, plus a checked flag. No relation between min, max and the other amounts is
         * enforced here; a caller comparing them must parse first, since text comparison would
         * rank "9" above "10".
         */
        public static class CardItemsBean implements Serializable{

            private String addAmount;
            private String cardId;
            private String giftAmount;
            private String id;
            private String maxAmount;
            private String minAmount;
            private String rechargeAmount;
            /**
             * A primitive boolean that starts false, so a fresh item is unchecked and its state
             * can be toggled with setChecked.
             */
            private boolean checked;

            public String getAddAmount() {
                return addAmount;
            }

            public String getCardId() {
                return cardId;
            }

            public String getGiftAmount() {
                return giftAmount;
            }

            public String getId() {
                return id;
            }

            public String getMaxAmount() {
                return maxAmount;
            }

            public String getMinAmount() {
                return minAmount;
            }

            public String getRechargeAmount() {
                return rechargeAmount;
            }

            /**
             * Uses the is- prefix because checked is a primitive boolean.
             */
            public boolean isChecked() {
                return checked;
            }

            public void setAddAmount(String addAmount) {
                this.addAmount = addAmount;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setGiftAmount(String giftAmount) {
                this.giftAmount = giftAmount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMaxAmount(String maxAmount) {
                this.maxAmount = maxAmount;
            }

            public void setMinAmount(String minAmount) {
                this.minAmount = minAmount;
            }

            public void setRechargeAmount(String rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }
        }
    }

    /**
     * Has the same text fields as FixedRechargeCardBean but is a separate type, so the two cannot
     * be assigned to one another.
     */
    public static class FreeRechargeCardBean implements Serializable {

        private String createTime;
        private String createUser;
        private String id;
        private String name;
        private String rechargeExplain;
        private String status;
        private String termOfValidityEndTime;
        private String termOfValidityStartTime;
        private String type;
        private String updateTime;
        private String updateUser;
        /**
         * Typed with the fixed card's item class, so items in this list also carry the checked
         * flag.
         */
        private List<FixedRechargeCardBean.CardItemsBean> cardItems;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRechargeExplain() {
            return rechargeExplain;
        }

        public String getStatus() {
            return status;
        }

        public String getTermOfValidityEndTime() {
            return termOfValidityEndTime;
        }

        public String getTermOfValidityStartTime() {
            return termOfValidityStartTime;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        /**
         * Returns the fixed card's item type, matching the field, so code that selects items can
         * treat both card lists alike.
         */
        public List<FixedRechargeCardBean.CardItemsBean> getCardItems() {
            return cardItems;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRechargeExplain(String rechargeExplain) {
            this.rechargeExplain = rechargeExplain;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTermOfValidityEndTime(String termOfValidityEndTime) {
            this.termOfValidityEndTime = termOfValidityEndTime;
        }

        public void setTermOfValidityStartTime(String termOfValidityStartTime) {
            this.termOfValidityStartTime = termOfValidityStartTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        /**
         * Accepts only a list of FixedRechargeCardBean.CardItemsBean, not the nested CardItemsBean
         * declared below.
         */
        public void setCardItems(List<FixedRechargeCardBean.CardItemsBean> cardItems) {
            this.cardItems = cardItems;
        }

        /**
         * Has the same amount fields as the fixed card's item class but no checked flag, and is a
         * different type, so the two cannot be mixed in one list.
         */
        public static class CardItemsBean implements Serializable{

            private String addAmount;
            private String cardId;
            private String giftAmount;
            private String id;
            private String maxAmount;
            private String minAmount;
            private String rechargeAmount;

            public String getAddAmount() {
                return addAmount;
            }

            public String getCardId() {
                return cardId;
            }

            public String getGiftAmount() {
                return giftAmount;
            }

            public String getId() {
                return id;
            }

            public String getMaxAmount() {
                return maxAmount;
            }

            public String getMinAmount() {
                return minAmount;
            }

            public String getRechargeAmount() {
                return rechargeAmount;
            }

            public void setAddAmount(String addAmount) {
                this.addAmount = addAmount;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public void setGiftAmount(String giftAmount) {
                this.giftAmount = giftAmount;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMaxAmount(String maxAmount) {
                this.maxAmount = maxAmount;
            }

            public void setMinAmount(String minAmount) {
                this.minAmount = minAmount;
            }

            public void setRechargeAmount(String rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }
        }
    }
}
