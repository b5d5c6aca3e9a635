/*
 * Declares the Retrofit endpoints the order module calls for orders, payments, after-sales,
 * comments and logistics. Each path is relative to the base URL of the Retrofit instance that
 * creates the interface. Each method returns an RxJava Observable of a BaseResponse wrapper, and
 * the request is sent when that Observable is subscribed. Path values fill the braces in the path,
 * @Query and @QueryMap values are added to the URL, and @Body methods send a RequestBody the
 * caller has already built.
 */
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;

public interface OrderApi {
    /**
     * orderId replaces {orderId} in the path and is URL-encoded by Retrofit.
     */
    @GET("order/omsorder/buyer/detail/{orderId}")
    Observable<BaseResponse<OrderDetails>> getOrderDetail(@Path("orderId") String orderId);

    @GET("order/order/return/work/info/findReturnWorkAllegeList")
    Observable<BaseResponse<ProofDetails>> getProofDetails(@Query("workId") String workId);

    @GET("order/orderReturn/buyer/findNegotiationHistory/{orderReturnId}")
    Observable<BaseResponse<List<NegotiationHistory>>> getNegotiationHistory(@Path("orderReturnId") String orderReturnId);

    @GET("order/omsorder/buyer/orderItem/commentCount")
    Observable<BaseResponse<CommentCount>> getCommentCount(@Query("orderId") String orderId);

    /**
     * Each map entry becomes one query parameter, and this method adds no names of its own.
     */
    @GET("order/orderReturn/buyer/findAfterSalesCount")
    Observable<BaseResponse<AfterSaleCount>> getAfterSaleCountByMap(@QueryMap Map<String, String> map);

    /**
     * Takes the freight request as a prebuilt body. OrderServiceImpl.getFreight passes its
     * argument here unchanged.
     */
    @POST("basics/base/logistics/buyer/calculteFreightPrice")
    Observable<BaseResponse<Freight>> calculateFreightPrice(@Body RequestBody request);

    @GET("order/tingg/pay/requests/service/options")
    Observable<BaseResponse<TinggSubPaymentResult>> getTinggServiceOptions(@Query("countryCode") String countryCode);

    /**
     * Paging and filter values all travel in the map, so no page fields are named here.
     */
    @GET("order/omsorder/buyer/list/page")
    Observable<BaseResponse<Order>> getOrderPage(@QueryMap Map<String, String> map);

    @GET("order/brijPay/fetchPayMethods")
    Observable<BaseResponse<List<SubPayment>>> getSubPaymentMethods(@Query("currencyCode") String currencyCode);

    @GET("order/omsorder/buyer/afterSale/orderItem/{itemId}")
    Observable<BaseResponse<OrderItem>> getAfterSaleItem(@Path("itemId") String itemId);

    /**
     * Two status checks take a refNo: this one under order/pay, and isPaymentSuccess under
     * finance. Both return the answer as a String inside the wrapper.
     */
    @GET("order/pay/checkIsPay")
    Observable<BaseResponse<String>> checkPayStatus(@Query("refNo")String refNo);

    /**
     * The two path values are placed in order, orderId first and then no.
     */
    @GET("order/omsorder/buyer/getLogisticsInfo/{orderId}/{no}")
    Observable<BaseResponse<LogisticsTrack>> getLogisticsInfo(@Path("orderId") String orderId, @Path("no") String no);

    /**
     * A POST whose parameters travel as URL query values rather than in a body.
     */
    @POST("order/order/return/work/buyer/applyMallIntervene")
    Observable<BaseResponse<Boolean>> applyIntervene(@QueryMap Map<String, String> map);

    /**
     * Tingg initiate and charge return the same TinggPaymentResult type.
     */
    @POST("order/tingg/pay/requests/initiate")
    Observable<BaseResponse<TinggPaymentResult>> initiateTingg(@Body RequestBody request);

    @POST("order/brijPay/pay/v1.1")
    Observable<BaseResponse<BrijPaymentResult>> payBrij(@Body RequestBody request);

    @POST("order/tingg/pay/requests/charge")
    Observable<BaseResponse<TinggPaymentResult>> chargeTingg(@Body RequestBody request);

    /**
     * The Java parameter mobile is sent under the query name customer_contact.
     */
    @GET("order/brijPay/sendBrijMoMoOtp")
    Observable<BaseResponse<String>> sendMoMoOtp(@Query("customer_contact") String mobile);

    @POST("order/pay/order")
    Observable<BaseResponse<PaymentResult>> payOrder(@Body RequestBody request);

    /**
     * 提交订单
     * @param request
     * @return
     */
    @POST("order/omsorder/submitOrder")
    Observable<BaseResponse<SubmitOrder>> submitOrder(@Body RequestBody request);

    /**
     * 获取商品售卖信息
     * @param request
     * @return
     */
    @POST("product/goods/get/saleInfo")
    Observable<BaseResponse<SaleInfo>> getSaleInfo(@Body RequestBody request);

    /**
     * 退款/售后单详情
     * @param refundId
     * @return
     */
    @GET("order/orderReturn/buyer/returnDetail/{id}")
    Observable<BaseResponse<ReturnDetails>> getReturnDetail(@Path("id") String refundId);

    @GET("order/omsorder/buyer/orderItem/commentCenter")
    Observable<BaseResponse<CommentOrder>> getCommentOrders(@QueryMap Map<String, String> map);

