package com.lanvozo.module_order.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.AfterSaleCount;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.CommentCount;
import com.lanvozo.module_common.entity.CommentOrder;
import com.lanvozo.module_common.entity.Freight;
import com.lanvozo.module_common.entity.NegotiationHistory;
import com.lanvozo.module_common.entity.OrderCount;
import com.lanvozo.module_common.entity.OrderDetails;

import e.b.u0.b;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * ARouter registers this service under this path. A lookup must use exactly this string.
 */
@Route(path = "/order/orderService")
public class OrderServiceImpl implements IOrderService {
    /**
     * Created on the first request and again after dispose(). Every observer started here is
     * handed to it.
     */
    protected b disposables;

    /**
     * Nothing is set up here, because disposables is built on demand by each request method.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void dispose(){
        // Calling dispose() a second time, or before any request, does nothing.
        if (disposables != null){
            disposables.h();
            // Nulled after h() so the next request builds a fresh container instead of reusing
            // this one.
            disposables = null;
        }
    }

    /**
     * Reports the buyer's order count.
     */
    @Override
    public void getOrderCount(OrderCallback<OrderCount> callback) {
        // This check lets requests keep working after dispose().
        if (disposables == null) {
            disposables = new b();
        }
        // A new client is created for every request.
        ResponseObserver<OrderCount> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .a(OrderApi.class)
                .getBuyerOrderCount()
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<OrderCount>() {

                    // Only the payload reaches the callback. The BaseResponse wrapper is dropped.
                    @Override
                    protected void onSuccess(BaseResponse<OrderCount> bean, OrderCount orderBean) {
                        // With a null callback the request still runs and its result is discarded.
                        if (callback != null) {
                            callback.onSuccess(orderBean);
                        }
                    }

                    @Override
                    public void a(Throwable error) {
                        // The base observer handles the error first. The callback only sees it
                        // afterward.
                        super.a(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        // Without this, dispose() could not reach the request.
        disposables.b(observer);
    }

    @Override
    public void getCommentCount(String msg, OrderCallback<CommentCount> callback) {
        if (disposables == null) {
            disposables = new b();
        }
        ResponseObserver<CommentCount> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .a(OrderApi.class)
                .getCommentCount(msg)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<CommentCount>() {

                    @Override
                    protected void onSuccess(BaseResponse<CommentCount> bean, CommentCount commentCount) {
                        if (callback != null) {
                            callback.onSuccess(commentCount);
                        }
                    }

                    @Override
                    public void a(Throwable error) {
                        super.a(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.b(observer);
    }

    @Override
    public void getAfterSaleCount(Map<String, String> map, OrderCallback<AfterSaleCount> callback) {
        if (disposables == null) {
            disposables = new b();
        }
        ResponseObserver<AfterSaleCount> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .a(OrderApi.class)
                .getAfterSaleCountByMap(map)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<AfterSaleCount>() {

                    @Override
                    protected void onSuccess(BaseResponse<AfterSaleCount> bean, AfterSaleCount afterSaleCount) {
                        if (callback != null) {
                            callback.onSuccess(afterSaleCount);
                        }
                    }

                    @Override
                    public void a(Throwable error) {
                        super.a(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.b(observer);
    }

    @Override
    public void getFreight(RequestBody msg, OrderCallback<Freight> callback) {
        if (disposables == null) {
            disposables = new b();
        }
        ResponseObserver<Freight> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .a(OrderApi.class)
                .calculateFreightPrice(msg)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<Freight>() {

                    @Override
                    protected void onSuccess(BaseResponse<Freight> bean, Freight freight) {
                        if (callback != null) {
                            callback.onSuccess(freight);
                        }
                    }

                    @Override
                    public void a(Throwable error) {
                        super.a(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.b(observer);
    }

    @Override
    public void getNegotiationHistory(String msg, OrderCallback<List<NegotiationHistory>> callback) {
        if (disposables == null) {
            disposables = new b();
        }
        ResponseObserver<List<NegotiationHistory>> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .a(OrderApi.class)
                .getNegotiationHistory(msg)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<List<NegotiationHistory>>() {

                    @Override
                    protected void onSuccess(BaseResponse<List<NegotiationHistory>> bean, List<NegotiationHistory> history) {
                        if (callback != null) {
                            callback.onSuccess(history);
                        }
                    }

                    @Override
                    public void a(Throwable error) {
                        super.a(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.b(observer);
    }

    @Override
    public void getCommentOrders(Map<String, String> map, OrderCallback<CommentOrder> callback) {
        if (disposables == null) {
            disposables = new b();
        }
        ResponseObserver<CommentOrder> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .a(OrderApi.class)
                .getCommentOrders(map)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<CommentOrder>() {

                    @Override
                    protected void onSuccess(BaseResponse<CommentOrder> bean, CommentOrder order) {
                        if (callback != null) {
                            callback.onSuccess(order);
                        }
                    }

                    @Override
                    public void a(Throwable error) {
                        super.a(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.b(observer);
    }

    @Override
    public void getOrderDetails(String orderId, OrderCallback<OrderDetails> callback) {
        if (disposables == null) {
            disposables = new b();
        }
        ResponseObserver<OrderDetails> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .a(OrderApi.class)
                .getOrderDetail(orderId)
                .c(e.b.e1.b.b())
                .a(e.b.s0.d.a.a())
                .f(new ResponseObserver<OrderDetails>() {

                    @Override
                    protected void onSuccess(BaseResponse<OrderDetails> bean, OrderDetails details) {
                        if (callback != null) {
                            callback.onSuccess(details);
                        }
                    }

                    @Override
                    public void a(Throwable error) {
                        super.a(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.b(observer);
    }
}
