/*
 * Order confirmation screen: it loads an address, prices the order, lets the user edit delivery
 * and coupons per group, picks payment and submits. onResume loads the default address through
 * userService. On success, the address id goes into storeSkuInfo and refreshOrderPrice sends it as
 * JSON to the presenter. showSaleInfo stores the reply and bindSaleInfo flattens each store's
 * delivery map into deliveryItems for the adapter. Send type picks, coupon events and payment
 * choices all change the shared storeSkuInfo; the first two also re-send it through updateCart.
 * submit serializes storeSkuInfo for the presenter, and showSubmitOrder then opens the payment or
 * result page and closes this screen.
 */
package com.lanvozo.module_order.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.AdsInfo;
import com.lanvozo.module_common.entity.Area;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean;
import com.lanvozo.module_common.entity.StoreSkuInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_common.ui.widget.ListDividerDecoration;
import com.lanvozo.module_common.utils.ClickUtils;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.adapter.SubmitOrderAdapter;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;
import com.lanvozo.module_order.ui.widget.SendTypeDialogFragment;
import com.lanvozo.module_order.ui.widget.SubmitOrderCouponDialog;

import com.lanvozo.module_order.R;
import app.order.contract.OrderDetailContract;
import app.order.presenter.OrderDetailPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/order/submit_order")
public class SubmitOrderActivity extends BaseMVPActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    @Autowired(name = "store_sku_info")
    StoreSkuInfo storeSkuInfo;

    @Autowired(name = "is_from_cart")
    boolean isFromCart;

    @Autowired(name = "is_join_group")
    boolean isJoinGroup;

    @Autowired(name = "ads_info")
    AdsInfo adsInfo;

    @BindView(3350)
    NestedScrollView nestedScrollView;

    @BindView(3651)
    TextView tvAddress;
    @BindView(3730)
    TextView tvName;

    @BindView(3425)
    RelativeLayout rlCash;
    @BindView(3438)
    RelativeLayout rlOnline;
    @BindView(3129)
    ImageView ivCash;
    @BindView(3164)
    ImageView ivOnline;
    @BindView(3671)
    TextView tvCash;
    @BindView(3733)
    TextView tvOnline;
    @BindView(3805)
    TextView tvTotalPayAmountBar;
    @BindView(3812)
    TextView tvUnDelivery;
    @BindView(2914)
    Button btnSubmit;
    @BindView(3224)
    LinearLayout llContainer;
    @BindView(3405)
    RecyclerView rvGoods;
    private SubmitOrderAdapter goodsAdapter;
    /**
     * Flat list of delivery groups across all stores, backing the adapter. Each entry carries its
     * storeIndex and map key so edits can be written back into saleInfo.
     */
    private final List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean> deliveryItems = new ArrayList<>();
    /**
     * The first request shows the full-page loading state and later ones show a dialog; see
     * showRequestLoading.
     */
    private boolean isFirstLoad = true;
    private boolean isDataLoaded = false;
    /**
     * Null means no address yet, so onResume loads the default. It is also reset to null when the
     * user is sent to edit the address, so returning reloads it.
     */
    private Address address = null;
    /**
     * Index in deliveryItems of the row last clicked. It stays -1 until any row is clicked, and
     * coupon events are ignored while it is -1.
     */
    private int selectedPosition = -1;

    @SuppressLint("SetTextI18n")
    private void showAddress(Address data) {
        this.address = data;
        tvName.setText(data.getName() + " " + data.getPhonePrefix() + "-" + data.getPhone());
        tvAddress.setText(data.getCompleteAddressDetail());
    }

    public static final int MODE_NORMAL = 0;
    public static final int MODE_GROUP = 1;

    private CommonDialog addressDialog;
    private SaleInfo saleInfo;

    /**
     * When the user picks a send type, the bean is put back into its store's map under its key,
     * the store list is copied into storeSkuInfo and the order is recounted. The bean comes from
     * bindSaleInfo, so saleInfo is already set.
     */
    private void showSendTypeDialog(StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean bean) {
        // The list is handed over as a raw ArrayList, so at runtime it must really be an ArrayList
        // or the cast throws.
        SendTypeDialogFragment dialog = SendTypeDialogFragment.newInstance(
                (ArrayList) bean.getSendTypeEstimateVoList()
        );
        dialog.setListener(sendType -> {
            bean.setChoiceSendType(sendType.getSendType());
            Map<String, StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean> map = saleInfo.getStoreSaleInfoList().get(bean.getStoreIndex()).getDeliveryTypeSkuItemMap();
            map.put(bean.getKey(), bean);
            saleInfo.getStoreSaleInfoList().get(bean.getStoreIndex()).setDeliveryTypeSkuItemMap(map);
            storeSkuInfo.setStoreSaleInfoList(saleInfo.getStoreSaleInfoList());
            updateCart();
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * isOnline true checks the cash row and unchecks the online row. support false greys the cash
     * row with the invalid icon whatever isOnline is.
     */
    private void updatePaymentUi(boolean isOnline, boolean support) {
        if (support) {
            tvCash.setTextColor(getResources().getColor(isOnline ? R.color.theme : R.color.content));
            ivCash.setImageResource(isOnline ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        } else {
            tvCash.setTextColor(getResources().getColor(R.color.tint_BFBFBF));
            ivCash.setImageResource(R.drawable.ic_checked_invalid);
        }
        tvOnline.setTextColor(getResources().getColor(isOnline ? R.color.content : R.color.theme));
        ivOnline.setImageResource(isOnline ? R.drawable.ic_unchecked : R.drawable.ic_checked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    private void updateCart() {
        // Sends the whole current request state, including chosen send types and coupons, to be
        // counted again.
        presenter.loadGoodsOrderCount(JsonUtils.toJson(storeSkuInfo));
    }

    /**
     * The tip appears only for an address with exactly four area entries. It cannot be dismissed
     * by touch or back; confirming opens address editing, and cancelling closes the screen.
     */
    private void showAddressUpdateTip() {
        if (address == null) return;
        List<Area> areaList = address.getAreaList();
        if (areaList == null || areaList.size() != 4) return;
        CommonDialog dialog = showCommonDialog(
                "",
                getString(R.string.address_update_tip),
                () -> {
                    AppRouter.openAddAddress(address);
                    // Clearing the address makes onResume reload the default address after the
                    // user returns from editing.
                    address = null;
                },
                false,
                getString(R.string.confirm)
        );
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCancelListener(this::finish);
    }

    /**
     * In every row except selectedPosition, clears the selection flag on any coupon whose id
     * matches a coupon selected in the selected row, so a coupon id stays selected in one row
     * only. E.g. if row 1 selected coupon X, rows 0 and 2 get X set to "0". Each row is then
     * written back into its store's map.
     */
    private void resetCouponSelection() {
        for (int i = 0; i < deliveryItems.size(); i++) {
            StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean bean = deliveryItems.get(i);
            List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean> orderCouponsList = bean.getOrderCouponsList();
            // Recomputed on each pass, but it reads only the selected row, which this loop never
            // changes, so every pass sees the same coupons.
            for (StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean coupon : getSelectedCoupons()) {
                for (int j = 0; j < orderCouponsList.size(); j++) {
                    // Skipping the selected row keeps the user's own choice there.
                    if (i != selectedPosition) {
                        StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean couponsListBean = orderCouponsList.get(j);
                        if (couponsListBean.getCouponsId().equals(coupon.getCouponsId())) {
                            couponsListBean.setIsSelected("0");
                        }
                    }
                }
            }
            bean.setOrderCouponsList(orderCouponsList);
            Map<String, StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean> map = saleInfo.getStoreSaleInfoList()
                    .get(bean.getStoreIndex())
                    .getDeliveryTypeSkuItemMap();
            map.put(bean.getKey(), bean);
            saleInfo.getStoreSaleInfoList().get(bean.getStoreIndex()).setDeliveryTypeSkuItemMap(map);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    private List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean> getSelectedCoupons() {
        List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean> list = new ArrayList<>();
        // Requires selectedPosition to be a valid index; callers check for -1 first.
        StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean mapBean =
                deliveryItems.get(selectedPosition);
        for (StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean bean : mapBean.getOrderCouponsList()) {
            if (DisplayUtils.isTrue(bean.getIsSelected())) {
                list.add(bean);
            }
        }
        return list;
    }

    private void loadDefaultAddress() {
        showLoading();
        // A null result means the user has no address, and the blocking dialog is shown. An error
        // shows the error page, and onRetry calls this again.
        userService.getDefaultAddress(new IUserService.UserCallback<Address>() {
            @Override
            public void onSuccess(Address data, int requestCode) {
                showContent();
                if (data == null) {
                    showNoAddressDialog();
                } else {
                    address = data;
                    llContainer.setVisibility(View.VISIBLE);
                    // Closes the no-address dialog if an earlier load left it open.
                    if (addressDialog != null && addressDialog.isShowing()) {
                        addressDialog.dismiss();
                    }
                    showAddress(data);
                    // The id must be set before refreshOrderPrice, because the price request
                    // serializes storeSkuInfo.
                    storeSkuInfo.setAddressId(data.getId());
                    refreshOrderPrice();
                    showAddressUpdateTip();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showError();
            }
        });
    }

    private void refreshOrderPrice() {
        presenter.loadSaleInfo(JsonUtils.toJson(storeSkuInfo));
    }

    private void initGoodsList() {
        goodsAdapter = new SubmitOrderAdapter(deliveryItems, isJoinGroup);
        // With vertical scrolling off and nested scrolling disabled below, the list lays out all
        // rows and the outer NestedScrollView does the scrolling.
        rvGoods.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvGoods.addItemDecoration(new ListDividerDecoration(LinearLayout.VERTICAL,
                getResources().getColor(R.color.lineTint),
                AutoSizeUtils.mm2px(this, 36.0F)
        ));
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.setNestedScrollingEnabled(false);

        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rejected clicks return before selectedPosition changes, so a later coupon event
            // still applies to the row clicked before.
            if (!ClickUtils.isValidClick()) {
                return;
            }
            selectedPosition = position;
            StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean bean = deliveryItems.get(position);
            if (view.getId() == R.id.distribution) {
                showSendTypeDialog(bean);
            } else if (view.getId() == R.id.coupon) {
                ArrayList<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean> couponList =
                        (ArrayList<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean>)
                                bean.getOrderCouponsList();
                SubmitOrderCouponDialog dialog = SubmitOrderCouponDialog.newInstance(couponList,
                        saleInfo == null ? "0" : saleInfo.getTotalProductAmount());
                dialog.show(getSupportFragmentManager(), "couponDialog");
            } else if (view.getId() == R.id.layout_discount) {
                bean.setExpand(!bean.isExpand());
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showNoAddressDialog() {
        // Cannot be dismissed by touch or back. Cancel closes the screen and confirm opens the
        // address list; it is dismissed once a later load finds an address.
        addressDialog = new CommonDialog(this);
        addressDialog.setContent(getResources().getString(R.string.no_address_tip));
        addressDialog.setCanceledOnTouchOutside(false);
        addressDialog.setCancelable(false);
        addressDialog.setCancelListener(this::finish);
        addressDialog.setConfirmListener(() -> AppRouter.openShippingAddress(false));
        addressDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void bindSaleInfo() {
        // bindSaleInfo runs on every sale info reply, so clearing first keeps rows from being
        // duplicated.
        deliveryItems.clear();
        tvTotalPayAmountBar.setText(BaseApplication.getCurrency() +
                DecimalUtils.toDecimalString(saleInfo.getTotalPayAmount()));
        // Type "3" means the region is not served: the label and a toast are shown and submit is
        // disabled.
        boolean unSupport = "3".equals(saleInfo.getType());
        tvUnDelivery.setVisibility(unSupport ? View.VISIBLE : View.GONE);
        if (unSupport) {
            ToastUtils.showShortToast(getString(R.string.the_region_does_not_support_sales));
        }
        btnSubmit.setEnabled(!unSupport);
        // True only when isTrue holds for the cash delivery flag and not for the restraint flag;
        // e.g. both true gives false and payment type "1".
        boolean isOnline = DisplayUtils.isTrue(saleInfo.getIsCashDelivery())
                && !DisplayUtils.isTrue(saleInfo.getIsRestraintDelayPayment());
        tvCash.setTextColor(getResources().getColor(isOnline ? R.color.theme : R.color.tint_BFBFBF));
        ivCash.setImageResource(isOnline ? R.drawable.ic_checked : R.drawable.ic_checked_invalid);
        // payment type "2" is cash on delivery, "1" is online payment
        storeSkuInfo.setPaymentType(isOnline ? "2" : "1");
        tvOnline.setTextColor(getResources().getColor(isOnline ? R.color.content : R.color.theme));
        ivOnline.setImageResource(isOnline ? R.drawable.ic_unchecked : R.drawable.ic_checked);
        List<StoreSaleInfoListBean> storeSaleInfoList = saleInfo.getStoreSaleInfoList();
        // Storing index i lets later edits find the store again through
        // saleInfo.getStoreSaleInfoList().get(i).
        for (int i = 0; i < storeSaleInfoList.size(); i++) {
            StoreSaleInfoListBean bean = storeSaleInfoList.get(i);
            Map<String, StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean> deliveryTypeSkuItemMap =
                    bean.getDeliveryTypeSkuItemMap();
            // A store with no map gets no rows; the stores after it still do.
            if (deliveryTypeSkuItemMap == null) {
                // A store with no map is skipped, and the following stores still add their rows.
                continue;
            }
            for (Map.Entry<String, StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean> entry : deliveryTypeSkuItemMap.entrySet()) {
                String key = entry.getKey();
                StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean mapBean = entry.getValue();
                mapBean.setStoreName(bean.getStoreName());
                mapBean.setStoreIndex(i);
                mapBean.setKey(key);
                List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> sendTypeEstimateVoList =
                        mapBean.getSendTypeEstimateVoList();
                // Checks the option matching the chosen send type, or the first option when none
                // matches. Empty lists are skipped because get(0) would throw.
                if (!sendTypeEstimateVoList.isEmpty()) {
                    sendTypeEstimateVoList.get(indexOfSendType(sendTypeEstimateVoList,
                            mapBean.getChoiceSendType())).setChecked(true);
                }
                deliveryItems.add(mapBean);
            }
        }
        isDataLoaded = true;
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        KeyboardUtils.init(this);
        // The contents stay hidden until an address is shown.
        llContainer.setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy; the subscribers below depend on it.
        registerEventBus();
        setTitleText(getString(R.string.confirm_the_order));
        initGoodsList();
        // Defaults the payment type before any sale info arrives; bindSaleInfo overwrites it.
        storeSkuInfo.setPaymentType("2");
    }

    /**
     * Linear search returning the first index whose send type equals sendType, or 0 when none
     * does. E.g. with types ["a","b"], "b" gives 1 and "c" gives 0.
     */
    public int indexOfSendType(List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> list,
                               String sendType) {
        for (int i = 0; i < list.size(); i++) {
            StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean item = list.get(i);
            if (item.getSendType().equals(sendType)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Contract callbacks this screen leaves empty.
     */
    @Override
    public void showOrderItem(OrderDetails.ItemsBean data) {

    }

    @Override
    public void showOrderDetail(OrderDetails data) {

    }

    @Override
    public void showLogistics(LogisticsTrack data) {

    }

    @Override
    public void showOrderPage(Order data) {

    }

    @Override
    public void showItem(OrderItem data) {

    }

    @Override
    public void showSaleInfo(SaleInfo data) {
        // Saved first because the send type dialog, coupon reset and submit all read saleInfo.
        saleInfo = data;
        // Token and store list go into storeSkuInfo so the next request and the submit carry them.
        storeSkuInfo.setOrderToken(data.getOrderToken());
        storeSkuInfo.setStoreSaleInfoList(data.getStoreSaleInfoList());
        bindSaleInfo();
    }

    @Override
    public void showSubmitOrder(SubmitOrder data) {
        // Tells other listeners to refresh cart data before this screen closes.
        EventBus.getDefault().post(new MessageEvent("update_cart_info"));
        // Payment type "1" opens the payment list with the order ids and amount; otherwise the
        // result page opens directly.
        if ("1".equals(storeSkuInfo.getPaymentType())) {
            ArrayList<String> payIds = data.getOrderIds();
            String orderId = data.getId();
            String payAmount = data.getTotalPayAmount();
            AppRouter.openPaymentSectionList(payIds, orderId, payAmount, adsInfo);
        } else {
            AppRouter.openPaymentResult(2, 0, data.getOrderIds(), adsInfo);
        }
        finish();
    }

    @Override
    public void showAfterSaleSubmitted(SubmitAfterSale data) {

    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        if ("update_checked_coupon".equals(event.getType())) {
            if (selectedPosition == -1) {
                return;
            }
            resetCouponSelection();
            // The store list edited by resetCouponSelection is copied into storeSkuInfo before
            // recounting.
            storeSkuInfo.setStoreSaleInfoList(saleInfo.getStoreSaleInfoList());
            updateCart();
        }
    }

    /**
     * Returns the first checked option, or null when the list is null or nothing is checked.
     */
    public StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean findCheckedSendType(List<StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean> list) {
        if (list == null) return null;
        for (int i = 0; i < list.size(); i++) {
            StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.SendTypeEstimateVoListBean item = list.get(i);
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onRetry() {
        loadDefaultAddress();
    }

    @Override
    public void showRequestLoading() {
        // Only the first call shows the full-page loading state; every later request uses a
        // dialog.
        if (isFirstLoad) {
            showLoading();
        } else {
            showLoadingDialog();
        }
        isFirstLoad = false;
    }

    @Override
    public void showNetworkError() {
        // Dismissing the dialog too removes whichever indicator the request used.
        showError();
        dismissLoadingDialog();
    }

    @Override
    public void hideLoading() {
        showContent();
        dismissLoadingDialog();
    }

    @Override
    public void onOrderConfirmed() {

    }

    @Override
    public void showCancelReasons(List<CancelOrderReason> data) {

    }

    @Override
    public void onOrderDeleted() {

    }

    @Override
    public void onOrderCancelled() {

    }

    @Autowired(name = "/user/userService")
    IUserService userService;

    @Override
    public boolean isKeyboardEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // super runs first; if the no-address dialog is showing, it is also dismissed and the
        // screen closed.
        super.onBackPressed();
        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the user service and removes the bus registration made in inflateContent.
        userService.release();
        unregisterEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground: with no address the default is loaded, otherwise
        // the four-area tip is checked again.
        if (address == null) {
            loadDefaultAddress();
        } else {
            showAddressUpdateTip();
        }
    }

    @OnClick({3425, 3438})
    public void paymentMethod(View view) {
        // Ignored until sale info has loaded, since the choice depends on its flags.
        if (saleInfo == null) return;
        boolean isOnline = DisplayUtils.isTrue(saleInfo.getIsCashDelivery())
                && !DisplayUtils.isTrue(saleInfo.getIsRestraintDelayPayment());
        if (view.getId() == R.id.rl_cash) {
            // The cash row can be chosen only when the flags computed above allow it. The online
            // row is always selectable and greys the cash row when cash is not allowed.
            if (!isOnline) return;
            updatePaymentUi(true, true);
            storeSkuInfo.setPaymentType("2");
        } else {
            updatePaymentUi(false, isOnline);
            storeSkuInfo.setPaymentType("1");
        }
    }

    @OnClick({2914})
    public void submit() {
        if (saleInfo != null) {
            // Blocks submit when the three discounts together reach the product amount; e.g. 30 +
            // 20 + 50 = 100 against 100 compares as 0 and shows the toast. Each amount must parse
            // as a BigDecimal.
            BigDecimal decimal = new BigDecimal(saleInfo.getTotalGoodsDisAmount())
                    .add(new BigDecimal(saleInfo.getTotalStoreDisAmount()))
                    .add(new BigDecimal(saleInfo.getTotalPlatformDisAmount()));
            int compare = decimal.compareTo(new BigDecimal(saleInfo.getTotalProductAmount()));
            if (compare >= 0) {
                ToastUtils.showLongToast(getString(R.string.errorr_goods_reduce_description));
                return;
            }
        }
        // Without sale info the discount check is skipped and the order is still sent, with these
        // flags set first.
        storeSkuInfo.setIsCart(isFromCart ? "1" : "0");
        storeSkuInfo.setSourceType("1");
        presenter.submitOrder(JsonUtils.toJson(storeSkuInfo));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddress(MessageEvent event) {
        // The "address" event replaces the current address and reprices the order. A deletion
        // event closes the screen only when the deleted address has the current address's id.
        if ("address".equals(event.getType())) {
            llContainer.setVisibility(View.VISIBLE);
            Address data = (Address) event.getObject();
            showAddress(data);
            storeSkuInfo.setAddressId(data.getId());
            refreshOrderPrice();
        } else if ("address_delete".equals(event.getType())) {
            Address deletedAddress = (Address) event.getObject();
            if (deletedAddress != null && address != null &&
                    address.getId().equals(deletedAddress.getId())) {
                finish();
            }
        }
    }

    @OnClick({3272})
    public void userInfoClick() {
        // Opens the address list, the same page the no-address dialog opens.
        AppRouter.openShippingAddress(false);
    }
}
