/*
 * Holds one cancel-reason record, with audit strings and a checked flag, and moves it between
 * Android components through Parcel. writeToParcel writes the eleven strings and then the flag as
 * one byte, and the protected Parcel constructor reads them back in the same order. CREATOR hands
 * that constructor to the framework. Getters and setters only store and return the fields.
 */
package com.lanvozo.module_order.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelOrderReason implements Parcelable {

    private String applyReason;
    private String applyType;
    private String createTime;
    private String createUser;
    private String goodsStatus;
    private String id;
    private String orderType;
    private String sort;
    private String status;
    private String updateTime;
    private String updateUser;
    /**
     * This is the only non-String field, and it travels through the parcel as a single byte.
     */
    private boolean checked;

    /**
     * Reads in exactly the order writeToParcel writes; moving, adding or dropping a field on only
     * one side shifts every later value into the wrong field.
     */
    protected CancelOrderReason(Parcel in) {
        applyReason = in.readString();
        applyType = in.readString();
        createTime = in.readString();
        createUser = in.readString();
        goodsStatus = in.readString();
        id = in.readString();
        orderType = in.readString();
        sort = in.readString();
        status = in.readString();
        updateTime = in.readString();
        updateUser = in.readString();
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        checked = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Creator<CancelOrderReason> CREATOR = new Creator<CancelOrderReason>() {
        @Override
        public CancelOrderReason createFromParcel(Parcel in) {
            return new CancelOrderReason(in);
        }

        @Override
        public CancelOrderReason[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CancelOrderReason[size];
        }
    };

    public String getApplyReason() {
        return applyReason;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getId() {
        return id;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setApplyReason(String applyReason) {
        this.applyReason = applyReason;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    /**
     * A changed flag survives parcelling because writeToParcel includes checked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }


    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyReason);
        dest.writeString(applyType);
        dest.writeString(createTime);
        dest.writeString(createUser);
        dest.writeString(goodsStatus);
        dest.writeString(id);
        dest.writeString(orderType);
        dest.writeString(sort);
        dest.writeString(status);
        dest.writeString(updateTime);
        dest.writeString(updateUser);
        // true becomes 1 and false becomes 0, matching the readByte test in the constructor.
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
