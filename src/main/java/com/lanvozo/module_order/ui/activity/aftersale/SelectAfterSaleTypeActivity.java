/*
 * Lets the user choose an after-sale type (refund, exchange, or return with refund) for one order
 * item, shown above the choices as a product summary. inflateContent picks the loader from the
 * injected editable flag. When editable is false, OrderDetailPresenter loads an OrderItem and
 * hands it to showItem; when true, AfterSalePresenter loads ReturnDetails and hands it to
 * showReturnDetails. Each render method shows either a single-product row or a horizontal goods
 * list, depending on item count, and may disable the return-refund option. Tapping an option opens
 * the submit screen and passes on the item id and editable flag unchanged.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.base.PresenterGroup;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.OrderDetails;
import com.lanvozo.module_common.entity.ReturnDetails;
import com.lanvozo.module_common.entity.WebInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.ui.widget.SettingsOptionView;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_order.adapter.OrderGoodsHorizontalAdapter;
import com.lanvozo.module_order.adapter.OrderGoodsModifyHorizontalAdapter;
import com.lanvozo.module_order.entity.CancelOrderReason;
import com.lanvozo.module_order.entity.LogisticsTrack;
import com.lanvozo.module_order.entity.Order;
import com.lanvozo.module_order.entity.OrderItem;
import com.lanvozo.module_order.entity.ProcessAfterSaleOrder;
import com.lanvozo.module_order.entity.ProofDetails;
import com.lanvozo.module_order.entity.SaleInfo;
import com.lanvozo.module_order.entity.SubmitAfterSale;
import com.lanvozo.module_order.entity.SubmitOrder;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import app.order.contract.AfterSaleContract;
import app.order.contract.OrderDetailContract;
import app.order.presenter.AfterSalePresenter;
import app.order.presenter.OrderDetailPresenter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/order/select_after_sale_type")
public class SelectAfterSaleTypeActivity extends BaseMVPActivity<PresenterGroup> implements OrderDetailContract.View, AfterSaleContract.View {
    /**
     * Filled from the "order_item_id" extra by ARouter injection. It is passed both to the
     * presenter that loads data and to the submit screen.
     */
    @Autowired(name = "order_item_id")
    String orderItemId;

    /**
     * Chooses both the loading presenter and the render path. It stays false when the extra is
     * absent.
     */
    @Autowired(name = "editable")
    boolean editable;

    /**
     * editPresenter holds an AfterSalePresenter and afterSalePresenter holds an
     * OrderDetailPresenter. Both are assigned in createPresenter and are null before it runs.
     */
    private AfterSalePresenter editPresenter;
    private OrderDetailPresenter afterSalePresenter;

    /**
     * Hold the latest presenter results. Each render method returns early while its own field is
     * still null.
     */
    private OrderItem orderItem;
    private ReturnDetails returnDetails;

    @BindView(R2.id.tv_refund)
    SettingsOptionView tvRefund;

    @BindView(R2.id.tv_exchange)
    SettingsOptionView tvExchange;

    @BindView(R2.id.tv_return_refund)
    SettingsOptionView tvReturnRefund;

    @BindView(R2.id.tv_rules)
    TextView tvRules;

    // 商品部分
    @BindView(R2.id.ll_total)
    LinearLayout llTotal;

    @BindView(R2.id.rl_single_goods)
    RelativeLayout rlSingleGoods;

    @BindView(R2.id.iv_goods)
    ImageView ivGoods;

    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R2.id.tv_spec)
    TextView tvSpec;

    @BindView(R2.id.tv_goods_amount)
    TextView tvGoodsAmount;

    @BindView(R2.id.tv_goods_count)
    TextView tvGoodsCount;

    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * One handler serves all three options, and the clicked id picks the label and the numeric
     * apply type: return-refund gives 2, exchange 4 and refund 1. Exchange takes its label from
     * the option's own main text, the other two from string resources. An id matching none of them
     * still routes, with an empty label and type 0.
     */
    @OnClick({R2.id.tv_return_refund, R2.id.tv_exchange, R2.id.tv_refund})
    public void returnRefundClick(View v) {
        String type = "";
        int apply_type = 0;
        if (v.getId() == R.id.tv_return_refund) {
            type = DisplayUtils.getStringFromContext(this, R.string.apply_return_refund);
            apply_type = 2;
        } else if (v.getId() == R.id.tv_exchange) {
            type = tvExchange.getMainText();
            apply_type = 4;
        } else if (v.getId() == R.id.tv_refund) {
            type = DisplayUtils.getStringFromContext(this, R.string.apply_refund);
            apply_type = 1;
        }
        AppRouter.openSubmitAfterSale(type, apply_type, orderItemId, editable);
    }

    @OnClick(R2.id.tv_rules)
    public void rules() {
        // The rules page URL comes from app-wide init data, and the page title is the rules link's
        // trimmed text.
        AppInitData.AgreementUrlsBean urlsBean = BaseApplication.getAppInitData().getAgreementUrls();
        AppRouter.openWebView(new WebInfo(getTextTrimmed(tvRules), urlsBean.getAfterSaleUrl()));
    }

    private void renderOrderItem() {
        if (orderItem == null) return;
        List<OrderItem.OrderItemListBean> orderItemBeanList = orderItem.getOrderItemList();
        // More than one item switches to the horizontal list and hides both the single-item row
        // and the total row; one item fills the single row directly. The else branch also receives
        // an empty list, where get(0) throws, so the loaded item must contain at least one entry.
        if (orderItemBeanList.size() > 1) {
            rlSingleGoods.setVisibility(View.GONE);
            rvGoods.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
            showOrderGoodsList(orderItemBeanList);
        } else {
            rlSingleGoods.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);

            OrderItem.OrderItemListBean itemBean = orderItemBeanList.get(0);

            GlideUtils.loadImage(this, itemBean.getGoodImg(), ivGoods);
            tvGoodsName.setText(itemBean.getGoodName());
            tvSpec.setText(itemBean.getGoodAttr());
            // Price text is the app currency string followed by the price passed through
            // formatFixedTwo. The count text is the mul string followed by the number still
            // eligible for after-sale.
            tvGoodsAmount.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(itemBean.getGoodPrice()));
            tvGoodsCount.setText(DisplayUtils.getStringFromContext(activity, R.string.mul) + itemBean.getCanAfterApplyNum());
        }

        // A status of "1" disables only the return-refund option. Nothing in this class re-enables
        // it, so it stays disabled even if later data carries another status.
        if ("1".equals(orderItem.getOrder().getStatus())) {
            tvReturnRefund.setEnabled(false);
        }
    }

    private void showOrderGoodsList(List<OrderItem.OrderItemListBean> list) {
        rvGoods.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The white 18mm divider decoration is added only when none exists, so re-rendering after
        // a retry does not stack decorations. The layout manager and adapter, by contrast, are
        // replaced on every call.
        if (rvGoods.getItemDecorationCount() < 1) {
            rvGoods.addItemDecoration(new DividerItemDecoration(RecyclerView.HORIZONTAL, getResources().getColor(R.color.white), AutoSizeUtils.mm2px(this, 18)));
        }
        OrderGoodsHorizontalAdapter adapter = new OrderGoodsHorizontalAdapter(list);

        // 25mm header and footer views pad both ends of the horizontal list, each converted to
        // pixels with mm2px.
        View headerView = createDividerView(AutoSizeUtils.mm2px(this, 25));
        adapter.setHeaderView(headerView, 0, RecyclerView.HORIZONTAL);
        View footerView = createDividerView(AutoSizeUtils.mm2px(this, 25));
        adapter.setFooterView(footerView, 0, RecyclerView.HORIZONTAL);
        rvGoods.setAdapter(adapter);
    }

    private void renderReturnDetails() {
        if (returnDetails == null) return;
        // Mirrors renderOrderItem for edit mode. It reads product fields from the return items and
        // shows the return quantity instead of the remaining eligible count.
        List<ReturnDetails.OrderReturnItemsBean> orderReturnItemsBeanList = returnDetails.getOrderReturnItems();
        if (orderReturnItemsBeanList.size() > 1) {
            rlSingleGoods.setVisibility(View.GONE);
            rvGoods.setVisibility(View.VISIBLE);
            llTotal.setVisibility(View.GONE);
            showReturnGoodsList(orderReturnItemsBeanList);
        } else {
            rlSingleGoods.setVisibility(View.VISIBLE);
            rvGoods.setVisibility(View.GONE);
            llTotal.setVisibility(View.VISIBLE);

            ReturnDetails.OrderReturnItemsBean itemBean = orderReturnItemsBeanList.get(0);

            GlideUtils.loadImage(this, itemBean.getProductImage(), ivGoods);
            tvGoodsName.setText(itemBean.getProductName());
            tvSpec.setText(itemBean.getProductAttr());
            tvGoodsAmount.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(itemBean.getProductPrice()));
            tvGoodsCount.setText(DisplayUtils.getStringFromContext(activity, R.string.mul) + itemBean.getReturnQuantity());
        }

        // The disabling check reads the status carried on the return details, since no order
        // object is available in this mode.
        if ("1".equals(returnDetails.getOrderStatus())) {
            tvReturnRefund.setEnabled(false);
        }
    }

    private void showReturnGoodsList(List<ReturnDetails.OrderReturnItemsBean> list) {
        rvGoods.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (rvGoods.getItemDecorationCount() < 1) {
            rvGoods.addItemDecoration(new DividerItemDecoration(RecyclerView.HORIZONTAL, getResources().getColor(R.color.white), AutoSizeUtils.mm2px(this, 18)));
        }
        // Same list setup as showOrderGoodsList, but with the adapter that takes return items.
        OrderGoodsModifyHorizontalAdapter adapter = new OrderGoodsModifyHorizontalAdapter(list);

        View headerView = createDividerView(AutoSizeUtils.mm2px(this, 25));
        adapter.setHeaderView(headerView, 0, RecyclerView.HORIZONTAL);
        View footerView = createDividerView(AutoSizeUtils.mm2px(this, 25));
        adapter.setFooterView(footerView, 0, RecyclerView.HORIZONTAL);
        rvGoods.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_after_sale_type;
    }

    /**
     * Repeats the presenter choice from inflateContent, so a retry reloads from the same source as
     * the first load.
     */
    @Override
    protected void onRetry() {
        if (editable) {
            editPresenter.loadReturnDetailForUpdate(orderItemId);
        } else {
            afterSalePresenter.loadItem(orderItemId);
        }
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.after_sales_service));
        if (editable) {
            editPresenter.loadReturnDetailForUpdate(orderItemId);
        } else {
            afterSalePresenter.loadItem(orderItemId);
        }
    }

    /**
     * Callbacks with empty bodies, like this one, leave the screen unchanged. Only showItem,
     * showReturnDetails and the loading, error and content callbacks change what is shown.
     */
    @Override
    public void onSuccessWithoutData() {

    }

    /**
     * A network failure from either presenter shows the shared error state.
     */
    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void showEmpty3() {

    }

    @Override
    public void showError2() {

    }


    @Override
    public void onAfterSaleRemoved() {

    }

    /**
     * Edit-mode result: it is stored first so that renderReturnDetails can read it.
     */
    @Override
    public void showReturnDetails(ReturnDetails returnDetails) {
        this.returnDetails = returnDetails;
        renderReturnDetails();
    }

    @Override
    public void showReturnStatus(ReturnDetails returnDetails) {

    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void showSaleInfo(SaleInfo info) {

    }

    @Override
    public void showSubmitResult(SubmitAfterSale result) {

    }

    @Override
    public void showProcessOrder(ProcessAfterSaleOrder order) {

    }

    @Override
    public void onOrderConfirmed() {

    }

    @Override
    public void onOrderCancelled() {

    }

    @Override
    public void onOrderDeleted() {

    }

    @Override
    public void onApplyRevoked() {

    }

    @Override
    public void onWorkApplyCancelled() {

    }

    @Override
    public void onInterveneApplied() {

    }

    @Override
    public void showOrderItem(OrderDetails.ItemsBean itemBean) {

    }

    @Override
    public void showOrderDetail(OrderDetails orderDetail) {

    }

    @Override
    public void showSubmitOrder(SubmitOrder submitOrder) {

    }

    @Override
    public void showProofDetails(ProofDetails details) {

    }

    @Override
    public void showOrder(Order order) {

    }

    @Override
    public void showLogistics(LogisticsTrack logisticsTrack) {

    }

    @Override
    public void showOrderPage(Order order) {

    }

    /**
     * Non-edit result: it is stored first so that renderOrderItem can read it.
     */
    @Override
    public void showItem(OrderItem orderItem) {
        this.orderItem = orderItem;
        renderOrderItem();
    }

    @Override
    public void showAfterSaleSubmitted(SubmitAfterSale order) {

    }


    @Override
    public PresenterGroup createPresenter() {
        // Both presenters are added to a single group. Their fields are assigned inside the add
        // calls, so inflateContent and onRetry depend on this method having run first.
        PresenterGroup presenterGroup = new PresenterGroup<>(this);
        presenterGroup.addPresenters(afterSalePresenter = new OrderDetailPresenter());
        presenterGroup.addPresenters(editPresenter = new AfterSalePresenter());
        return presenterGroup;
    }

    /**
     * Ending a load switches the screen to its content state, whichever presenter finished.
     */
    @Override
    public void hideLoading() {
        showContent();
    }

    @Override
    public void showCancelReasons(List<CancelOrderReason> reasons) {

    }

}
