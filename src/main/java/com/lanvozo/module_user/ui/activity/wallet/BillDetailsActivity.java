/*
 * Shows one wallet bill. ARouter fills billId, initView asks BillPresenter for that bill, and the
 * presenter answers through showBillDetails, which fills the bound views. The entity's numeric
 * codes (collect-payment type, bill type, status and pay type) are turned into ints and mapped to
 * a sign, a title and a payment-method string. Voucher pictures arrive as one comma-separated
 * string and are split into a horizontal picture list. onRetry repeats the same request, and
 * hideLoading switches the page back to its content.
 */
package com.lanvozo.module_user.ui.activity.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;
import com.lanvozo.module_user.adapter.BillDetailPictureAdapter;
import user.contract.BillContract;
import com.lanvozo.module_user.entity.Bill;
import com.lanvozo.module_user.entity.BillDetails;
import com.lanvozo.module_user.entity.RechargeCard;
import com.lanvozo.module_user.presenter.BillPresenter;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/user/bill_details")
public class BillDetailsActivity extends BaseMVPActivity<BillPresenter> implements BillContract.View {

    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R2.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R2.id.tv_transaction_date)
    TextView tvTransactionDate;
    @BindView(R2.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R2.id.tv_merchant_no)
    TextView tvMerchantNo;
    @BindView(R2.id.rl_refund_reason)
    RelativeLayout llRefundReason;
    @BindView(R2.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R2.id.ll_picture)
    LinearLayout llPicture;

    private BillDetailPictureAdapter pictureAdapter;
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R2.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R2.id.rl_order_number)
    RelativeLayout rlOrderNumber;
    /**
     * Read by initView and onRetry as the id of the bill to fetch; it is filled from the "bill_id"
     * intent extra.
     */
    @Autowired(name = "bill_id")
    String billId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getString(R.string.bill_details));
        // The result comes back through showBillDetails.
        presenter.getBillDetails(billId);
    }

    /**
     * 展示账单详情数据
     */
    @Override
    public void showBillDetails(BillDetails entity) {
        // A null entity leaves every view as the layout defined it.
        if(entity == null) {
            return;
        }

        int collectPaymentType = DecimalUtils.toInt(entity.getCollectPaymentType());
        int type = DecimalUtils.toInt(entity.getType());//账单类型，3 订单退款
        int status = DecimalUtils.toInt(entity.getStatus());//0处理失败1处理成功2支付中3已取消

        String amount = "";
        // Only collectPaymentType 1 is shown as income with a plus sign; every other value,
        // including 0, gets a minus sign.
        if (collectPaymentType == 1) {
            amount = "+" + BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(entity.getRealAmount());
        } else {
            amount = "-" + BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(entity.getRealAmount());
        }
        tvPrice.setText(amount);

        // The label is reset first, so only a successful refund (status 1, type 3) replaces it
        // with the refund-to wording.
        tvPaymentType.setText(R.string.method_of_payment);
        if (status == 1) { //账单状态0处理失败1处理成功2支付中
            if (type == 3) {
                tvTitleType.setText(R.string.refund_successfully);
                tvPaymentType.setText(R.string.refund_to);
            } else {
                tvTitleType.setText(R.string.successful_transaction);
            }
        } else if (status == 0) { //账单状态0，失败
            tvTitleType.setText(R.string.transaction_failed);
        } else if (status == 2) {
            tvTitleType.setText(R.string.to_pay);
        } else if(status == 3){
            tvTitleType.setText(R.string.cancelled);
        }

        //payType支付方式
        int payType = DecimalUtils.toInt(entity.getPayType());
        if (payType == 0) { //系统充值
            tvPayMethod.setText(R.string.system_payment);
        } else if (payType == 1) { //余额支付
            tvPayMethod.setText(R.string.balance_payment);
        } else if (payType == 3) {
            tvPayMethod.setText(R.string.tingg);
        } else if (payType == 4) {
            tvPayMethod.setText(R.string.brij);
        } else if(payType == 6){
            tvPayMethod.setText(R.string.payswitch);
        } else {
            tvPayMethod.setText(R.string.balance);
        }
        tvTransactionDate.setText(entity.getCreateTime());
        tvMerchantNo.setText(entity.getMerchantNumber());

        String tradeNo = entity.getTradeNo();
        // The order-number row is hidden when the trade number is null or empty.
        if(!TextUtils.isEmpty(tradeNo)) {
            rlOrderNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText(tradeNo);//订单号
        } else {
            rlOrderNumber.setVisibility(View.GONE);//隐藏
        }


        String voucherExplain = entity.getVoucherExplain();// 凭证说明
        // The voucher explanation reuses the refund-reason row, and that row is hidden when no
        // explanation is given.
        if(TextUtils.isEmpty(voucherExplain)) {
            llRefundReason.setVisibility(View.GONE); //隐藏凭证说明
        } else {
            llRefundReason.setVisibility(View.VISIBLE);
            tvRefundReason.setText(voucherExplain);// 凭证说明
        }
        // 凭证图片
        if (!TextUtils.isEmpty(entity.getVoucherPictrue())) {
            // The picture block is only switched on here; when no voucher pictures come back, its
            // visibility stays as the layout set it.
            llPicture.setVisibility(View.VISIBLE);
            showVoucherPictures(entity);
        }

    }

    /**
     * Splits the voucher picture string into entries for the horizontal list. For example,
     * "a.jpg,b.jpg," loses its trailing comma and becomes the two-item list [a.jpg, b.jpg].
     */
    private void showVoucherPictures(BillDetails entity) {
        String voucherPicture = entity.getVoucherPictrue();
        if(voucherPicture.endsWith(",")) {
            voucherPicture = voucherPicture.substring(0, voucherPicture.length() - 1);
        }
        List<String> pictures = Arrays.asList(voucherPicture.split(","));

        /**
         * 图片队列
         */
        rvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A transparent divider 39 mm-units wide, converted to pixels by AutoSizeUtils, spaces the
        // pictures apart.
        rvGoods.addItemDecoration(new DividerItemDecoration(RecyclerView.HORIZONTAL, getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(this, 39)));

        // Arrays.asList gives a fixed-size list backed by the split array, so adding to or
        // removing from it would throw.
        pictureAdapter = new BillDetailPictureAdapter(pictures);
        rvGoods.setAdapter(pictureAdapter);

    }

    /**
     * Bill-list and recharge-card results are not used on this screen.
     */
    @Override
    public void showBill(Bill entity) {

    }

    @Override
    public void showRechargeCard(RechargeCard entity) {

    }

    @Override
    public void showLoading() {
        super.showLoading();

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Ending the load switches the page to its content state, even when showBillDetails returned
     * early on a null entity.
     */
    @Override
    public void hideLoading() {
        showContent();
    }

    @Override
    public void showError() {
        super.showError();
    }

    /**
     * Retrying sends the same billId again.
     */
    @Override
    protected void onRetry() {
        presenter.getBillDetails(billId);
    }

    public void onComplete() {

    }

    @Override
    public BillPresenter createPresenter() {
        return new BillPresenter();
    }


}
