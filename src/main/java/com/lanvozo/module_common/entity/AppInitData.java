/*
 * Holds the app's start-up settings as one object graph. The root has a registration-mode map, a
 * search-box type and four nested beans: currency rate, start and guide pictures, agreement links,
 * and platform contact settings. Every class implements both Parcelable and Serializable, so the
 * whole graph can go into an Android Parcel or a Java object stream. In each class, writeToParcel
 * emits fields in a fixed order and the protected Parcel constructor, reached through that class's
 * static CREATOR, reads them back in the same order. The root hands each nested bean to that
 * bean's own writeToParcel and CREATOR, and BaseRateBean nests PayParamObj the same way.
 */
package com.lanvozo.module_common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class AppInitData implements Parcelable, Serializable {
    /**
     * Map of string keys to string values; it is not Parcelable, so writeToParcel sends it through
     * writeSerializable and the Parcel constructor casts it back to a HashMap.
     */
    private HashMap<String, String> registerModeMap;
    /**
     * 返回的启动图片
     */
    private StartChartPicBean startChartPic;
    /**
     * Agreement and policy link strings, parcelled as a nested Parcelable third, after
     * startChartPic.
     */
    private AgreementUrlsBean agreementUrls;
    /**
     * Currency settings with their own nested PayParamObj; parcelled first, so the Parcel
     * constructor must read it first.
     */
    private BaseRateBean baseRate;
    /**
     * 搜索框显示类型
     */
    private int searchType;

    /**
     * Contact and stock-display settings; parcelled fourth, after agreementUrls and before
     * searchType.
     */
    private PlatformSet platformSet;

    public AgreementUrlsBean getAgreementUrls() {
        return agreementUrls;
    }

    public BaseRateBean getBaseRate() {
        return baseRate;
    }

    public PlatformSet getPlatformSet() {
        return platformSet;
    }

    public HashMap<String, String> getRegisterModeMap() {
        return registerModeMap;
    }

    public int getSearchType() {
        return searchType;
    }

    public StartChartPicBean getStartChartPic() {
        return startChartPic;
    }

    public void setAgreementUrls(AgreementUrlsBean agreementUrls) {
        this.agreementUrls = agreementUrls;
    }

    public void setBaseRate(BaseRateBean baseRate) {
        this.baseRate = baseRate;
    }

    public void setPlatformSet(PlatformSet platformSet) {
        this.platformSet = platformSet;
    }

    public void setRegisterModeMap(HashMap<String, String> registerModeMap) {
        this.registerModeMap = registerModeMap;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setStartChartPic(StartChartPicBean startChartPic) {
        this.startChartPic = startChartPic;
    }

    /**
     * Returns 0 because nothing this object writes is a file descriptor; the nested classes return
     * 0 for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes baseRate, startChartPic, agreementUrls, platformSet, searchType, then
     * registerModeMap. The Parcel constructor must read in exactly this order, because a Parcel
     * holds no field names and a swapped pair would hand one field's bytes to another.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the bean's data and writes a null marker
        // for a null bean, so any of these four beans may be null and reads back as null.
        dest.writeParcelable(this.baseRate, flags);
        dest.writeParcelable(this.startChartPic, flags);
        dest.writeParcelable(this.agreementUrls, flags);
        dest.writeParcelable(this.platformSet, flags);
        // searchType is a primitive, so an unset value goes over as 0 rather than null.
        dest.writeInt(this.searchType);
        // A null map is allowed and reads back as null; a non-null map goes through Java
        // serialization, so its keys and values must be Serializable, which String is.
        dest.writeSerializable(this.registerModeMap);
    }

    /**
     * Reached through CREATOR.createFromParcel. Each read mirrors one write in writeToParcel at
     * the same position, so adding a field means adding a write and a read at matching places.
     */
    protected AppInitData(Parcel in) {
        // Each bean is read with its own class's ClassLoader so readParcelable can resolve the
        // class name stored by writeParcelable and find that class's CREATOR.
        this.baseRate = in.readParcelable(BaseRateBean.class.getClassLoader());
        this.startChartPic = in.readParcelable(StartChartPicBean.class.getClassLoader());
        this.agreementUrls = in.readParcelable(AgreementUrlsBean.class.getClassLoader());
        this.platformSet = in.readParcelable(PlatformSet.class.getClassLoader());
        // Read fifth, after the four beans, matching the writeInt in writeToParcel.
        this.searchType = in.readInt();
        // The cast is unchecked because of generic erasure, so it relies on writeToParcel having
        // stored a HashMap of String to String.
        this.registerModeMap = (HashMap<String, String>) in.readSerializable();
    }

    /**
     * Parcelable requires this public static CREATOR field; createFromParcel builds one object
     * from the Parcel and newArray sizes arrays of them.
     */
    public static final Parcelable.Creator<AppInitData> CREATOR = new Parcelable.Creator<AppInitData>() {
        @Override
        public AppInitData createFromParcel(Parcel source) {
            return new AppInitData(source);
        }

        @Override
        public AppInitData[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new AppInitData[size];
        }
    };

    /**
     * Currency and rate settings. Every value is kept as a String, including decimalPlace, rate,
     * exchangeRate and isSiteCurrency, so callers must parse them before doing arithmetic or
     * tests.
     */
    public static class BaseRateBean implements Parcelable, Serializable {

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes twelve strings, then payParamObj. The constructor below reads in the same order,
         * so a new field needs a write here and a read there at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.currency);
            dest.writeString(this.decimalPlace);
            dest.writeString(this.exchangeRate);
            dest.writeString(this.id);
            dest.writeString(this.isSiteCurrency);
            dest.writeString(this.name);
            dest.writeString(this.rate);
            dest.writeString(this.remark);
            dest.writeString(this.shortName);
            dest.writeString(this.status);
            dest.writeString(this.countryAreaCode);
            // payParamObj goes last as a nested Parcelable; null is allowed and reads back as
            // null.
            dest.writeParcelable(this.payParamObj, flags);
        }

        /**
         * A null written by writeString reads back as null, so each string field keeps its null
         * state across a round trip.
         */
        protected BaseRateBean(Parcel in) {
            this.code = in.readString();
            this.currency = in.readString();
            this.decimalPlace = in.readString();
            this.exchangeRate = in.readString();
            this.id = in.readString();
            this.isSiteCurrency = in.readString();
            this.name = in.readString();
            this.rate = in.readString();
            this.remark = in.readString();
            this.shortName = in.readString();
            this.status = in.readString();
            this.countryAreaCode = in.readString();
            // PayParamObj's ClassLoader is passed so readParcelable can find that class's CREATOR
            // from the stored class name.
            this.payParamObj = in.readParcelable(PayParamObj.class.getClassLoader());
        }

        /**
         * Same contract as the root CREATOR: createFromParcel delegates to the protected Parcel
         * constructor.
         */
        public static final Parcelable.Creator<BaseRateBean> CREATOR = new Parcelable.Creator<BaseRateBean>() {
            @Override
            public BaseRateBean createFromParcel(Parcel source) {
                return new BaseRateBean(source);
            }

            @Override
            public BaseRateBean[] newArray(int size) {
                return new BaseRateBean[size];
            }
        };

        /**
         * 币种
         */
        private String code;
        /**
         * 币种描述
         */
        private String currency;
        private String decimalPlace;
        /**
         * 汇率
         */
        private String exchangeRate;
        private String id;
        /**
         * 是否为系统币种
         */
        private String isSiteCurrency;
        /**
         * 币种描述简写
         */
        private String name;
        /**
         * 汇率
         */
        private String rate;
        private String remark;
        private String shortName;
        private String status;
        private String countryAreaCode;
        /**
         * Nested country, language and currency codes, parcelled after countryAreaCode as the
         * thirteenth and last value.
         */
        private PayParamObj payParamObj;

        public String getCode() {
            return code;
        }

        public String getCountryAreaCode() {
            return countryAreaCode;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDecimalPlace() {
            return decimalPlace;
        }

        public String getExchangeRate() {
            return exchangeRate;
        }

        public String getId() {
            return id;
        }

        public String getIsSiteCurrency() {
            return isSiteCurrency;
        }

        public String getName() {
            return name;
        }

        public PayParamObj getPayParamObj() {
            return payParamObj;
        }

        public String getRate() {
            return rate;
        }

        public String getRemark() {
            return remark;
        }

        public String getShortName() {
            return shortName;
        }

        public String getStatus() {
            return status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCountryAreaCode(String countryAreaCode) {
            this.countryAreaCode = countryAreaCode;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDecimalPlace(String decimalPlace) {
            this.decimalPlace = decimalPlace;
        }

        public void setExchangeRate(String exchangeRate) {
            this.exchangeRate = exchangeRate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSiteCurrency(String isSiteCurrency) {
            this.isSiteCurrency = isSiteCurrency;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayParamObj(PayParamObj payParamObj) {
            this.payParamObj = payParamObj;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Three code strings nested inside BaseRateBean. They are parcelled in declaration order:
         * countryCode, languageCode, then currencyCode.
         */
        public static class PayParamObj implements Parcelable, Serializable {
            /**
             * 国家
             */
            private String countryCode;
            /**
             * 语言编码
             */
            private String languageCode;
            /**
             * 币种编码
             */
            private String currencyCode;

            public String getCountryCode() {
                return countryCode;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public String getLanguageCode() {
                return languageCode;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public void setLanguageCode(String languageCode) {
                this.languageCode = languageCode;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order countryCode, languageCode, currencyCode must match the read order in
             * the Parcel constructor below.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.countryCode);
                dest.writeString(this.languageCode);
                dest.writeString(this.currencyCode);
            }

            protected PayParamObj(Parcel in) {
                this.countryCode = in.readString();
                this.languageCode = in.readString();
                this.currencyCode = in.readString();
            }

            /**
             * The unqualified Creator type resolves because a class inherits the member types of
             * the Parcelable interface it implements.
             */
            public static final Creator<PayParamObj> CREATOR = new Creator<PayParamObj>() {
                @Override
                public PayParamObj createFromParcel(Parcel source) {
                    return new PayParamObj(source);
                }

                @Override
                public PayParamObj[] newArray(int size) {
                    return new PayParamObj[size];
                }
            };
        }
    }

    /**
     * Start-screen and guide-picture settings. All four values are Strings, including the
     * openGuide on/off flag, so callers compare text rather than booleans.
     */
    public static class StartChartPicBean implements Parcelable, Serializable {
        /**
         * 引导图
         */
        private String guideImgs;
        private String id;
        /**
         * 是否开启引导图
         */
        private String openGuide;
        private String type;

        public String getGuideImgs() {
            return guideImgs;
        }

        public String getId() {
            return id;
        }

        public String getOpenGuide() {
            return openGuide;
        }

        public String getType() {
            return type;
        }

        public void setGuideImgs(String guideImgs) {
            this.guideImgs = guideImgs;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpenGuide(String openGuide) {
            this.openGuide = openGuide;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes guideImgs, id, openGuide, then type; the constructor below reads them back in the
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.guideImgs);
            dest.writeString(this.id);
            dest.writeString(this.openGuide);
            dest.writeString(this.type);
        }

        /**
         * Mirrors writeToParcel read for read; reordering either side alone would swap values
         * between fields.
         */
        protected StartChartPicBean(Parcel in) {
            this.guideImgs = in.readString();
            this.id = in.readString();
            this.openGuide = in.readString();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<StartChartPicBean> CREATOR = new Parcelable.Creator<StartChartPicBean>() {
            @Override
            public StartChartPicBean createFromParcel(Parcel source) {
                return new StartChartPicBean(source);
            }

            @Override
            public StartChartPicBean[] newArray(int size) {
                return new StartChartPicBean[size];
            }
        };
    }

    /**
     * Links to agreement and policy pages, each held as a String; six fields, parcelled in
     * declaration order.
     */
    public static class AgreementUrlsBean implements Parcelable, Serializable {
        /**
         * 售后说明
         */
        private String afterSaleUrl;
        /**
         * 网站版权说明
         */
        private String copyrightUrl;
        private String evaluationUrl;
        /**
         * 隐私政策
         */
        private String privacyUrl;
        /**
         * 服务声明
         */
        private String serveUrl;
        /**
         * 购物须知
         */
        private String takeUrl;

        public String getAfterSaleUrl() {
            return afterSaleUrl;
        }

        public String getCopyrightUrl() {
            return copyrightUrl;
        }

        public String getEvaluationUrl() {
            return evaluationUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getServeUrl() {
            return serveUrl;
        }

        public String getTakeUrl() {
            return takeUrl;
        }

        public void setAfterSaleUrl(String afterSaleUrl) {
            this.afterSaleUrl = afterSaleUrl;
        }

        public void setCopyrightUrl(String copyrightUrl) {
            this.copyrightUrl = copyrightUrl;
        }

        public void setEvaluationUrl(String evaluationUrl) {
            this.evaluationUrl = evaluationUrl;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public void setServeUrl(String serveUrl) {
            this.serveUrl = serveUrl;
        }

        public void setTakeUrl(String takeUrl) {
            this.takeUrl = takeUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order matches declaration order, and the constructor below reads the same six
         * strings in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.afterSaleUrl);
            dest.writeString(this.copyrightUrl);
            dest.writeString(this.evaluationUrl);
            dest.writeString(this.privacyUrl);
            dest.writeString(this.serveUrl);
            dest.writeString(this.takeUrl);
        }

        /**
         * Six readString calls in writeToParcel's order; a null written there comes back as null
         * here.
         */
        protected AgreementUrlsBean(Parcel in) {
            this.afterSaleUrl = in.readString();
            this.copyrightUrl = in.readString();
            this.evaluationUrl = in.readString();
            this.privacyUrl = in.readString();
            this.serveUrl = in.readString();
            this.takeUrl = in.readString();
        }

        public static final Parcelable.Creator<AgreementUrlsBean> CREATOR = new Parcelable.Creator<AgreementUrlsBean>() {
            @Override
            public AgreementUrlsBean createFromParcel(Parcel source) {
                return new AgreementUrlsBean(source);
            }

            @Override
            public AgreementUrlsBean[] newArray(int size) {
                return new AgreementUrlsBean[size];
            }
        };
    }

    /**
     * Contact and stock-display settings, all Strings. The two stock-display flags are also
     * Strings, so callers must interpret their text themselves.
     */
    public static class PlatformSet implements Parcelable, Serializable {
        /** 门店电话 */
        private String storeHotline;
        /** 线上购物热线电话 */
        private String shoppingHotline;
        /** 客服邮箱 */
        private String kefuEmail;
        /** facebookMessenger库存显示状态 */
        private String fbmIsShowStock;
        /** facebookTalk库存显示状态 */
        private String fbtIsShowStock;
        /** WhatsApp经营电话 */
        private String whatsAppBusinessPhone;

        public String getFbmIsShowStock() {
            return fbmIsShowStock;
        }

        public String getFbtIsShowStock() {
            return fbtIsShowStock;
        }

        public String getKefuEmail() {
            return kefuEmail;
        }

        public String getShoppingHotline() {
            return shoppingHotline;
        }

        public String getStoreHotline() {
            return storeHotline;
        }

        public String getWhatsAppBusinessPhone() {
            return whatsAppBusinessPhone;
        }

        public void setFbmIsShowStock(String fbmIsShowStock) {
            this.fbmIsShowStock = fbmIsShowStock;
        }

        public void setFbtIsShowStock(String fbtIsShowStock) {
            this.fbtIsShowStock = fbtIsShowStock;
        }

        public void setKefuEmail(String kefuEmail) {
            this.kefuEmail = kefuEmail;
        }

        public void setShoppingHotline(String shoppingHotline) {
            this.shoppingHotline = shoppingHotline;
        }

        public void setStoreHotline(String storeHotline) {
            this.storeHotline = storeHotline;
        }

        public void setWhatsAppBusinessPhone(String whatsAppBusinessPhone) {
            this.whatsAppBusinessPhone = whatsAppBusinessPhone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six strings in declaration order. Swapping two writes without swapping the matching
         * reads would put one value into the other field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.storeHotline);
            dest.writeString(this.shoppingHotline);
            dest.writeString(this.kefuEmail);
            dest.writeString(this.fbmIsShowStock);
            dest.writeString(this.fbtIsShowStock);
            dest.writeString(this.whatsAppBusinessPhone);
        }

        /**
         * Reads the six strings back in the same order writeToParcel wrote them.
         */
        protected PlatformSet(Parcel in) {
            this.storeHotline = in.readString();
            this.shoppingHotline = in.readString();
            this.kefuEmail = in.readString();
            this.fbmIsShowStock = in.readString();
            this.fbtIsShowStock = in.readString();
            this.whatsAppBusinessPhone = in.readString();
        }

        public static final Parcelable.Creator<PlatformSet> CREATOR = new Parcelable.Creator<PlatformSet>() {
            @Override
            public PlatformSet createFromParcel(Parcel source) {
                return new PlatformSet(source);
            }

            @Override
            public PlatformSet[] newArray(int size) {
                return new PlatformSet[size];
            }
        };
    }
}
