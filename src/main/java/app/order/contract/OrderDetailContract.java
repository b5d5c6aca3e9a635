/*
 * Defines the presenter and view for order detail, order lists, logistics, cancellation, receipt
 * confirmation, deletion and after-sale requests. Presenter methods take an order number, item id,
 * query map or request body. The view receives results through show methods typed on the order
 * entities, and actions that return no data end in no-argument on-callbacks. showNoOrders has an
 * empty default, so a view that shows nothing for an empty page need not override it.
 */
package app.order.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.OrderDetails;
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

/**
 * 订单详情
 */
public interface OrderDetailContract {
    interface View extends MvpContract.MvpView {
        void showCancelReasons(List<CancelOrderReason> list);

        void onOrderDeleted();

        void showOrderDetail(OrderDetails data);

        void showSaleInfo(SaleInfo data);

        void showLogistics(LogisticsTrack data);

        void showOrderPage(Order data);

        void onOrderCancelled();

        void showSubmitOrder(SubmitOrder data);

        /**
         * Takes the ItemsBean nested inside OrderDetails, whereas showItem below takes the
         * separate OrderItem entity.
         */
        void showOrderItem(OrderDetails.ItemsBean data);

        void showAfterSaleSubmitted(SubmitAfterSale data);

        void onOrderConfirmed();

        void showItem(OrderItem data);

        /** The order list page asked for has no orders. */
        default void showNoOrders() {
        }
    }

    /**
     * Presenter is typed on View through MvpContract.MvpPresenter. Order numbers are passed as
     * strings, and request bodies are built by the caller.
     */
    interface Presenter extends MvpContract.MvpPresenter<View> {
        /**
         * Cancellation parameters come as a string map. The presenter's signature does not fix
         * which keys it must hold.
         */
        void cancelOrder(Map<String, String> map);

        void loadOrderPage(Map<String, String> map);

        void loadCancelReasons(Map<String, String> map);

        /**
         * Both arguments are strings, so the caller must pass orderId before deliverySn.
         */
        void loadLogistics(String orderId, String deliverySn);

        /**
         * confirmReceipt, loadOrderDetail and deleteOrder all take the order number as a plain
         * string, so the type does not tell it apart from an item number.
         */
        void confirmReceipt(String orderNo);

        void loadItem(String orderItemNo);

        void loadSaleInfo(RequestBody requestBody);

        void loadOrderItem(String itemId);

        void loadOrderDetail(String orderNo);

        void submitOrder(RequestBody requestBody);

        void applyAfterSale(RequestBody requestBody);

        void loadGoodsOrderCount(RequestBody requestBody);

        void loadLogisticsTrack(RequestBody requestBody);

        void deleteOrder(String orderNo);
    }
}
