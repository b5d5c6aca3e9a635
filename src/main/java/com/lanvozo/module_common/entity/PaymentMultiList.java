/*
 * Holds one payment section, with its short and full names and logo, and the channels it offers;
 * each channel carries a code and its own names and logo.
 */
package com.lanvozo.module_common.entity;

import java.util.List;

/**
 * A payment section with its channels.
 */
public class PaymentMultiList {
    private String shortName;
    private String fullName;
    private String logo;
    private List<ChannelList> channelList;

    public String getShortName() {
        return shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returned as read, so it is null when the section has no channelList key.
     */
    public List<ChannelList> getChannelList() {
        return channelList;
    }

    /**
     * Has the same name and logo fields as the section, plus a code.
     */
    public static class ChannelList {
        private String code;
        private String shortName;
        private String fullName;
        private String logo;

        public String getCode() {
            return code;
        }

        public String getShortName() {
            return shortName;
        }

        public String getFullName() {
            return fullName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
