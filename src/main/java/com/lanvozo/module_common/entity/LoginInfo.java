/*
 * Holds the tokens and account of a sign-in and carries them through Android Parcels. JSON fills
 * the fields; writeToParcel writes them in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. UserInfoBean and PassUrlBean repeat
 * the pattern one level down, each written through writeParcelable so that the nested object
 * travels with its class name. Any change to a field list must change the write and the read
 * together.
 */
package com.lanvozo.module_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * OAuth token answer of the sign-in endpoints. The field names are the token JSON keys. It is
 * Parcelable because the login info is kept in MMKV.
 */
public class LoginInfo implements Parcelable {
    private String access_token;
    private String token_type;
    private String refresh_token;
    private UserInfoBean user_info;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the constructor below: swapping only the token_type
        // and refresh_token writes would read the refresh token back into token_type.
        dest.writeString(this.access_token);
        dest.writeString(this.token_type);
        dest.writeString(this.refresh_token);
        // writeParcelable stores the class name before the bean; a null user_info is written as
        // null and reads back as null.
        dest.writeParcelable(this.user_info, flags);
    }

    protected LoginInfo(Parcel in) {
        this.access_token = in.readString();
        this.token_type = in.readString();
        this.refresh_token = in.readString();
        // The class loader lets the framework find the class named in the parcel when it restores
        // the bean.
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
    }

    /**
     * The framework looks up this public static final CREATOR by name to rebuild a LoginInfo from
     * a Parcel.
     */
    public static final Parcelable.Creator<LoginInfo> CREATOR = new Parcelable.Creator<LoginInfo>() {
        @Override
        public LoginInfo createFromParcel(Parcel source) {
            return new LoginInfo(source);
        }

        @Override
        public LoginInfo[] newArray(int size) {
            // Returns an array of size slots, all null.
            return new LoginInfo[size];
        }
    };

    /**
     * The signed-in account. It is kept in MMKV under "login_info" and passed as a Parcelable route
     * extra; the sign-in screens also fill one by hand (password, phone or e-mail) to log in again.
     */
    public static class UserInfoBean implements Parcelable {
        private String id;
        private String phonePrefix;
        private String phone;
        private String email;
        private String password;
        private PassUrlBean passUrl;

        /**
         * Leaves all six fields null; only phonePrefix, phone, email and password have setters, so
         * id and passUrl stay null on a hand-built bean.
         */
        public UserInfoBean() {
        }

        public String getId() {
            return id;
        }

        public String getPhonePrefix() {
            return phonePrefix;
        }

        public void setPhonePrefix(String phonePrefix) {
            this.phonePrefix = phonePrefix;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public PassUrlBean getPassUrl() {
            return passUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six values in the order id, phonePrefix, phone, email, password, passUrl; the
            // Parcel constructor reads them in the same order.
            dest.writeString(this.id);
            dest.writeString(this.phonePrefix);
            dest.writeString(this.phone);
            dest.writeString(this.email);
            dest.writeString(this.password);
            // A hand-built bean has passUrl null, which is written as null and read back as null.
            dest.writeParcelable(this.passUrl, flags);
        }

        protected UserInfoBean(Parcel in) {
            this.id = in.readString();
            this.phonePrefix = in.readString();
            this.phone = in.readString();
            this.email = in.readString();
            this.password = in.readString();
            this.passUrl = in.readParcelable(PassUrlBean.class.getClassLoader());
        }

        /**
         * This public static final CREATOR is how the framework rebuilds the nested UserInfoBean
         * inside readParcelable.
         */
        public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        /**
         * Push (STOMP) server of the account: address is the socket host, the two URLs are the
         * topics to subscribe to.
         */
        public static class PassUrlBean implements Parcelable {
            /**
             * Has no setters and no public constructor, so in this code its values come from JSON
             * or a parcel.
             */
            private String address;
            private String clientListenUrl;
            private String subscribeUrl;

            public String getAddress() {
                return address;
            }

            public String getClientListenUrl() {
                return clientListenUrl;
            }

            public String getSubscribeUrl() {
                return subscribeUrl;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes three strings and nothing nested, which the constructor below reads back
                // in this order.
                dest.writeString(this.address);
                dest.writeString(this.clientListenUrl);
                dest.writeString(this.subscribeUrl);
            }

            protected PassUrlBean(Parcel in) {
                this.address = in.readString();
                this.clientListenUrl = in.readString();
                this.subscribeUrl = in.readString();
            }

            public static final Parcelable.Creator<PassUrlBean> CREATOR = new Parcelable.Creator<PassUrlBean>() {
                @Override
                public PassUrlBean createFromParcel(Parcel source) {
                    return new PassUrlBean(source);
                }

                @Override
                public PassUrlBean[] newArray(int size) {
                    return new PassUrlBean[size];
                }
            };
        }
    }
}
