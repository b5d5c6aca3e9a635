/*
 * Represents one selectable list row: a title, an optional description, a value, a checked flag
 * and an enabled flag that starts true. It can travel through a Parcel, which carries the three
 * strings first and then the two flags as single bytes.
 */
package com.lanvozo.module_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomListItem implements Parcelable {

    private String title;
    private String value;
    private String desc;
    private boolean checked;
    /**
     * Starts true and is not a constructor argument, so only setEnabled or unparcelling can make
     * it false.
     */
    private boolean enabled = true;


    /**
     * The argument order is title, desc, value, which differs from the Parcel order of title,
     * value, desc.
     */
    public BottomListItem(String title, String desc, String value, boolean checked) {
        this.title = title;
        this.value = value;
        this.desc = desc;
        this.checked = checked;
    }

    /**
     * Delegates to the four-argument constructor with desc set to null.
     */
    public BottomListItem(String title, String value, boolean checked) {
        this(title, null, value, checked);
    }

    /**
     * Reads in writeToParcel's order. Any non-zero byte reads as true, so 1 gives true and 0 gives
     * false.
     */
    protected BottomListItem(Parcel in) {
        title = in.readString();
        value = in.readString();
        desc = in.readString();
        checked = in.readByte() != 0;
        enabled = in.readByte() != 0;
    }

    public static final Creator<BottomListItem> CREATOR = new Creator<BottomListItem>() {
        @Override
        public BottomListItem createFromParcel(Parcel in) {
            return new BottomListItem(in);
        }

        @Override
        public BottomListItem[] newArray(int size) {
            return new BottomListItem[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(value);
        parcel.writeString(desc);
        // Each boolean becomes one byte, 1 for true and 0 for false, because the Parcel
        // constructor reads them back with readByte.
        parcel.writeByte((byte) (checked ? 1 : 0));
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }
}
