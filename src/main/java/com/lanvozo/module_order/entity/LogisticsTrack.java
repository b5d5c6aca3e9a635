/*
 * Models a logistics track from JSON through Gson: sender and arrive-side details, waybill number
 * and state, sign data, and a list of timed events. @SerializedName alternates let one class read
 * payloads that use either of two key names for the event list, the waybill number, and each
 * event's text and time. Getters return fields unchanged except getLocusList, which turns a
 * missing list into an empty one so callers can iterate without a null check.
 */
package com.lanvozo.module_order.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物流轨迹信息
 */
public class LogisticsTrack implements Serializable {

    private String arriveCity;
    private String arriveName;
    private String arrivePhone;
    /*
     * 快递信息bean，也接受 eventDataList 字段名
     * */
    @SerializedName(value = "locusList", alternate = {"eventDataList"})
    private List<LocusListBean> locusList;
    private String senderCity;
    private String senderName;
    private String senderPhone;
    /**
     * sign and signTime are kept as raw text; no date parsing happens here.
     */
    private String sign;
    private String signTime;
    private String stateName;
    private String waybillId;
    /**
     * Gson fills this from either "waybillNumber" or "waybillNo"; when writing JSON it uses
     * "waybillNumber".
     */
    @SerializedName(value = "waybillNumber", alternate = "waybillNo")
    private String waybillNumber;
    private String waybillState;
    private String weight;


    public String getArriveCity() {
        return arriveCity;
    }

    public String getArriveName() {
        return arriveName;
    }

    public String getArrivePhone() {
        return arrivePhone;
    }

    /**
     * A null list yields a fresh empty ArrayList that is not stored, so items added to the
     * returned list are lost; to attach events, call setLocusList instead. For JSON with neither
     * locusList nor eventDataList, this returns a list of size 0.
     */
    public List<LocusListBean> getLocusList() {
        return locusList == null ? new ArrayList<>() : locusList;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getSign() {
        return sign;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStateName() {
        return stateName;
    }

    public String getWaybillId() {
        return waybillId;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public String getWaybillState() {
        return waybillState;
    }

    public String getWeight() {
        return weight;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public void setArrivePhone(String arrivePhone) {
        this.arrivePhone = arrivePhone;
    }

    /**
     * Null is accepted; getLocusList then masks it as an empty list.
     */
    public void setLocusList(List<LocusListBean> locusList) {
        this.locusList = locusList;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public void setWaybillState(String waybillState) {
        this.waybillState = waybillState;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * One event in the track; its text and time fields can each come from two JSON key names.
     */
    public static class LocusListBean implements Serializable {
        /**
         * Read from "context" or "eventContext", written as "context".
         */
        @SerializedName(value = "context", alternate = "eventContext")
        private String context;
        /**
         * Read from "createTime" or "eventTime" and kept as the raw string, so ordering events by
         * time needs parsing first.
         */
        @SerializedName(value = "createTime", alternate = "eventTime")
        private String createTime;
        private String eventName;
        private String locusId;
        /**
         * A plain boolean with no annotation, so Gson maps it only from a key named "checked", and
         * it stays false when that key is absent.
         */
        private boolean checked;

        public String getContext() {
            return context;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEventName() {
            return eventName;
        }

        public String getLocusId() {
            return locusId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setLocusId(String locusId) {
            this.locusId = locusId;
        }
    }
}
