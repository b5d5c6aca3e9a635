package com.lanvozo.module_order.api;

import com.lanvozo.module_common.entity.AfterSaleCount;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.entity.CommentCount;
import com.lanvozo.module_common.entity.CommentDetails;
import com.lanvozo.module_common.entity.CommentOrder;
import com.lanvozo.module_common.entity.Freight;
import com.lanvozo.module_common.entity.NegotiationHistory;
import com.lanvozo.module_common.entity.OrderCount;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.entity.PaymentResult;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.entity.SubPayment;
import com.lanvozo.module_common.entity.TinggPaymentResult;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;
import com.lanvozo.module_order.entity.TinggSubPaymentResult;

import e.b.b0;

import java.util.List;
import java.util.Map;

import k.s.a;
import k.s.b;
import k.s.f_2;
import k.s.o;
import k.s.s;
import k.s.t;
import k.s.u;

import okhttp3.RequestBody;

/**
 * Each method's result wraps its payload in BaseResponse. OrderServiceImpl subscribes to
 * getOrderDetail, getNegotiationHistory, getCommentCount, getAfterSaleCountByMap,
 * calculateFreightPrice, getCommentOrders and getBuyerOrderCount.
 */
public interface OrderApi {
    /**
     * The annotation names on parameters must match the braced placeholders in the path, here
     * orderId.
     */
    @f_2("order/omsorder/buyer/detail/{orderId}")
    b0<BaseResponse<OrderDetails>> getOrderDetail(@s("orderId") String orderId);

    @f_2("order/order/return/work/info/findReturnWorkAllegeList")
    b0<BaseResponse<ProofDetails>> getProofDetails(@t("workId") String workId);

    @f_2("order/orderReturn/buyer/findNegotiationHistory/{orderReturnId}")
    b0<BaseResponse<List<NegotiationHistory>>> getNegotiationHistory(@s("orderReturnId") String orderReturnId);

    /**
     * The parameter msg is sent under the name orderId.
     */
    @f_2("order/omsorder/buyer/orderItem/commentCount")
    b0<BaseResponse<CommentCount>> getCommentCount(@t("orderId") String msg);

    @f_2("order/orderReturn/buyer/findAfterSalesCount")
    b0<BaseResponse<AfterSaleCount>> getAfterSaleCountByMap(@u Map<String, String> map);

    @o("basics/base/logistics/buyer/calculteFreightPrice")
    b0<BaseResponse<Freight>> calculateFreightPrice(@a RequestBody msg);

    @f_2("order/tingg/pay/requests/service/options")
    b0<BaseResponse<TinggSubPaymentResult>> getTinggServiceOptions(@t("countryCode") String countryCode);

    @f_2("order/omsorder/buyer/list/page")
    b0<BaseResponse<Order>> getOrderPage(@u Map<String, String> map);

    @f_2("order/brijPay/fetchPayMethods")
    b0<BaseResponse<List<SubPayment>>> getSubPaymentMethods(@t("currencyCode") String currencyCode);

    @f_2("order/omsorder/buyer/afterSale/orderItem/{itemId}")
    b0<BaseResponse<OrderItem>> getAfterSaleItem(@s("itemId") String itemId);

    /**
     * This uses the same refNo key as isPaymentSuccess, but a different path.
     */
    @f_2("order/pay/checkIsPay")
    b0<BaseResponse<String>> checkPayStatus(@t("refNo")String refNo);

    /**
     * Both segments are filled by name. Swapping the two String arguments would send the order id
     * as no.
     */
    @f_2("order/omsorder/buyer/getLogisticsInfo/{orderId}/{no}")
    b0<BaseResponse<LogisticsTrack>> getLogisticsInfo(@s("orderId") String orderId, @s("no") String no);

    @o("order/order/return/work/buyer/applyMallIntervene")
    b0<BaseResponse<Boolean>> applyIntervene(@u Map<String, String> map);

    @o("order/tingg/pay/requests/initiate")
    b0<BaseResponse<TinggPaymentResult>> initiateTingg(@a RequestBody request);

    @o("order/brijPay/pay/v1.1")
    b0<BaseResponse<BrijPaymentResult>> payBrij(@a RequestBody request);

    @o("order/tingg/pay/requests/charge")
    b0<BaseResponse<TinggPaymentResult>> chargeTingg(@a RequestBody request);

    /**
     * The mobile number is sent under the name customer_contact.
     */
    @f_2("order/brijPay/sendBrijMoMoOtp")
    b0<BaseResponse<String>> sendMoMoOtp(@t("customer_contact") String mobile);

    @o("order/pay/order")
    b0<BaseResponse<PaymentResult>> payOrder(@a RequestBody request);

    /**
     * 提交订单
     * @param request
     * @return
     */
    @o("order/omsorder/submitOrder")
    b0<BaseResponse<SubmitOrder>> submitOrder(@a RequestBody request);

    /**
     * 获取商品售卖信息
     * @param request
     * @return
     */
    @o("product/goods/get/saleInfo")
    b0<BaseResponse<SaleInfo>> getSaleInfo(@a RequestBody request);

    /**
     * 退款/售后单详情
     * @param refundId
     * @return
     */
    @f_2("order/orderReturn/buyer/returnDetail/{id}")
    b0<BaseResponse<ReturnDetails>> getReturnDetail(@s("id") String refundId);

