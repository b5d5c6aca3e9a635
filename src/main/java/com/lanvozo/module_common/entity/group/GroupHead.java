/*
 * Describes one group-buy team as a set of string fields with getters and setters, covering who
 * started it, head counts, timing, status and the current buyer's order references. GroupSpuVo
 * carries a list of these, and the class implements Serializable so that the whole GroupSpuVo
 * object tree can be serialized. Every accessor is a direct field read or write, with no defaults,
 * checks or conversion, so each getter returns null for a field that was never set.
 */
package com.lanvozo.module_common.entity.group;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and breaks reading instances serialized before the change.
 */
public class GroupHead implements Serializable {
    private String buyerId;
    private String completeTime;
    private String createTime;
    /**
     * currentBuyerJoinFlag is a String rather than a boolean, so callers must compare it against
     * the expected text values instead of testing it directly.
     */
    private String currentBuyerJoinFlag;
    private String currentBuyerOrderId;
    private String currentBuyerOrderSn;
    /**
     * The three headcount fields are stored separately as strings and no relation between them is
     * enforced here, so callers that compare or subtract them must parse each one and handle null
     * or non-numeric text.
     */
    private String diffHeadcount;
    private String endTime;
    private String groupHeadId;
    private String groupId;
    private String headPictureUrl;
    private String headcount;
    /**
     * id and groupHeadId are distinct fields with no link kept between them; setting one leaves
     * the other unchanged.
     */
    private String id;
    private String joinHeadcount;
    private String nickname;
    private String serialNumber;
    private String status;


    public String getBuyerId() {
        return buyerId;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentBuyerJoinFlag() {
        return currentBuyerJoinFlag;
    }

    public String getCurrentBuyerOrderId() {
        return currentBuyerOrderId;
    }

    public String getCurrentBuyerOrderSn() {
        return currentBuyerOrderSn;
    }

    public String getDiffHeadcount() {
        return diffHeadcount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupHeadId() {
        return groupHeadId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public String getHeadcount() {
        return headcount;
    }

    public String getId() {
        return id;
    }

    public String getJoinHeadcount() {
        return joinHeadcount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentBuyerJoinFlag(String currentBuyerJoinFlag) {
        this.currentBuyerJoinFlag = currentBuyerJoinFlag;
    }

    public void setCurrentBuyerOrderId(String currentBuyerOrderId) {
        this.currentBuyerOrderId = currentBuyerOrderId;
    }

    public void setCurrentBuyerOrderSn(String currentBuyerOrderSn) {
        this.currentBuyerOrderSn = currentBuyerOrderSn;
    }

    public void setDiffHeadcount(String diffHeadcount) {
        this.diffHeadcount = diffHeadcount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGroupHeadId(String groupHeadId) {
        this.groupHeadId = groupHeadId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public void setHeadcount(String headcount) {
        this.headcount = headcount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinHeadcount(String joinHeadcount) {
        this.joinHeadcount = joinHeadcount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
