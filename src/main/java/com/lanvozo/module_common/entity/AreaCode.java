package com.lanvozo.module_common.entity;

/**
 * A country and its phone prefix. Two area codes are equal when their country names start with the
 * same letter: AreaCodeActivity groups the list by comparing a probe holding only a letter.
 */
public class AreaCode {
    private String country;
    private String phonePrefix;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AreaCode)) return false;
        return initial().equals(((AreaCode) o).initial());
    }

    @Override
    public int hashCode() {
        return initial().hashCode();
    }

    private String initial() {
        return country == null || country.isEmpty() ? "" : country.substring(0, 1).toUpperCase();
    }
}
