/*
 * Profile of the signed-in user, flattened to a Parcel by writeToParcel and rebuilt by the Parcel
 * constructor through CREATOR. A Parcel carries no field names, so both methods must handle the
 * fields in exactly the same order and with the same types. Adding, removing or reordering a field
 * on only one side shifts every later value. Bytes stored in the old layout would also read back
 * shifted. Most fields are read-only; only the head picture, sex, birthday, marital status and pay
 * password have setters. The only constructor takes a Parcel, so code here builds instances only
 * through CREATOR.
 */
package com.lanvozo.module_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in user's profile (findCurrentUserinfo). It is kept in MMKV under "user_info", hence
 * Parcelable. status "1" means the account is disabled; sex and maritalStatus are codes from 1.
 */
public class UserInfo implements Parcelable {
    /**
     * id is the only non-String field: it is written with writeLong and read with readLong, both
     * first in their sequences.
     */
    private long id;
    private String account;
    private String username;
    private String nickname;
    private String headPictureUrl;
    private String sex;
    private String birthday;
    private String maritalStatus;
    private String phone;
    private String email;
    private String payPassword;
    private String pwdLastUpdateTime;
    /**
     * balance and attentionProductNum are Strings, not numbers, so they must be parsed before any
     * arithmetic or comparison.
     */
    private String balance;
    private String attentionProductNum;
    private String status;

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getPwdLastUpdateTime() {
        return pwdLastUpdateTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getAttentionProductNum() {
        return attentionProductNum;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each String written after id may be null; writeString and readString carry a null
        // through unchanged.
        dest.writeLong(this.id);
        dest.writeString(this.account);
        dest.writeString(this.username);
        dest.writeString(this.nickname);
        dest.writeString(this.headPictureUrl);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.maritalStatus);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.payPassword);
        dest.writeString(this.pwdLastUpdateTime);
        dest.writeString(this.balance);
        dest.writeString(this.attentionProductNum);
        dest.writeString(this.status);
    }

    /**
     * Reads the values back in the write order above; a mismatch here silently moves values into
     * the wrong fields.
     */
    protected UserInfo(Parcel in) {
        this.id = in.readLong();
        this.account = in.readString();
        this.username = in.readString();
        this.nickname = in.readString();
        this.headPictureUrl = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.maritalStatus = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.payPassword = in.readString();
        this.pwdLastUpdateTime = in.readString();
        this.balance = in.readString();
        this.attentionProductNum = in.readString();
        this.status = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the type, so it must keep
     * that name and stay public static final.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the platform to fill.
            return new UserInfo[size];
        }
    };
}