    @f_2("order/omsorder/buyer/orderItem/commentCenter")
    b0<BaseResponse<CommentOrder>> getCommentOrders(@u Map<String, String> map);

    @f_2("product/evaluate/info/app")
    b0<BaseResponse<CommentDetails>> getCommentDetails(@u Map<String, String> map);

    @f_2("finance/uniwallet/get/available/networks")
    b0<BaseResponse<List<String>>> getAvailableNetworks();

    /**
     * Takes no parameters. The server decides which buyer's counts come back.
     */
    @f_2("order/omsorder/buyer/get/count")
    b0<BaseResponse<OrderCount>> getBuyerOrderCount();

    @o("product/evaluate/save")
    b0<BaseResponse<Boolean>> saveEvaluation(@a RequestBody request);

    /**
     * evaluateId is sent under the name id.
     */
    @f_2("product/evaluate/give")
    b0<BaseResponse<Boolean>> giveEvaluation(@t("id") String evaluateId);

    @o("product/evaluate/reply")
    b0<BaseResponse<Boolean>> replyEvaluation(@a RequestBody request);

    /**
     * This path is shared with cancelOrder. Here the input is a request body.
     */
    @o("order/omsorder/buyer/cancel")
    b0<BaseResponse<Boolean>> cancelOrderRequest(@a RequestBody request);

    @f_2("order/omsorder/buyer/take/{orderId}")
    b0<BaseResponse<Boolean>> takeOrder(@s("orderId") String orderId);

    /**
     * The same Order type as getOrderPage, read from an after-sales path.
     */
    @f_2("order/omsorder/buyer/findAfterSalesPage")
    b0<BaseResponse<Order>> getAfterSalesPage(@u Map<String, String> map);

    @f_2("order/orderReturn/buyer/findAfterSalesPage")
    b0<BaseResponse<ProcessAfterSaleOrder>> getReturnAfterSales(@u Map<String, String> map);

    @o("order/orderReturn/buyer/applyAfterSale")
    b0<BaseResponse<SubmitAfterSale>> applyAfterSale(@a RequestBody request);

    @f_2("basics/base/trade/orderReason/findReasonByApplyTypeAndGoodsStatus")
    b0<BaseResponse<List<CancelOrderReason>>> getCancelReasons(@u Map<String, String> map);

    /**
     * Same path as cancelOrderRequest, but the input is a string map.
     */
    @o("order/omsorder/buyer/cancel")
    b0<BaseResponse<Boolean>> cancelOrder(@u Map<String, String> map);

    @o("order/orderReturn/buyer/updateApply")
    b0<BaseResponse<SubmitAfterSale>> updateAfterSale(@a RequestBody request);

    @o("order/orderReturn/buyer/revokeApply")
    b0<BaseResponse<Boolean>> revokeApply(@t("orderReturnId") String orderReturnId);

    @o("order/orderReturn/buyer/writeRefundOrder")
    b0<BaseResponse<Boolean>> writeRefund(@a RequestBody request);

    @o("order/orderReturn/buyer/updateLogisticsOrder")
    b0<BaseResponse<Boolean>> updateLogistics(@a RequestBody request);

    @f_2("order/order/return/work/buyer/addto/proof")
    b0<BaseResponse<Boolean>> addProof(@u Map<String, String> map);

    @f_2("order/order/return/work/buyer/cancel/apply")
    b0<BaseResponse<Boolean>> cancelWorkApply(@t("workId") String workId);

    @b("order/omsorder/buyer/delete/{id}")
    b0<BaseResponse<Boolean>> deleteOrder(@s("id") String orderId);

    /**
     * Returns SaleInfo, the same type as getSaleInfo.
     */
    @o("product/goods/order/count")
    b0<BaseResponse<SaleInfo>> getGoodsOrderCount(@a RequestBody request);

    /**
     * 获取订单详情中商品详情
     * @param itemId
     * @return
     */
    @f_2("order/omsorder/buyer/getItemById/{itemId}")
    b0<BaseResponse<OrderDetails.ItemsBean>> getOrderItemDetails(@s("itemId") String itemId);

    /**
     * Like getReturnDetail with an added "update" segment. id fills {id}.
     */
    @f_2("order/orderReturn/buyer/returnDetail/update/{id}")
    b0<BaseResponse<ReturnDetails>> updateReturnDetail(@s("id") String id);

    @f_2("finance/buyerExpensesDetail/buyer/isSuccess")
    b0<BaseResponse<String>> isPaymentSuccess(@t("refNo") String refNo);

    @o("order/orderReturn/buyer/removeOrder")
    b0<BaseResponse<Boolean>> removeOrder(@t("id") String id);

    @o("logistics/tmsApi/logisticsTrack")
    b0<BaseResponse<List<LogisticsTrack>>> getLogisticsTrack(@a RequestBody request);

    @o("finance/buyerExpensesDetail/buyer/cancelRecharge")
    b0<BaseResponse<Boolean>> cancelRecharge(@t("refNo") String refNo);

    /**
     * The parameter orderNo is sent under the name refNo.
     */
    @f_2("finance/buyerExpensesDetail/order/cancel/pay")
    b0<BaseResponse<Boolean>> cancelPayment(@t("refNo") String orderNo);
}
