/*
 * Mutable state for one payment option. Server-style fields (id, name, description, icon, charge
 * limits, country and currency) sit beside the user-entered phone and verifyCode and two boolean
 * flags. The charge limits are BigDecimal, so comparisons keep exact decimal amounts. countryCode
 * and currencyCode can be set but have no getters here.
 */
package com.lanvozo.module_common.entity;

import java.math.BigDecimal;

/**
 * One payment method (or sub-channel) with what the user typed for it.
 */
public class SubPayment {
    private String id;
    private String name;
    private String description;
    private String iconUrl;
    /**
     * phone and verifyCode start null and only change through their setters, so readers must
     * handle an unset value.
     */
    private String phone;
    private String verifyCode;
    /**
     * Either bound stays null if never set; code that compares an amount with minChargeAmount or
     * maxChargeAmount has to allow for that, since BigDecimal.compareTo on null throws.
     */
    private BigDecimal minChargeAmount;
    private BigDecimal maxChargeAmount;
    private String countryCode;
    private String currencyCode;
    /**
     * checked is per instance; nothing in this class stops several options from being checked at
     * once, so a single selection has to be kept by the code holding the list.
     */
    private boolean checked;
    /**
     * codeStart defaults to false and changes only through setCodeStart; this class attaches no
     * logic to it.
     */
    private boolean codeStart;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public BigDecimal getMinChargeAmount() {
        return minChargeAmount;
    }

    public void setMinChargeAmount(BigDecimal minChargeAmount) {
        this.minChargeAmount = minChargeAmount;
    }

    public BigDecimal getMaxChargeAmount() {
        return maxChargeAmount;
    }

    public void setMaxChargeAmount(BigDecimal maxChargeAmount) {
        this.maxChargeAmount = maxChargeAmount;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCodeStart() {
        return codeStart;
    }

    public void setCodeStart(boolean codeStart) {
        this.codeStart = codeStart;
    }
}
