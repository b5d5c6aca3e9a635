/*
 * Holds four order counts as ints whose snake_case names match the JSON keys; a count that is
 * never set stays at the int default, so it reads as 0.
 */
package com.lanvozo.module_common.entity;

/**
 * Order counts shown on the Me tab.
 */
public class OrderCount {
    private int await_pay_count;
    private int await_take_good_count;
    private int await_comment;
    private int order_refund_await_deal;

    public int getAwait_pay_count() {
        return await_pay_count;
    }

    public int getAwait_take_good_count() {
        return await_take_good_count;
    }

    public int getAwait_comment() {
        return await_comment;
    }

    public int getOrder_refund_await_deal() {
        return order_refund_await_deal;
    }
}
