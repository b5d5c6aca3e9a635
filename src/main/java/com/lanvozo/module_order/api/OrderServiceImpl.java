/*
 * Implements the shared order service that other modules reach through the ARouter path
 * "/order/orderService", turning each call into an OrderApi request. Every method follows the same
 * steps: ensure the disposable container exists, build the API from RetrofitClient, run the
 * request on the io scheduler and deliver on the Android main thread. The unwrapped data or the
 * error then goes to the optional callback. Each subscription joins the shared container, so
 * release() cancels every request still in flight, and those callbacks then never fire.
 */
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

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/order/orderService")
public class OrderServiceImpl implements IOrderService {
    /**
     * Created on the first request and again after release(). Every observer started here is
     * handed to it.
     */
    protected CompositeDisposable disposables;

    /**
     * Left empty. The service keeps no Context, and each request builds its client from
     * RetrofitClient's singleton.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void release(){
        // Calling release() a second time, or before any request, does nothing.
        if (disposables != null){
            disposables.dispose();
            // Nulled after dispose() so the next request builds a fresh container instead of reusing
            // this one.
            disposables = null;
        }
    }

    @Override
    public void getOrderCount(OrderCallback<OrderCount> callback) {
        // This check runs on every request because release() leaves the field null.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // createRetrofit() and create() are called on each request. subscribeWith returns the same
        // observer it subscribed, and that observer is what gets added to the container below.
        ResponseObserver<OrderCount> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .create(OrderApi.class)
                .getBuyerOrderCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<OrderCount>() {

                    // ResponseObserver hands over both the wrapper and its data. Only the data
                    // reaches the callback, and a null callback simply drops it.
                    @Override
                    protected void onSuccess(BaseResponse<OrderCount> bean, OrderCount orderBean) {
                        if (callback != null) {
                            callback.onSuccess(orderBean);
                        }
                    }

                    // The base onError runs first, so ResponseObserver's own handling happens
                    // before the caller hears of the failure.
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        // Once added, this observer is disposed by a later release(). A disposed observer receives
        // no further events, so neither callback method runs.
        disposables.add(observer);
    }

    /**
     * msg is sent as the orderId query value of OrderApi.getCommentCount.
     */
    @Override
    public void getCommentCount(String msg, OrderCallback<CommentCount> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<CommentCount> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .create(OrderApi.class)
                .getCommentCount(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<CommentCount>() {

                    @Override
                    protected void onSuccess(BaseResponse<CommentCount> bean, CommentCount commentCount) {
                        if (callback != null) {
                            callback.onSuccess(commentCount);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.add(observer);
    }

    /**
     * Map entries become the query parameters of the after-sales count request.
     */
    @Override
    public void getAfterSaleCount(Map<String, String> map, OrderCallback<AfterSaleCount> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<AfterSaleCount> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .create(OrderApi.class)
                .getAfterSaleCountByMap(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<AfterSaleCount>() {

                    @Override
                    protected void onSuccess(BaseResponse<AfterSaleCount> bean, AfterSaleCount afterSaleCount) {
                        if (callback != null) {
                            callback.onSuccess(afterSaleCount);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.add(observer);
    }

    /**
     * msg is the prebuilt freight request body, passed to calculateFreightPrice unchanged.
     */
    @Override
    public void getFreight(RequestBody msg, OrderCallback<Freight> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<Freight> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .create(OrderApi.class)
                .calculateFreightPrice(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<Freight>() {

                    @Override
                    protected void onSuccess(BaseResponse<Freight> bean, Freight freight) {
                        if (callback != null) {
                            callback.onSuccess(freight);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.add(observer);
    }

    /**
     * msg fills the orderReturnId path segment, and the callback receives the whole list of
     * history entries.
     */
    @Override
    public void getNegotiationHistory(String msg, OrderCallback<List<NegotiationHistory>> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<List<NegotiationHistory>> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .create(OrderApi.class)
                .getNegotiationHistory(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<List<NegotiationHistory>>() {

                    @Override
                    protected void onSuccess(BaseResponse<List<NegotiationHistory>> bean, List<NegotiationHistory> history) {
                        if (callback != null) {
                            callback.onSuccess(history);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.add(observer);
    }

    /**
     * Map entries go out as query values for the comment center listing.
     */
    @Override
    public void getCommentOrders(Map<String, String> map, OrderCallback<CommentOrder> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<CommentOrder> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .create(OrderApi.class)
                .getCommentOrders(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<CommentOrder>() {

                    @Override
                    protected void onSuccess(BaseResponse<CommentOrder> bean, CommentOrder order) {
                        if (callback != null) {
                            callback.onSuccess(order);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.add(observer);
    }

    /**
     * orderId fills the detail path, and the callback receives the OrderDetails type that
     * OrderApi.getOrderDetail returns.
     */
    @Override
    public void getOrderDetails(String orderId, OrderCallback<OrderDetails> callback) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        ResponseObserver<OrderDetails> observer = RetrofitClient.getInstance()
                .createRetrofit()
                .create(OrderApi.class)
                .getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<OrderDetails>() {

                    @Override
                    protected void onSuccess(BaseResponse<OrderDetails> bean, OrderDetails details) {
                        if (callback != null) {
                            callback.onSuccess(details);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
        disposables.add(observer);
    }
}
