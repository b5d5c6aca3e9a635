/*
 * Holds an invite-reward record as a plain bean with audit details, timing strings and money
 * amounts. Most getters pass fields through unchanged. Three substitute defaults instead: a null
 * amount or consumed amount comes back as BigDecimal.ZERO, and a null status comes back as -1.
 * Callers can therefore do arithmetic and comparisons on those three without null checks.
 */
package com.lanvozo.module_common.entity;

import java.math.BigDecimal;

/**
 * Does not implement Serializable and extends only Object, so Java serialization of an instance
 * fails with NotSerializableException.
 */
public class InviteRewardStatus {

    private String id;
    private String auditPicUrl;
    private String auditResult;
    private String auditDescription;
    private Integer type;
    private Integer rewardMethod;
    private Integer status;
    private String name;
    private String remark;
    /**
     * Times are stored as text and returned unparsed; a null time stays null.
     */
    private String startTime;
    private String closeTime;
    private String endTime;
    /**
     * Money values use BigDecimal so sums and differences stay exact; neither of their getters
     * returns null.
     */
    private BigDecimal amount;
    private BigDecimal consumedAmount;
    private Integer partakeNumber;

    /**
     * With both amounts unset, getAmount().subtract(getConsumedAmount()) evaluates 0 − 0 = 0
     * instead of throwing NullPointerException.
     */
    public BigDecimal getAmount() {
        return amount == null ? BigDecimal.ZERO : amount;
    }

    public String getAuditDescription() {
        return auditDescription;
    }

    public String getAuditPicUrl() {
        return auditPicUrl;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public BigDecimal getConsumedAmount() {
        return consumedAmount == null ? BigDecimal.ZERO : consumedAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the amounts and status, partakeNumber, type and rewardMethod are returned as stored
     * and may be null. Unboxing any of them to int can throw NullPointerException.
     */
    public Integer getPartakeNumber() {
        return partakeNumber;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getRewardMethod() {
        return rewardMethod;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * A missing status is reported as -1, so callers can switch on or compare an int without
     * unboxing null. A stored -1 cannot be told apart from null.
     */
    public Integer getStatus() {
        return status == null ? -1 : status;
    }

    public Integer getType() {
        return type;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAuditDescription(String auditDescription) {
        this.auditDescription = auditDescription;
    }

    public void setAuditPicUrl(String auditPicUrl) {
        this.auditPicUrl = auditPicUrl;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setConsumedAmount(BigDecimal consumedAmount) {
        this.consumedAmount = consumedAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartakeNumber(Integer partakeNumber) {
        this.partakeNumber = partakeNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRewardMethod(Integer rewardMethod) {
        this.rewardMethod = rewardMethod;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
