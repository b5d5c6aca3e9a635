/*
 * Carries the details of one work record as plain data, with a list of
 * OmsOrderReturnWorkAllegesBean entries nested under it. The outer object and each entry both have
 * workDesc, workMustVoucher and workOptionalVoucher fields, kept independently, so the outer
 * values say nothing about the entries' values. Each getter returns its field as stored and each
 * setter overwrites it; both classes implement Serializable, so the object and its list serialize
 * together when the list implementation is serializable too.
 */
package com.lanvozo.module_order.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field, the nested list included, is
 * null until set.
 */
public class ProofDetails implements Serializable {

    private String buyerUsername;
    /**
     * createTime, updateTime and expirationDate are text with no format check; comparing two of
     * them as strings follows time order only when both use the same fixed-width layout, since
     * "9:30" sorts after "10:00" as text.
     */
    private String createTime;
    private String createUser;
    /**
     * delFlag is a String, not a boolean, and nothing here limits its values, so any test of it is
     * an exact text comparison that has to handle null.
     */
    private String delFlag;
    private String expirationDate;
    private String id;
    private String mallDesc;
    /**
     * mallPics is one String rather than a list; this class does no splitting or checking of it.
     */
    private String mallPics;
    private String mallRemark;
    private String memberId;
    /**
     * orderSn, returnApplyId and returnApplySn are each stored as given; nothing here cross-checks
     * them, so a mismatched set passes through unchanged.
     */
    private String orderSn;
    private String refundJudage;
    private String responsJudage;
    private String returnApplyId;
    private String returnApplySn;
    private String sellerId;
    /**
     * status and traderType are free text here; no set of allowed values is enforced, so an
     * unknown value is stored and returned like any other.
     */
    private String status;
    private String storeCode;
    private String storeId;
    private String storeName;
    private String traderType;
    private String updateTime;
    private String updateUser;
    private String workDesc;
    private String workMustVoucher;
    private String workName;
    /**
     * workMustVoucher and workOptionalVoucher are plain strings; nothing here checks that
     * workMustVoucher is filled in, so null passes through unchanged.
     */
    private String workOptionalVoucher;
    private String workSn;
    private String workType;
    /**
     * The list is kept by reference: the setter stores the caller's object and the getter returns
     * that same object, so changes made through either side show up here; it is null, not empty,
     * until set.
     */
    private List<OmsOrderReturnWorkAllegesBean> omsOrderReturnWorkAlleges;

    public String getBuyerUsername() {
        return buyerUsername;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public String getMallDesc() {
        return mallDesc;
    }

    public String getMallPics() {
        return mallPics;
    }

    public String getMallRemark() {
        return mallRemark;
    }

    public String getMemberId() {
        return memberId;
    }

    public List<OmsOrderReturnWorkAllegesBean> getOmsOrderReturnWorkAlleges() {
        return omsOrderReturnWorkAlleges;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getRefundJudage() {
        return refundJudage;
    }

    public String getResponsJudage() {
        return responsJudage;
    }

    public String getReturnApplyId() {
        return returnApplyId;
    }

    public String getReturnApplySn() {
        return returnApplySn;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTraderType() {
        return traderType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public String getWorkMustVoucher() {
        return workMustVoucher;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWorkOptionalVoucher() {
        return workOptionalVoucher;
    }

    public String getWorkSn() {
        return workSn;
    }

    public String getWorkType() {
        return workType;
    }

    public void setBuyerUsername(String buyerUsername) {
        this.buyerUsername = buyerUsername;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMallDesc(String mallDesc) {
        this.mallDesc = mallDesc;
    }

    public void setMallPics(String mallPics) {
        this.mallPics = mallPics;
    }

    public void setMallRemark(String mallRemark) {
        this.mallRemark = mallRemark;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Replaces the whole list at once; passing null clears it back to the unset state.
     */
    public void setOmsOrderReturnWorkAlleges(List<OmsOrderReturnWorkAllegesBean> omsOrderReturnWorkAlleges) {
        this.omsOrderReturnWorkAlleges = omsOrderReturnWorkAlleges;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setRefundJudage(String refundJudage) {
        this.refundJudage = refundJudage;
    }

    public void setResponsJudage(String responsJudage) {
        this.responsJudage = responsJudage;
    }

    public void setReturnApplyId(String returnApplyId) {
        this.returnApplyId = returnApplyId;
    }

    public void setReturnApplySn(String returnApplySn) {
        this.returnApplySn = returnApplySn;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTraderType(String traderType) {
        this.traderType = traderType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setWorkDesc(String workDesc) {
        this.workDesc = workDesc;
    }

    public void setWorkMustVoucher(String workMustVoucher) {
        this.workMustVoucher = workMustVoucher;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public void setWorkOptionalVoucher(String workOptionalVoucher) {
        this.workOptionalVoucher = workOptionalVoucher;
    }

    public void setWorkSn(String workSn) {
        this.workSn = workSn;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * One entry of the nested list. Its orderReturnId and orderWorkId are its own strings; nothing
     * links them to the holder's returnApplyId or id, so a list may hold entries whose ids differ
     * from those of the object holding them.
     */
    public static class OmsOrderReturnWorkAllegesBean implements Serializable{

        private String createTime;
        private String createUser;
        /**
         * delFlag, createTime and updateTime on each entry are also plain strings, tracked apart
         * from the holder's fields of the same names, so the holder's values do not describe its
         * entries.
         */
        private String delFlag;
        private String id;
        private String orderReturnId;
        private String orderWorkId;
        /**
         * remark and workDesc are separate texts with no length or content check.
         */
        private String remark;
        /**
         * uid and utype are stored independently; no code here checks one against the other.
         */
        private String uid;
        private String updateTime;
        private String updateUser;
        private String utype;
        private String workDesc;
        private String workMustVoucher;
        /**
         * These three work fields repeat the holder's fields of the same names but are set on
         * their own, so copying values between the two levels is up to the caller.
         */
        private String workOptionalVoucher;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getId() {
            return id;
        }

        public String getOrderReturnId() {
            return orderReturnId;
        }

        public String getOrderWorkId() {
            return orderWorkId;
        }

        public String getRemark() {
            return remark;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getUtype() {
            return utype;
        }

        public String getWorkDesc() {
            return workDesc;
        }

        public String getWorkMustVoucher() {
            return workMustVoucher;
        }

        public String getWorkOptionalVoucher() {
            return workOptionalVoucher;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderReturnId(String orderReturnId) {
            this.orderReturnId = orderReturnId;
        }

        public void setOrderWorkId(String orderWorkId) {
            this.orderWorkId = orderWorkId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setUtype(String utype) {
            this.utype = utype;
        }

        public void setWorkDesc(String workDesc) {
            this.workDesc = workDesc;
        }

        public void setWorkMustVoucher(String workMustVoucher) {
            this.workMustVoucher = workMustVoucher;
        }

        public void setWorkOptionalVoucher(String workOptionalVoucher) {
            this.workOptionalVoucher = workOptionalVoucher;
        }
    }
}
