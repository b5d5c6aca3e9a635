/*
 * Holds one page of reward records together with its paging details: current page, size, page
 * count and total, all as strings, plus flags for the count query and a CustomMap carrying one
 * aggregate amount. Each Records entry carries inviter and invitee ids, keywords, times and
 * status, with nested InviterInfo and InviteeInfo holding account and contact details. Several
 * getters substitute defaults: the amounts in CustomMap and Records read as BigDecimal.ZERO when
 * unset and getInviteeInfo supplies an empty InviteeInfo, while getInviterInfo returns null when
 * unset.
 */
package com.lanvozo.module_common.entity;

import java.math.BigDecimal;
import java.util.List;

public class RewardPage {

    private String countId;
    /**
     * current, size, pages, total and maxLimit are strings, and nothing here derives one from
     * another; with total 45 and size 10, pages holds whatever was set, not 5, so parse and check
     * before doing arithmetic.
     */
    private String current;
    private CustomMap customMap;
    /**
     * hitCount, optimizeCountSql and searchCount are boxed Booleans and may be null, so using one
     * directly as an if condition without a check throws NullPointerException.
     */
    private Boolean hitCount;
    private String maxLimit;
    private Boolean optimizeCountSql;
    private String pages;
    private Boolean searchCount;
    private String size;
    private String total;
    /**
     * setRecords stores the given list and getRecords returns that same reference, null until
     * setRecords runs.
     */
    private List<Records> records;

    public String getCountId() {
        return countId;
    }

    public String getCurrent() {
        return current;
    }

    public CustomMap getCustomMap() {
        return customMap;
    }

    public Boolean getHitCount() {
        return hitCount;
    }

    public String getMaxLimit() {
        return maxLimit;
    }

    public Boolean getOptimizeCountSql() {
        return optimizeCountSql;
    }

    public String getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    public Boolean getSearchCount() {
        return searchCount;
    }

    public String getSize() {
        return size;
    }

    public String getTotal() {
        return total;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setCustomMap(CustomMap customMap) {
        this.customMap = customMap;
    }

    public void setHitCount(Boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setMaxLimit(String maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(Boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    public void setSearchCount(Boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Holds a single amount for the whole page, not per record; nothing here sums the records into
     * it, so it can differ from their total.
     */
    public static class CustomMap {

        private BigDecimal amount;

        /**
         * A null amount reads as BigDecimal.ZERO, so callers can add it directly: unset gives 0,
         * while 12.50 set through setAmount gives 12.50.
         */
        public BigDecimal getAmount() {
            return amount==null?BigDecimal.ZERO:amount;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }
    }

    public static class Records {

        private BigDecimal amount;
        private String createTime;
        private String createUser;
        private String createUserName;
        /**
         * Boxed Integer like status, so either can be null; the codes they hold are not
         * interpreted anywhere in this class.
         */
        private Integer delFlag;
        private String id;
        private String inviteeId;
        private InviteeInfo inviteeInfo;
        private String inviteeKeywords;
        private String inviterId;
        private InviterInfo inviterInfo;
        private String inviterKeywords;
        /**
         * registerTime, registerTimeStartTime and registerTimeEndTime are separate strings;
         * nothing here checks that the start precedes the end or that registerTime lies between
         * them.
         */
        private String registerTime;
        private String registerTimeEndTime;
        private String registerTimeStartTime;
        private String remark;
        private String rewardsId;
        private Integer status;
        private String updateTime;
        private String updateUser;
        private String updateUserName;

        /**
         * Same null-to-ZERO rule as CustomMap.getAmount, so no call returns null and a record with
         * no amount adds 0 when records are summed.
         */
        public BigDecimal getAmount() {
            return amount==null?BigDecimal.ZERO:amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public String getId() {
            return id;
        }

        public String getInviteeId() {
            return inviteeId;
        }

        /**
         * When unset, this returns a new empty InviteeInfo on every call without storing it, so
         * reads give null fields instead of throwing, but values set on that returned object are
         * lost; call setInviteeInfo to keep one.
         */
        public InviteeInfo getInviteeInfo() {
            return inviteeInfo==null?new InviteeInfo():inviteeInfo;
        }

        public String getInviteeKeywords() {
            return inviteeKeywords;
        }

        public String getInviterId() {
            return inviterId;
        }

        /**
         * Unlike getInviteeInfo, this returns the stored value as is, so it is null when unset and
         * callers must check before reading its fields.
         */
        public InviterInfo getInviterInfo() {
            return inviterInfo;
        }

        public String getInviterKeywords() {
            return inviterKeywords;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getRegisterTimeEndTime() {
            return registerTimeEndTime;
        }

        public String getRegisterTimeStartTime() {
            return registerTimeStartTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getRewardsId() {
            return rewardsId;
        }

        public Integer getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getUpdateUserName() {
            return updateUserName;
        }

        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInviteeId(String inviteeId) {
            this.inviteeId = inviteeId;
        }

        public void setInviteeInfo(InviteeInfo inviteeInfo) {
            this.inviteeInfo = inviteeInfo;
        }

        public void setInviteeKeywords(String inviteeKeywords) {
            this.inviteeKeywords = inviteeKeywords;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public void setInviterInfo(InviterInfo inviterInfo) {
            this.inviterInfo = inviterInfo;
        }

        public void setInviterKeywords(String inviterKeywords) {
            this.inviterKeywords = inviterKeywords;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public void setRegisterTimeEndTime(String registerTimeEndTime) {
            this.registerTimeEndTime = registerTimeEndTime;
        }

        public void setRegisterTimeStartTime(String registerTimeStartTime) {
            this.registerTimeStartTime = registerTimeStartTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRewardsId(String rewardsId) {
            this.rewardsId = rewardsId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setUpdateUserName(String updateUserName) {
            this.updateUserName = updateUserName;
        }

        /**
         * Has the same six fields as InviterInfo but is a separate type, so an object of one
         * cannot be passed where the other is expected; copy the fields across instead.
         */
        public static class InviteeInfo {

            private String account;
            private String email;
            private String nickname;
            private String phone;
            private String phonePrefix;
            private String username;

            public String getAccount() {
                return account;
            }

            public String getEmail() {
                return email;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhonePrefix() {
                return phonePrefix;
            }

            public String getUsername() {
                return username;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPhonePrefix(String phonePrefix) {
                this.phonePrefix = phonePrefix;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /**
         * No getter supplies a default instance of this class, so a Records entry may hold none,
         * and getInviterInfo then returns null.
         */
        public static class InviterInfo {

            private String account;
            private String email;
            private String nickname;
            private String phone;
            private String phonePrefix;
            private String username;

            public String getAccount() {
                return account;
            }

            public String getEmail() {
                return email;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhonePrefix() {
                return phonePrefix;
            }

            public String getUsername() {
                return username;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPhonePrefix(String phonePrefix) {
                this.phonePrefix = phonePrefix;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
