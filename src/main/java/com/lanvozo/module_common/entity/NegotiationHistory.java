/*
 * Holds one step of an after-sale negotiation: who acted, their name and portrait, the reason and
 * time, plus the return order it concerns. Values come as strings, as read from JSON.
 */
package com.lanvozo.module_common.entity;

/**
 * One step of an after-sale negotiation. userType 2 is the seller, 3 the platform.
 */
public class NegotiationHistory {
    private String status;
    /**
     * A string, so compare it with "2" or "3" rather than with an int.
     */
    private String userType;
    private String name;
    private String headPortrait;
    private String reason;
    private String createTime;
    /**
     * Carries the return's order, type, reason and delivery details for this step; it is returned
     * as read and is null when absent.
     */
    private OrderReturnBean orderReturn;

    public String getStatus() {
        return status;
    }

    public String getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getReason() {
        return reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrderReturnBean getOrderReturn() {
        return orderReturn;
    }

    public static class OrderReturnBean {
        private String orderId;
        private String orderSn;
        private String returnType;
        private String applyReason;
        private String deliveryType;
        /**
         * Delivery type and number are kept apart; show them together when both are set.
         */
        private String deliverySn;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getReturnType() {
            return returnType;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getDeliverySn() {
            return deliverySn;
        }
    }
}
