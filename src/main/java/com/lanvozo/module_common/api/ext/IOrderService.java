/*
 * Declares seven order requests covering counts, freight, negotiation history, comment orders and
 * order details, each answered through an OrderCallback.
 */
package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;
import com.lanvozo.module_common.entity.AfterSaleCount;
import com.lanvozo.module_common.entity.CommentCount;
import com.lanvozo.module_common.entity.CommentOrder;
import com.lanvozo.module_common.entity.Freight;
import com.lanvozo.module_common.entity.NegotiationHistory;
import com.lanvozo.module_common.entity.OrderCount;
import com.lanvozo.module_common.entity.OrderDetails;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface IOrderService extends IProviderService {

    void getOrderCount(OrderCallback<OrderCount> callback);

    /**
     * goodsIds is one String, not a List.
     */
    void getCommentCount(String goodsIds, OrderCallback<CommentCount> callback);

    /**
     * Takes a map of parameters, while getOrderCount takes none.
     */
    void getAfterSaleCount(Map<String, String> countParams, OrderCallback<AfterSaleCount> callback);

    /**
     * The only method here that takes a caller-built RequestBody.
     */
    void getFreight(RequestBody request, OrderCallback<Freight> callback);

    /**
     * 协商历史
     */
    void getNegotiationHistory(String orderSn, OrderCallback<List<NegotiationHistory>> callback);

    /**
     * 获取待评价列表
     */
    void getCommentOrders(Map<String, String> pageParam, OrderCallback<CommentOrder> callback);

    /**
     * 获取订单详情
     */
    void getOrderDetails(String orderSn, OrderCallback<OrderDetails> callback);

    /**
     * The usual onSuccess/onError pair; its onSuccess takes only the result.
     */
    interface OrderCallback<T> {

        /**
         * 调用成功回调
         */
        void onSuccess(T result);

        /**
         * 调用失败回调
         */
        void onError(Throwable throwable);
    }
}
