/*
 * Reads the shipment number and order ID from its route parameters, asks OrderDetailPresenter for
 * the tracking data, and shows the waybill number, carrier and a non-scrolling list of track
 * entries. The presenter answers through showLogistics, which refills trackItems and marks the
 * first entry; copy puts the waybill number on the clipboard once that answer has arrived.
 */
package com.lanvozo.module_order.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.adapter.LogisticsTrackAdapter;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;

import com.lanvozo.module_order.R;
import app.order.contract.OrderDetailContract;
import app.order.presenter.OrderDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Shows the tracking timeline for one shipment. Of the View callbacks, only showLogistics and the
 * loading hooks do any work; the rest are empty.
 */
@Route(path = "/order/logistics_tracking")
public class LogisticsTrackingActivity extends BaseMVPActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    /**
     * The adapter is built on this list once; showLogistics refills it in place and then calls
     * notifyDataSetChanged, and final keeps the list given to the adapter the one that gets
     * refilled.
     */
    private final List<LogisticsTrack.LocusListBean> trackItems = new ArrayList<>();
    private LogisticsTrackAdapter trackAdapter;
    /**
     * Null until the first showLogistics call; copy checks it, so a tap before the answer arrives
     * does nothing.
     */
    private LogisticsTrack logisticsTrack;

    @BindView(R.id.tv_track_no)
    TextView tvTrackNo;
    @BindView(R.id.tv_carrier)
    TextView tvCarrier;
    @BindView(R.id.rv_track)
    RecyclerView rvTrack;

    /**
     * Filled from the Intent extras by LogisticsTrackingActivity$$ARouter$$Autowired; each stays
     * null when its extra is absent.
     */
    @Autowired(name = "order_id")
    String orderId;
    @Autowired(name = "delivery_sn")
    String deliverySn;
    @Autowired(name = "delivery_type")
    String deliveryType;
    @Autowired(name = "order_sn")
    String orderSn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_tracking;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();

        setTitleText(getString(R.string.logistics_tracking));

        // finish() only schedules closing, so return at once to skip the rest of this method,
        // including the presenter request.
        if (TextUtils.isEmpty(deliverySn)) {
            finish();
            return;
        }

        trackAdapter = new LogisticsTrackAdapter(trackItems);
        // Adds a white footer 36 mm high, converted to pixels with AutoSizeUtils.mm2px.
        trackAdapter.setFooterView(createSpacerView(AutoSizeUtils.mm2px(this, 36), getResources().getColor(R.color.white)));
        // canScrollVertically returns false, so the RecyclerView never scrolls vertically on its
        // own.
        rvTrack.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvTrack.setAdapter(trackAdapter);

        // Sends orderId and deliverySn; the result comes back through showLogistics.
        presenter.loadLogistics(orderId, deliverySn);
    }

    @OnClick(R.id.iv_copy)
    public void copy(){
        if (logisticsTrack != null) {
            ScreenUtils.copyToClipboard(this, logisticsTrack.getWaybillNumber());
            ToastUtils.showShortToast(getString(R.string.t_copied_to_clipboard));
        }
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        showContent();
    }

    @Override
    public void showSubmitOrder(SubmitOrder submitOrder) {

    }

    @Override
    public void showOrderItem(OrderDetails.ItemsBean itemsBean) {

    }

    @Override
    public void showItem(OrderItem orderItem) {

    }

    @Override
    public void onOrderDeleted() {

    }

    @Override
    public void onOrderConfirmed() {

    }

    @Override
    public void onOrderCancelled() {

    }

    @Override
    public void showOrderDetail(OrderDetails orderDetails) {

    }

    @Override
    public void showOrderPage(Order order) {

    }

    @Override
    public void showSaleInfo(SaleInfo saleInfo) {

    }

    @Override
    public void showCancelReasons(List<CancelOrderReason> cancelReasons) {

    }

    @Override
    public void showLogistics(LogisticsTrack logisticsTrack) {
        this.logisticsTrack = logisticsTrack;
        trackItems.clear();
        // The carrier line uses a fixed name rather than a value from logisticsTrack.
        tvTrackNo.setText(getString(R.string.tracking_no_) + logisticsTrack.getWaybillNumber());
        tvCarrier.setText(getString(R.string.carrier_) + "Example Freight");
        // getLocusList must not be null here, or addAll and isEmpty throw; addAll copies
        // references, so the entry checked below is also the first element of trackItems.
        trackItems.addAll(logisticsTrack.getLocusList());

        // Only the first entry is checked: with three entries, trackItems holds three and index 0
        // is checked, while an empty list leaves trackItems empty and nothing checked.
        if (!logisticsTrack.getLocusList().isEmpty()) {
            logisticsTrack.getLocusList().get(0).setChecked(true);
        }

        // Called after all changes, so the list redraws once with the new entries and the checked
        // first row.
        trackAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAfterSaleSubmitted(SubmitAfterSale response) {

    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }
}
