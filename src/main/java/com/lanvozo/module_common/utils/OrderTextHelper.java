/*
 * Maps numeric or string status codes for orders, refunds, group buys, coupons and profile fields
 * to localized string resources. Most lookups pick a resource id into a local that starts at 0,
 * and return an empty string when no code matched. The after-sale texts also insert a
 * platform-or-merchant label through String.format. bindReturnDetails applies this to one
 * ReturnDetails bean and fills four TextViews, hiding the tip and operation views when their text
 * ends up empty.
 */
package com.lanvozo.module_common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.ReturnDetails;

import com.lanvozo.module_common.R;

public class OrderTextHelper {

    /**
     * @return 1 或 2 表示所属分组，其余为 0
     */
    public static int getStatusGroup(int status) {
        // Odd codes 1 to 7 plus 8 and 10 fall in group 1, and even codes 2 to 6 plus 9 and 11 in
        // group 2. That leaves 0, 12 and any negative code in group 0.
        if (status == 1 || status == 3 || status == 5 || status == 7 || status == 8 || status == 10) return 1;
        if (status == 2 || status == 4 || status == 6 || status == 9 || status == 11) return 2;
        return 0;
    }

    /**
     * 拼团状态
     *
     * @param status 0-进行中 1-拼团成功 2-拼团失败
     */
    public static String getGroupBuyText(Context context, int status) {
        // tid stays 0 for any status outside 0 to 2, which returns an empty string instead of a
        // lookup. 0 works as the marker because Android resource ids are never 0.
        int tid = 0;
        switch (status) {
            case 0: {
                tid = R.string.have_in_hand;
                break;
            }
            case 1: {
                tid = R.string.group_buy_success;
                break;
            }
            case 2: {
                tid = R.string.group_buy_fail;
                break;
            }
        }
        if (tid == 0) {
            return "";
        }
        return context.getString(tid);
    }


    /**
     * 售后状态文案
     */
    public static String getOrderStatusText(Context context, int status, int orderType, boolean isPlatform, String freightTemplate) {
        // The label switches between the platform and merchant strings, so that the formatted
        // texts for statuses 1, 3, 7 and 8 name the right party.
        final String merchant = DisplayUtils.getStringFromContext(context, isPlatform ? R.string.platform
                : R.string.merchant);
        int tempStr = 0;
        // Statuses 1, 3, 4, 5, 7 and 8 return directly. Only 2 and 6 set tempStr for the shared
        // lookup below, and any other status, e.g. 0 or 9, gives an empty string.
        switch (status) {
            case 1:
                return String.format(DisplayUtils.getStringFromContext(context, R.string.wait_process), merchant);
            case 2:
                // orderType 1 chooses wait_return_self, and every other value chooses
                // wait_pick_up.
                tempStr = orderType == 1 ? R.string.wait_return_self : R.string.wait_pick_up;
                break;
            case 3:
                return String.format(DisplayUtils.getStringFromContext(context, R.string.wait_receive), merchant);
            case 7:
                return String.format(DisplayUtils.getStringFromContext(context, R.string.reject_apply), merchant);
            case 8:
                return String.format(DisplayUtils.getStringFromContext(context, R.string.rejection_goods), merchant);
            case 4:
                // The refund texts join the status text, a newline, the refund_ label, the
                // currency from BaseApplication and freightTemplate with no spaces between them. A
                // null freightTemplate is appended as the text "null".
                return new StringBuilder()
                        .append(DisplayUtils.getStringFromContext(context, R.string.wait_refund))
                        .append("\n")
                        .append(DisplayUtils.getStringFromContext(context, R.string.refund_))
                        .append(BaseApplication.getCurrency())
                        .append(freightTemplate)
                        .toString();
            case 5:
                return new StringBuilder()
                        .append(DisplayUtils.getStringFromContext(context, R.string.refund_successfully))
                        .append("\n")
                        .append(DisplayUtils.getStringFromContext(context, R.string.refund_))
                        .append(BaseApplication.getCurrency())
                        .append(freightTemplate)
                        .toString();
            case 6:
                tempStr = R.string.close_after_sale_order;
                break;
        }
        if (tempStr == 0) {
            return "";
        }
        return DisplayUtils.getStringFromContext(context, tempStr);
    }

    public static String getMarriageText(Context context, String type) {
        int tid = 0;
        // Only "1" and "2" are matched. Null and every other value fall back to the secrecy text
        // rather than an empty string, unlike most lookups here.
        if ("1".equals(type)) {
            tid = R.string.unmarried;
        } else if ("2".equals(type)) {
            tid = R.string.married;
        } else {
            tid = R.string.secrecy;
        }
        return getStringById(context, tid);
    }


