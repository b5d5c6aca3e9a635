/*
 * Drives the order screens: it loads order details, items, pages, sale counts, cancel reasons and
 * logistics, and sends delete, cancel, confirm, submit and after-sale requests through OrderApi.
 * Each method subscribes one OrderApi call with a ResponseObserver tied to the current view and,
 * on success, calls one OrderDetailContract.View method after an isViewAttached check. Two methods
 * shape the data first: loadLogisticsTrack reduces a list to one track, and loadOrderPage chooses
 * between showOrderPage and showNoOrders by whether the page has records. No fields are held, so
 * the calls do not depend on each other's order.
 */
package app.order.presenter;

import app.order.contract.OrderDetailContract;
import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_order.api.OrderApi;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View>
        implements OrderDetailContract.Presenter {


    @Override
    public void loadOrderDetail(String orderNo) {
        // getOrderDetail is looked up by order number, and the full OrderDetails result goes to
        // showOrderDetail.
        subscribe(getApi(OrderApi.class).getOrderDetail(orderNo),
                new ResponseObserver<OrderDetails>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<OrderDetails> response, OrderDetails data) {
                        if (isViewAttached()) getView().showOrderDetail(data);
                    }
                });
    }

    @Override
    public void deleteOrder(String orderId) {
        // Calls deleteOrder with orderId. Success is reported through onOrderDeleted.
        subscribe(getApi(OrderApi.class).deleteOrder(orderId),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onOrderDeleted();
                    }
                });
    }

    @Override
    public void loadSaleInfo(RequestBody body) {
        // Both this method and loadGoodsOrderCount deliver a SaleInfo to showSaleInfo, so the view cannot
        // tell whether getSaleInfo or getGoodsOrderCount produced it.
        subscribe(getApi(OrderApi.class).getSaleInfo(body),
                new ResponseObserver<SaleInfo>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<SaleInfo> response, SaleInfo data) {
                        if (isViewAttached()) getView().showSaleInfo(data);
                    }
                });
    }

    @Override
    public void confirmReceipt(String orderId) {
        // The order id is sent to takeOrder, and success calls onOrderConfirmed without reading the
        // Boolean.
        subscribe(getApi(OrderApi.class).takeOrder(orderId),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onOrderConfirmed();
                    }
                });
    }

    @Override
    public void cancelOrder(Map<String, String> params) {
        // The params map goes to cancelOrder, and success calls onOrderCancelled.
        subscribe(getApi(OrderApi.class).cancelOrder(params),
                new ResponseObserver<Boolean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                        if (isViewAttached()) getView().onOrderCancelled();
                    }
                });
    }

    @Override
    public void loadLogistics(String orderId, String deliverySn) {
        // orderId and deliverySn are passed to getLogisticsInfo in that order.
        subscribe(getApi(OrderApi.class).getLogisticsInfo(orderId, deliverySn),
                new ResponseObserver<LogisticsTrack>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<LogisticsTrack> response, LogisticsTrack data) {
                        if (isViewAttached()) getView().showLogistics(data);
                    }
                });
    }

    @Override
    public void submitOrder(RequestBody body) {
        // submitOrder returns a SubmitOrder, which is passed to showSubmitOrder unchanged.
        subscribe(getApi(OrderApi.class).submitOrder(body),
                new ResponseObserver<SubmitOrder>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<SubmitOrder> response, SubmitOrder data) {
                        if (isViewAttached()) getView().showSubmitOrder(data);
                    }
                });
    }

    @Override
    public void loadGoodsOrderCount(RequestBody body) {
        subscribe(getApi(OrderApi.class).getGoodsOrderCount(body),
                new ResponseObserver<SaleInfo>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<SaleInfo> response, SaleInfo data) {
                        if (isViewAttached()) getView().showSaleInfo(data);
                    }
                });
    }

    @Override
    public void loadOrderItem(String itemId) {
        // getOrderItemDetails returns a single ItemsBean for itemId, not a whole OrderDetails.
        subscribe(getApi(OrderApi.class).getOrderItemDetails(itemId),
                new ResponseObserver<OrderDetails.ItemsBean>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<OrderDetails.ItemsBean> response,
                                             OrderDetails.ItemsBean data) {
                        if (isViewAttached()) getView().showOrderItem(data);
                    }
                });
    }

    @Override
    public void loadItem(String soNo) {
        // The soNo value is passed to getAfterSaleItem, and the OrderItem result goes to showItem.
        subscribe(getApi(OrderApi.class).getAfterSaleItem(soNo),
                new ResponseObserver<OrderItem>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<OrderItem> response, OrderItem data) {
                        if (isViewAttached()) getView().showItem(data);
                    }
                });
    }

    @Override
    public void loadLogisticsTrack(RequestBody body) {
        // getLogisticsTrack answers with a list but the view takes one track, so only the first
        // element is shown and any later ones are dropped.
        subscribe(getApi(OrderApi.class).getLogisticsTrack(body),
                new ResponseObserver<List<LogisticsTrack>>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<List<LogisticsTrack>> response, List<LogisticsTrack> data) {
                        if (isViewAttached()) {
                            // First track, or an empty one when the list is missing or empty
                            LogisticsTrack uriBean = data != null && !data.isEmpty() ? data.get(0) : new LogisticsTrack();
                            // Both loadLogistics and this method end in showLogistics, so the view
                            // receives the same LogisticsTrack type whichever request produced it.
                            getView().showLogistics(uriBean);
                        }
                    }
                });
    }

    @Override
    public void loadOrderPage(Map<String, String> params) {
        subscribe(getApi(OrderApi.class).getOrderPage(params),
                new ResponseObserver<Order>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<Order> response, Order data) {
                        if (isViewAttached()) {
                            // When data is null, neither showOrderPage nor showNoOrders runs, so
                            // the view gets no call at all.
                            if (data != null) {
                                // A page holding records, say three, goes to showOrderPage; a page
                                // whose records list is empty calls showNoOrders instead, so the
                                // view is never asked to render an empty page.
                                if (!data.getRecords().isEmpty()) {
                                    getView().showOrderPage(data);
                                } else {
                                    getView().showNoOrders();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void applyAfterSale(RequestBody body) {
        // applyAfterSale returns a SubmitAfterSale, which is shown through showAfterSaleSubmitted.
        subscribe(getApi(OrderApi.class).applyAfterSale(body),
                new ResponseObserver<SubmitAfterSale>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<SubmitAfterSale> response, SubmitAfterSale data) {
                        if (isViewAttached()) getView().showAfterSaleSubmitted(data);
                    }
                });
    }

    @Override
    public void loadCancelReasons(Map<String, String> params) {
        // The params map goes to getCancelReasons, and the reason list is passed on as received,
        // including when it is empty.
        subscribe(getApi(OrderApi.class).getCancelReasons(params),
                new ResponseObserver<List<CancelOrderReason>>(getView()) {
                    @Override


                    protected void onSuccess(BaseResponse<List<CancelOrderReason>> response, List<CancelOrderReason> data) {
                        if (isViewAttached()) getView().showCancelReasons(data);
                    }
                });
    }
}
