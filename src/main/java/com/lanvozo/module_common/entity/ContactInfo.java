package com.lanvozo.module_common.entity;

/**
 * A phone-book entry. firstLetter is the upper-case initial of the name, or "#" when the name does
 * not start with a Latin letter; contacts sort by it with "#" last.
 */
public class ContactInfo implements Comparable<ContactInfo> {
    public final String name;
    public final String phone;
    public final long photoId;
    public final String firstLetter;

    public ContactInfo(String name, String phone, long photoId) {
        this.name = name;
        this.phone = phone;
        this.photoId = photoId;
        char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        this.firstLetter = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    @Override
    public int compareTo(ContactInfo other) {
        boolean hash = "#".equals(firstLetter), otherHash = "#".equals(other.firstLetter);
        if (hash != otherHash) return hash ? 1 : -1;
        return firstLetter.compareTo(other.firstLetter);
    }
}
