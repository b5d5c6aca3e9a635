/*
 * Carries a labeled value with a checked flag and optional phone, balance and icon strings between
 * Android components as a Parcelable. writeToParcel writes the eight fields in a fixed order, and
 * the Parcel constructor reads them back in that same order; CREATOR calls that constructor when
 * the system unmarshals a Dict.
 */
package com.lanvozo.module_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Dict implements Parcelable {
    private String description;
    private String language;
    private String value;
    private String label;
    private boolean checked;

    private String phone;
    private String balance;
    private String iconUrl;

    public Dict() {
    }

    /**
     * The reads must match writeToParcel field for field. Reordering a field, or adding one on
     * only one side, shifts every later value into the wrong field.
     */
    protected Dict(Parcel in) {
        description = in.readString();
        language = in.readString();
        value = in.readString();
        label = in.readString();
        // The checked flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        checked = in.readByte() != 0;
        phone = in.readString();
        balance = in.readString();
        iconUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Dict objects and arrays from a Parcel.
     * newArray only allocates an array of nulls.
     */
    public static final Creator<Dict> CREATOR = new Creator<Dict>() {
        @Override
        public Dict createFromParcel(Parcel in) {
            return new Dict(in);
        }

        @Override
        public Dict[] newArray(int size) {
            return new Dict[size];
        }
    };

    public String getBalance() {
        return balance;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }

    public String getPhone() {
        return phone;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(language);
        dest.writeString(value);
        dest.writeString(label);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(phone);
        dest.writeString(balance);
        dest.writeString(iconUrl);
    }
}