    /**
     * 退款状态
     */
    public static String getRefundStatusText(Context context, String refundStatus, String involvedStatus, String refundNotAdopt) {
        // Text comes from only three cases. The first is refund status 1 or 2 with involvedStatus
        // "2" and a refundNotAdopt of 1 to 4. The second is status 6. The third is status 8, which
        // returns the rejection string directly. Statuses 0, 3, 4, 5, 7 and unknown values leave
        // tid at 0 and give an empty string.
        int tid = 0;
        if ("0".equals(refundStatus)) {
            //无文案
        } else if ("1".equals(refundStatus) || "2".equals(refundStatus)) {
            if ("2".equals(involvedStatus)) {
                // refundNotAdopt "1" and "2" share one text. A value outside 1 to 4 leaves tid at
                // 0 even though the outer branch matched.
                if ("1".equals(refundNotAdopt)|| "2".equals(refundNotAdopt)) {
                    tid = R.string.waiting_for_warehouse_processing;
                } else if ("3".equals(refundNotAdopt)) {
                    tid = R.string.warehouse_processing;
                } else if ("4".equals(refundNotAdopt)) {
                    tid = R.string.issued_warehouse;
                }
            }
        } else if ("3".equals(refundStatus) || "4".equals(refundStatus) || "5".equals(refundStatus)) {
            //用户端不显示
        } else if ("6".equals(refundStatus)) {
            tid = R.string.time_out_cancel;
        } else if ("8".equals(refundStatus)) {
            //显示商家拒绝描述
            return DisplayUtils.getStringFromContext(context, R.string.rejection);
        }
        if (tid == 0) {
            return "";
        }
        return getStringById(context, tid);
    }

    /**
     * 订单状态文案
     */
    public static String getDeliveryStatusText(Context context, boolean isPlatform,
                                               String status, String involvedStatus, String refundNotAdopt) {
        int tid = 0;
        if ("0".equals(status)) {
            tid = R.string.unpaid;
        } else if ("1".equals(status) || "2".equals(status)) {
            // The warehouse texts replace the to-deliver and to-receive texts only for
            // non-platform orders with involvedStatus "2". In that branch, a refundNotAdopt
            // outside 1 to 4 returns an empty string instead of falling back to the delivery text.
            if ("2".equals(involvedStatus) && !isPlatform) {
                if ("1".equals(refundNotAdopt)|| "2".equals(refundNotAdopt)) {
                    tid = R.string.waiting_for_warehouse_processing;
                } else if ("3".equals(refundNotAdopt)) {
                    tid = R.string.warehouse_processing;
                } else if ("4".equals(refundNotAdopt)) {
                    tid = R.string.issued_warehouse;
                }
            } else {
                // Inside this branch, status "2" maps to to_receive and "1" maps to
                // to_be_delivered.
                tid = "2".equals(status) ? R.string.to_receive : R.string.to_be_delivered;
            }
        } else if ("3".equals(status)) {
            tid = R.string.to_be_evaluated;
        } else if ("4".equals(status)) {
            tid = R.string.done;
        } else if ("5".equals(status) || "6".equals(status)) {
            tid = R.string.cancelled;
        } else if ("7".equals(status) || "8".equals(status)) {
            //交易关闭
            tid = R.string.trading_close;
        }
        // Statuses 5 and 6, and likewise 7 and 8, each share one text. Null, non-numeric values or
        // codes above 8 reach this point with tid 0.
        if (tid == 0) {
            return "";
        }
        return getStringById(context, tid);
    }