    @GET("product/evaluate/info/app")
    Observable<BaseResponse<CommentDetails>> getCommentDetails(@QueryMap Map<String, String> map);

    /**
     * Takes no parameters and returns a list of network names as strings.
     */
    @GET("finance/uniwallet/get/available/networks")
    Observable<BaseResponse<List<String>>> getAvailableNetworks();

    @GET("order/omsorder/buyer/get/count")
    Observable<BaseResponse<OrderCount>> getBuyerOrderCount();

    @POST("product/evaluate/save")
    Observable<BaseResponse<Boolean>> saveEvaluation(@Body RequestBody request);

    @GET("product/evaluate/give")
    Observable<BaseResponse<Boolean>> giveEvaluation(@Query("id") String evaluateId);

    @POST("product/evaluate/reply")
    Observable<BaseResponse<Boolean>> replyEvaluation(@Body RequestBody request);

    /**
     * Shares its path with cancelOrder below. This variant sends a body, while cancelOrder sends
     * query values to the same POST path.
     */
    @POST("order/omsorder/buyer/cancel")
    Observable<BaseResponse<Boolean>> cancelOrderRequest(@Body RequestBody request);

    @GET("order/omsorder/buyer/take/{orderId}")
    Observable<BaseResponse<Boolean>> takeOrder(@Path("orderId") String orderId);

    @GET("order/omsorder/buyer/findAfterSalesPage")
    Observable<BaseResponse<Order>> getAfterSalesPage(@QueryMap Map<String, String> map);

    @GET("order/orderReturn/buyer/findAfterSalesPage")
    Observable<BaseResponse<ProcessAfterSaleOrder>> getReturnAfterSales(@QueryMap Map<String, String> map);

    @POST("order/orderReturn/buyer/applyAfterSale")
    Observable<BaseResponse<SubmitAfterSale>> applyAfterSale(@Body RequestBody request);

    @GET("basics/base/trade/orderReason/findReasonByApplyTypeAndGoodsStatus")
    Observable<BaseResponse<List<CancelOrderReason>>> getCancelReasons(@QueryMap Map<String, String> map);

    @POST("order/omsorder/buyer/cancel")
    Observable<BaseResponse<Boolean>> cancelOrder(@QueryMap Map<String, String> map);

    @POST("order/orderReturn/buyer/updateApply")
    Observable<BaseResponse<SubmitAfterSale>> updateAfterSale(@Body RequestBody request);

    /**
     * A POST with the id as a query value and no body.
     */
    @POST("order/orderReturn/buyer/revokeApply")
    Observable<BaseResponse<Boolean>> revokeApply(@Query("orderReturnId") String orderReturnId);

    @POST("order/orderReturn/buyer/writeRefundOrder")
    Observable<BaseResponse<Boolean>> writeRefund(@Body RequestBody request);

    @POST("order/orderReturn/buyer/updateLogisticsOrder")
    Observable<BaseResponse<Boolean>> updateLogistics(@Body RequestBody request);

    @GET("order/order/return/work/buyer/addto/proof")
    Observable<BaseResponse<Boolean>> addProof(@QueryMap Map<String, String> map);

    @GET("order/order/return/work/buyer/cancel/apply")
    Observable<BaseResponse<Boolean>> cancelWorkApply(@Query("workId") String workId);

    /**
     * The only DELETE in this interface, with the id filling the path.
     */
    @DELETE("order/omsorder/buyer/delete/{id}")
    Observable<BaseResponse<Boolean>> deleteOrder(@Path("id") String orderId);

    /**
     * Returns the same SaleInfo type as getSaleInfo, from a different path.
     */
    @POST("product/goods/order/count")
    Observable<BaseResponse<SaleInfo>> getGoodsOrderCount(@Body RequestBody request);

    /**
     * 获取订单详情中商品详情
     * @param itemId
     * @return
     */
    @GET("order/omsorder/buyer/getItemById/{itemId}")
    Observable<BaseResponse<OrderDetails.ItemsBean>> getOrderItemDetails(@Path("itemId") String itemId);

    /**
     * Returns the same type as getReturnDetail, but from a returnDetail/update path, still by GET.
     */
    @GET("order/orderReturn/buyer/returnDetail/update/{id}")
    Observable<BaseResponse<ReturnDetails>> updateReturnDetail(@Path("id") String id);

    @GET("finance/buyerExpensesDetail/buyer/isSuccess")
    Observable<BaseResponse<String>> isPaymentSuccess(@Query("refNo") String refNo);

    @POST("order/orderReturn/buyer/removeOrder")
    Observable<BaseResponse<Boolean>> removeOrder(@Query("id") String id);

    /**
     * Unlike getLogisticsInfo, this POSTs a body and gets back a list of tracks.
     */
    @POST("logistics/tmsApi/logisticsTrack")
    Observable<BaseResponse<List<LogisticsTrack>>> getLogisticsTrack(@Body RequestBody request);

    @POST("finance/buyerExpensesDetail/buyer/cancelRecharge")
    Observable<BaseResponse<Boolean>> cancelRecharge(@Query("refNo") String refNo);

    /**
     * The parameter is named orderNo in Java but sent as refNo.
     */
    @GET("finance/buyerExpensesDetail/order/cancel/pay")
    Observable<BaseResponse<Boolean>> cancelPayment(@Query("refNo") String orderNo);
}