    /**
     * Derives three texts (state, tip and operation) from the bean's status and sub-codes, then
     * writes them to the views. Only the first matching branch of the status chain runs, and
     * inside a branch a later assignment overwrites an earlier one.
     */
    public static void bindReturnDetails(Context context, ReturnDetails bean, TextView tvState, TextView tvTip,
                                         TextView tvOperation, TextView tvHeaderTitle) {
        // Every code goes through DecimalUtils.toInt, so a null, empty or non-numeric field counts
        // as 0 and lands in whatever branch handles 0.
        int status = DecimalUtils.toInt(bean.getStatus());
        int orderType = DecimalUtils.toInt(bean.getOrderType());
        int involvedStatus = DecimalUtils.toInt(bean.getInvolvedStatus());
        // isPlatform compares the raw orderType string, so it is true only for exactly "2".
        boolean isPlatform = "2".equals(bean.getOrderType());
        boolean isAutoAuditOne = "1".equals(bean.getIsAutoAudit());
        boolean isAutoAuditTwo = "1".equals(bean.getIsAutoAudit());
        int deliveryType = DecimalUtils.toInt(bean.getDeliveryType());
        int closeType = DecimalUtils.toInt(bean.getCloseType());
        int returnType = DecimalUtils.toInt(bean.getReturnType());
        int responsJudage = DecimalUtils.toInt(bean.getResponsJudage());
        int refundJudage = DecimalUtils.toInt(bean.getRefundJudage());
        final String merchant = DisplayUtils.getStringFromContext(context, isPlatform ? R.string.platform
                : R.string.merchant);
        // The three texts start empty. A status outside 1 to 8, or a sub-case that no branch
        // matches, leaves them empty, so the header and state show nothing and the tip and
        // operation views are hidden.
        String state = "";
        String tip = "";
        String operation = "";
        if (status == 1) {
            state = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_1), merchant);
            tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_2), merchant);
            if (isPlatform) {
                operation = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_3), merchant);
            } else {
                operation = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_4), merchant);
                // For a non-platform order with returnType 1, the tip_6 text is appended directly
                // after tip_4 in a single operation string.
                operation = returnType == 1 ? operation + String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_6), merchant) : operation;
            }
        } else if (status == 2) {
            // For status 2, only deliveryType 1 also sets a tip. deliveryType 2 shows the same
            // state with no tip, and any other delivery type shows nothing.
            if (deliveryType == 1) {
                state = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_5), merchant);
                tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_7), merchant);
            } else if (deliveryType == 2) {
                state = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_5), merchant);
            }
        } else if (status == 3) {
            state = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_8), merchant);
        } else if (status == 4) {
            state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_9);
            tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_10), merchant);
        } else if (status == 5) {
            state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_11);
            // Both flags read IsAutoAudit, so tip_12 is chosen when that field is exactly "1" and
            // tip_13 otherwise.
            if (isAutoAuditOne || isAutoAuditTwo) {
                tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_12), merchant);
            } else {
                tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_13), merchant);
            }
        } else if (status == 6) {
            state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_14);
            // state starts as tip_14, and closeType 4, 5, 6 and 9 overwrite it. closeType 1 keeps
            // tip_14 and adds tip_15, and any other closeType shows tip_14 alone.
            if (closeType == 1) {
                tip = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_15);
            } else if (closeType == 4) {
                state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_24);
                // closeType 4 and 5 both format the bean's reason into tip_43, and only 5 adds an
                // operation text.
                tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_43), bean.getReason());
            } else if (closeType == 5) {
                state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_42);
                tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_43), bean.getReason());
                operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_44);
            } else if (closeType == 6 || closeType == 9) {
                state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_35);
                tip = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_36);
            } else if (closeType == 8) {
                // closeType 8 is resolved by the pair (responsJudage, refundJudage), covering
                // responsJudage 0 to 3 with refundJudage 0 or 1. Each of these eight pairs sets
                // state and operation, but only the two with responsJudage 0 also set a tip.
                // Operation is tip_29 for (0, 0) and (1, 0) and tip_28 for the rest. Any other
                // pair, e.g. (4, 0), keeps state at tip_14 with no tip or operation.
                if (responsJudage == 0 && refundJudage == 0) {
                    state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_38);
                    tip = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_39);
                    operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_29);
                } else if (responsJudage == 0 && refundJudage == 1) {
                    state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_40);
                    tip = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_41);
                    operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_28);
                } else if (responsJudage == 1 && refundJudage == 1) {
                    state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_34);
                    operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_28);
                } else if (responsJudage == 1 && refundJudage == 0) {
                    state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_33);
                    operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_29);
                } else if (responsJudage == 2 && refundJudage == 0) {
                    state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_32);
                    operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_28);
                } else if (responsJudage == 2 && refundJudage == 1) {
                    state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_31);
                    operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_28);
                } else if (responsJudage == 3 && refundJudage == 1) {
                    state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_30);
                    operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_28);
                } else if (responsJudage == 3 && refundJudage == 0) {
                    state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_51);
                    operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_28);
                }

            }
        } else if (status == 7) {
            state = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_16), merchant);
            // tip_17 is formatted with the bean's reason rather than the merchant label.
            tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_17), bean.getReason());
            // involvedStatus 0 picks one of four operation texts by returnType (0 versus anything
            // else) and by the platform flag. involvedStatus 1 or 2 replace all three texts only
            // for non-platform orders. A platform order with those values keeps tip_16 and tip_17
            // and has no operation.
            if (involvedStatus == 0) {
                if (returnType == 0) {
                    operation = isPlatform ?
                            String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_18), merchant)
                            : String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_19), merchant);
                } else {
                    operation = isPlatform ?
                            String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_20), merchant)
                            : String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_21), merchant);
                }
            } else if (involvedStatus == 1 && !isPlatform) {
                state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_45);
                tip = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_46);
                operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_47);
            } else if (involvedStatus == 2 && !isPlatform) {
                state = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_48);
                tip = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_49);
                operation = DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_50);
            }
        } else if (status == 8) {
            state = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_22), merchant);
            tip = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_17), bean.getReason());
            operation = String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_37), merchant);
            // Platform orders replace the tip_37 operation with tip_23. Both are formatted with
            // the merchant label, which for a platform order is the platform string.
            operation = isPlatform ? String.format(DisplayUtils.getStringFromContext(context, R.string.refund_return_state_tip_23), merchant) : operation;
        }

        // The header title and the state view get identical text and stay visible even when it is
        // empty. Only the tip and operation views are hidden for empty text.
        tvHeaderTitle.setText(state);
        tvState.setText(state);
        tvTip.setText(tip);
        tvOperation.setText(operation);

        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        tvOperation.setVisibility(TextUtils.isEmpty(operation) ? View.GONE : View.VISIBLE);
    }

    private static String getStringById(Context context, int tid) {
        // Resources.getString throws Resources.NotFoundException for an unknown id. Callers
        // therefore pass only ids they have set, or check against 0 first.
        return context.getResources().getString(tid);
    }

    /**
     * 物流方式
     */
    public static String getTransportText(Context context, String mallType) {
        int tid = 0;
        // mallType "1" to "3" select air_freight, sea_transportation and land_transportation, and
        // null or any other value returns an empty string.
        if ("1".equals(mallType)) {
            tid = R.string.air_freight;
        } else if ("2".equals(mallType)) {
            tid = R.string.sea_transportation;
        } else if ("3".equals(mallType)) {
            tid = R.string.land_transportation;
        }
        if (tid == 0) {
            return "";
        }
        return getStringById(context, tid);
    }

    public static boolean isPaidStatus(int status) {
        // Codes 1, 2, 5 and 6 count as paid, and 0, 3, 4 and every other value do not.
        return status == 1 || status == 2 || status == 5 || status == 6;
    }

    /**
     * 转换优惠券类型
     */
    public static int getCouponGroup(int type) {
        int group = 0;
        // Types 1 to 4, 10 and 11 go to group 1, types 5 to 7 to group 2, and types 8 and 9 to
        // group 3. These match the platform or customer-service, store and product texts of
        // getCouponText, and any other type stays in group 0.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                group = 1;
                break;
            case 5:
            case 6:
            case 7:
                group = 2;
                break;
            case 8:
            case 9:
                group = 3;
                break;
        }
        return group;
    }

    /**
     * 转换优惠券类型
     */
    public static String getCouponText(Context context, int type) {
        // The cases are out of numeric order but cover exactly types 1 to 11. Anything else,
        // including 0, returns an empty string.
        switch (type) {
            case 10:
                return context.getString(R.string.platform_coupons_full_discount);
            case 11:
                return context.getString(R.string.platform_coupons_instant_discount);
            case 3:
                return context.getString(R.string.customer_service_full_discount);
            case 4:
                return context.getString(R.string.customer_service_instant_discount);
            case 1:
                return context.getString(R.string.platform_coupons_newcomer_full_discount);
            case 2:
                return context.getString(R.string.platform_coupons_newcomer_instant_discount);
            case 7:
                return context.getString(R.string.store_coupons_full_discount);
            case 5:
                return context.getString(R.string.store_coupons_newcomer_full_discount);
            case 6:
                return context.getString(R.string.store_coupons_newcomer_instant_discount);
            case 8:
                return context.getString(R.string.product_coupons_full_discount);
            case 9:
                return context.getString(R.string.product_coupons_instant_discount);
            default:
                return "";
        }
    }

    /**
     * 性别
     */
    public static String getGenderText(Context context, String gender) {
        // Gender "1", "2" and "3" select male, female and androgyny. Null or any other value falls
        // back to secrecy, as in getMarriageText.
        return getStringById(context, "1".equals(gender) ? R.string.male :
                "2".equals(gender) ? R.string.female :
                        "3".equals(gender) ? R.string.androgyny : R.string.secrecy);
    }
}
