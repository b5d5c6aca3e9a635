/*
 * Lets the user pick a payment channel and pay either for orders or, when a type extra is present,
 * for a recharge. The server's channel list is flattened into one list of group header rows, each
 * followed by its channel rows, with a wallet row first in order mode. The pay button turns the
 * selected group's value into a code (1 wallet, 3 tingg, 4 brij, 8 redde), validates the input and
 * may check an SMS code first. It then starts the payment through the presenter or the user
 * service. Presenter callbacks chain further requests or open result and waiting pages. Result
 * polling goes through PayResultHandler, sharing payType, retryCount and payCallbackPending.
 */
package com.lanvozo.module_order.ui.activity.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.AdsInfo;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.PaymentMultiList;
import com.lanvozo.module_common.entity.PaymentResult;
import com.lanvozo.module_common.entity.RechargeResult;
import com.lanvozo.module_common.entity.SubPayment;
import com.lanvozo.module_common.entity.TinggPayInfoRequest;
import com.lanvozo.module_common.entity.TinggPaymentResult;
import com.lanvozo.module_common.entity.TinggRechargeRequest;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.ui.widget.InputPayPasswordDialog;
import com.lanvozo.module_common.utils.AesCipher;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;
import com.lanvozo.module_order.adapter.PaymentSectionAdapter;
import app.order.contract.PaymentContract;
import com.lanvozo.module_order.entity.BrijPayInfo;
import com.lanvozo.module_order.entity.PayInfo;
import com.lanvozo.module_order.entity.PaymentSection;
import com.lanvozo.module_order.entity.RechargeInfo;
import app.order.presenter.PaymentPresenter;
import com.lanvozo.module_order.ui.activity.OrderDetailsActivity;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NotifyDataSetChanged")
@Route(path = "/order/payment_section_list")
public class PaymentSectionListActivity extends BaseMVPActivity<PaymentPresenter> implements PaymentContract.View {

    /**
     * Message code that PayResultHandler answers by calling queryPayResult; handlePayResult posts
     * it with a one second delay.
     */
    private static final int PAY_QUERY_WHAT = 1000;

    private PaymentSectionAdapter paymentAdapter;
    @BindView(R2.id.rv_payment)
    RecyclerView rvPayment;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @Autowired(name = "type")
    String type;
    @Autowired(name = "order_id")
    String orderId;
    @Autowired(name = "order_id_list")
    ArrayList<String> orderIdList;
    @Autowired(name = "price")
    String price;
    @Autowired(name = "ads_info")
    AdsInfo adsInfo;
    @Autowired(name = "/user/userService")
    IUserService userService;
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;

    /**
     * True when the type extra is non-empty. It selects the recharge flow, leaves out the wallet
     * row and skips the order navigation on back.
     */
    private boolean hasPaymentType;
    /**
     * Set in prePayClick from the selected group; every later callback branches on this value.
     */
    private int payType;
    private UserInfo userInfo;
    private FragmentManager fragmentManager;
    private PayResultHandler payHandler;
    /**
     * Kept so queryPayResult can poll by the recharge reference number.
     */
    private RechargeResult rechargeResult;
    private PaymentResult paymentResult;

    /**
     * Decides whether showRequestLoading uses the inline loading view or the dialog; hideLoading
     * resets it to false.
     */
    private boolean progressShown = false;
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call.
     */
    private List<PaymentSection> paymentSections = new ArrayList<>();
    /**
     * Recomputed in onResume from the stored user, so it reflects a password set on another
     * screen.
     */
    private boolean needsPayPassword;
    private InputPayPasswordDialog payPasswordDialog;
    /**
     * Saved in requestTinggRecharge and reused by showTinggStatus to rebuild the status query.
     */
    private String msisdn;

    //查询返回支付结果时，增加轮询。
    private int retryCount = 0;
    /**
     * True while a result query is outstanding; it stops hideLoading from dismissing the dialog
     * between polls.
     */
    private boolean payCallbackPending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_list;
    }

    @Override
    public void showRequestLoading() {
        // The password dialog is closed so it does not stay above the loading indicator.
        if (progressShown) {
            showLoading();
        } else {
            showLoadingDialog();
        }
        if (payPasswordDialog != null && payPasswordDialog.isShowing()) {
            payPasswordDialog.dismiss();
        }
    }

    /**
     * 失败点击重试回调
     */
    @Override
    protected void onRetry() {
        loadPaymentList();
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        KeyboardUtils.init(this);
        fragmentManager = getSupportFragmentManager();
        registerEventBus();
        setTitleText(getString(R.string.payment));
        // Must be set before initRecyclerView and loadPaymentList, because addWalletSection reads
        // it.
        hasPaymentType = !TextUtils.isEmpty(type);
        tvPrice.setText(BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(price));
        initRecyclerView();
        // The user and list loads run independently. Whichever finishes second makes the wallet
        // balance visible: addWalletSection uses userInfo if it is present, otherwise loadUserInfo
        // patches the first row.
        loadUserInfo();
        loadPaymentList();
        getTitleContainer().findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // Created here and cleared in onDestroy; handlePayResult depends on it for retries.
        payHandler = new PayResultHandler(this);
    }

    /**
     * 请求Brij支付
     */
    private void submitBrijPay(String txId) {
        // Reached from the brij branch of showPaymentResult and from the recharge callback, with
        // the transaction id from either one.
        PaymentSection section = paymentAdapter.getSelectedSection();
        SubPayment subPayment = section.t;
        if (!validatePayment(subPayment))
            return;

        String currencyCode = BaseApplication.getAppInitData().getBaseRate().getPayParamObj().getCurrencyCode();
        BrijPayInfo brijPayInfo = new BrijPayInfo();
        String getPhonePrefex = section.getAreaCode();
        brijPayInfo.setPhone(subPayment.getPhone());
        brijPayInfo.setPhonePrefix(getPhonePrefex);
        brijPayInfo.setCurrency(currencyCode);
        brijPayInfo.setTransactionId(txId);
        brijPayInfo.setName(subPayment.getName());
        brijPayInfo.setPaymentMethodId(subPayment.getId());
        brijPayInfo.setAmount(price);
        brijPayInfo.setOtp(subPayment.getVerifyCode());
        BrijPayInfo.PaymentDetailsBean paymentDetailsBean = new BrijPayInfo.PaymentDetailsBean();
        // The mobile money number is the area code and the phone concatenated with no separator.
        paymentDetailsBean.setMomo_number(getPhonePrefex + subPayment.getPhone());
        brijPayInfo.setPaymentDetails(paymentDetailsBean);
        presenter.submitBrijPayment(JsonUtils.toJson(brijPayInfo));
    }

    @Override
    public void showSubPayments(List<SubPayment> subPayments, int payType) {
        // Finds the first section whose group code equals payType. After the break, dict holds
        // that section's group. If nothing matches, nothing is inserted.
        int payIndex = -1;
        Dict dict = null;
        for (int i = 0; i < paymentSections.size(); i++) {
            PaymentSection section = paymentSections.get(i);
            dict = section.getDict();
            if (getPayTypeCode(section.getDict()) == payType) {
                payIndex = i;
                break;
            }
        }

        if (payIndex != -1) {
            List<PaymentSection> subSections = new ArrayList<>();
            for (SubPayment sp : subPayments) {
                subSections.add(new PaymentSection(dict, sp));
            }

            // The new rows go directly after the matched header, for example a match at index 2
            // fills from index 3 and shifts later rows down.
            paymentSections.addAll(payIndex + 1, subSections);
            paymentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Interprets a payment status string, where 1 means success, and retries the query on any
     * other value.
     */
    private void handlePayResult(String result) {
        if (null == result) {
            return;
        }
        //查询3次状态，如果不匹配，则设置为false；

        retryCount++; //记录查询的次数;

        if (DecimalUtils.toInt(result) == 1) {
            dismissLoadingDialog();
            payCallbackPending = false;

            if (!hasPaymentType) {
                // Order success opens the result page with the order ids; recharge mode goes to
                // the bill list whatever the outcome.
                AppRouter.openPaymentResult(1, 0, orderIdList, adsInfo);
            } else {
                AppRouter.openBillList();

            }
        } else {

            if (retryCount < 3) {
                payHandler.sendEmptyMessageDelayed(PAY_QUERY_WHAT, 1000);
                // Returning here keeps the activity open for the delayed query, and the loading
                // dialog stays up.
                return;
            }

            dismissLoadingDialog();
            payCallbackPending = false;

            if (!hasPaymentType) {
                AppRouter.openPaymentResult(1, 1, adsInfo);
            } else {
                AppRouter.openBillList();
            }

        }

        // Reached only on success or after the last retry.
        finish();
    }

    //=========================== sms verify code start =============================


    private void sendVerifyCode() {
        // Used for tingg and redde before paying. The server checks the entered code for this
        // phone and area code, and only on success is startPay called.
        PaymentSection section = paymentAdapter.getSelectedSection();
        SubPayment subPayment = section.t;
        if (!validatePayment(subPayment)) {
            return;
        }

        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("code", subPayment.getVerifyCode());
        params.put("phone", subPayment.getPhone());
        params.put("phonePrefix", section.getAreaCode());
        params.put("userType", "buyer"); // 固定参数
        params.put("isDelCode", "1"); // 固定参数
        basicService.checkPhoneCode(params, new IBasicService.BasicCallback<String>() {

            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                startPay(section);
            }

            @Override
            public void onError(Throwable t) {
                // On error the dialog is closed and the user stays on the screen to try again.
                dismissLoadingDialog();
            }
        });
    }

    //================================ sms verify code end =========================

    /**
     * 请求tingg支付的App数据
     */
    private void requestTinggRecharge(RechargeResult rechargeResult) {
        // Called after a tingg recharge record is created; it turns that record into the tingg
        // request.
        if (!validatePayment(paymentAdapter.getSelectedSection().t)) {
            return;
        }

        AppInitData.BaseRateBean.PayParamObj baseRateBean = BaseApplication.getAppInitData().getBaseRate().getPayParamObj();
        TinggRechargeRequest tingg = new TinggRechargeRequest();
        // Saved for showTinggStatus, which needs the same number to rebuild its query.
        msisdn = rechargeResult.getMSISDN();
        tingg.setMSISDN(msisdn);
        tingg.setAccountNumber(rechargeResult.getAccount());
        tingg.setCurrencyCode(baseRateBean.getCurrencyCode());
        tingg.setCountryCode(baseRateBean.getCountryCode());
        // The account value fills both name fields.
        tingg.setCustomerFirstName(rechargeResult.getAccount());
        tingg.setCustomerLastName(rechargeResult.getAccount());
        tingg.setDueDate(rechargeResult.getDueDate());
        tingg.setMerchantTransactionID(rechargeResult.getRefNo());
        // new BigDecimal throws NumberFormatException if price is not a plain decimal string.
        tingg.setRequestAmount(new BigDecimal(price));
        presenter.submitSubPayment(JsonUtils.toJson(tingg));
    }

    /**
     * 查询tingg支付状态
     */
    private void queryTinggPay(PaymentResult result) {

        // Returns silently when the input is invalid or the tingg info or its results are missing,
        // so no status request is sent.
        if (!validatePayment(paymentAdapter.getSelectedSection().t)) {
            return;
        }

        SubPayment subPayment = paymentAdapter.getSelectedSection().t;
        PaymentResult.TinggPayInfo tinggPayInfo = result.getTinggPayInfo();
        if (tinggPayInfo == null) {
            return;
        }
        PaymentResult.TinggPayInfo.ResultsBean resultsBean = tinggPayInfo.getResults();
        if (resultsBean == null) {
            return;
        }

        String currencyCode = BaseApplication.getAppInitData().getBaseRate().getPayParamObj().getCurrencyCode();

        TinggPayInfoRequest tinggPayInfoRequest = new TinggPayInfoRequest();

        tinggPayInfoRequest.setChargeAmount(new BigDecimal(price));
        tinggPayInfoRequest.setChargeMsisdn(result.getMobileNumber());
        tinggPayInfoRequest.setCheckoutRequestID(resultsBean.getCheckoutRequestID());
        tinggPayInfoRequest.setCurrencyCode(currencyCode);
        tinggPayInfoRequest.setMerchantTransactionID(resultsBean.getMerchantTransactionID());
        // The channel id must be numeric here, or parseInt throws.
        tinggPayInfoRequest.setPayerModeID(Integer.parseInt(subPayment.getId()));

        presenter.submitTinggPayment(JsonUtils.toJson(tinggPayInfoRequest));
    }

    /**
     * 打开等待支付页
     */
    private void startPaymentRouter(String refNo, String amount) {
        // Opens the waiting page with the full number (area code plus phone), the channel name and
        // icon, and the reference number as the transaction id.
        PaymentSection section = paymentAdapter.getSelectedSection();
        SubPayment subPayment = section.t;
        BrijPaymentResult brijPaymentResult = new BrijPaymentResult();
        brijPaymentResult.setTransactionId(refNo);
        brijPaymentResult.setAmount(amount);
        AppRouter.openWaitPayment(hasPaymentType, section.getAreaCode() + subPayment.getPhone(), amount,
                subPayment.getName(), brijPaymentResult, subPayment.getIconUrl(), orderIdList);
    }

    /**
     * 把验证是否合格的逻辑单独写一个方法
     */
    private boolean checkAmount(int payType, SubPayment item) {
        // Only tingg (3) needs a positive amount. For example, price "0.00" compares equal to
        // zero, so a toast with the minimum 0.01 is shown and false is returned. Every other code
        // returns true.
        String s = price;
        //只有tingg才做正数的判断
        if (3 == payType) {
            if (new BigDecimal(s).compareTo(BigDecimal.ZERO) <= 0) {
                String message = String.format(getString(R.string.pay_limit_min_amount), "0.01");
                ToastUtils.showShortToast(message);
                return false;
            }
        }

        return true;
    }

    /**
     * 设置页面布局
     */
    private void initRecyclerView() {
        // The 36 unit bottom padding, converted with AutoSizeUtils, sits below the last row; with
        // clipToPadding off, rows still draw through the padding while scrolling.
        rvPayment.setPadding(0, 0, 0, AutoSizeUtils.mm2px(this, 36));
        rvPayment.setClipToPadding(false);
        paymentAdapter = new PaymentSectionAdapter(paymentSections);
        rvPayment.setLayoutManager(new LinearLayoutManager(this));
        rvPayment.setAdapter(paymentAdapter);

        paymentAdapter.setOnItemClickListener((adapter, view, position) -> {
            PaymentSection item = paymentAdapter.getItem(position);
            if (item == null)
                return;

            // Header rows have no SubPayment and always pass; channel rows must pass the amount
            // check for their group.
            if (isSectionPayable(item)) {
                paymentAdapter.selectItem(position);
            }
        });

        paymentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_area_code) {
                // The picked code comes back as a choose_area_code event handled in event().
                AppRouter.openAreaCodeList();
            }
        });

        paymentAdapter.setCallback(new GetCodeButton.Callback2() {
            @Override
            public void onCountDownFinished() {

            }

            @Override
            public void onRequestCode() {
                // requestSmsCode sets codeStart on the channel, so a refresh is needed to show
                // that state.
                if (requestSmsCode()) {
                    paymentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showPaymentResult(PaymentResult result) {
        if (result == null)
            return;
        // Stored for queryPayResult, which polls with its merchant transaction id in order mode.
        paymentResult = result;
        switch (payType) {
            case 1:
                // Wallet payment finishes synchronously: the order screens are closed, the order
                // list is told to refresh and the success page opens.
                ActivityStack.getInstance().finishActivitiesOf(OrderDetailsActivity.class);
                ActivityStack.getInstance().finishActivitiesOf(SubmitOrderActivity.class);
                EventBus.getDefault().post(new MessageEvent("refresh_order_list"));
                AppRouter.openPaymentResult(1, 0, orderIdList, adsInfo);
                finish();
                break;
            case 4:
                // For brij, the created payment's transaction id is sent into the brij request.
                submitBrijPay(result.getBrijPayInfo().getTransactionId());
                break;
            case 3://tingg加载支付状态接口
                queryTinggPay(result);
                break;
            case 8:
                startPaymentRouter(result.getRefNo(), result.getAmount());
                break;
        }
    }

    @Override
    public void showTinggResult(TinggPaymentResult tinggResult) {
        // Assumes a channel row is still selected; selectedSection.t supplies the phone, name and
        // icon for the waiting page.
        final PaymentSection selectedSection = paymentAdapter.getSelectedSection();
        SubPayment selectedItem = selectedSection.t;

        //清空之前的订单路由(订单详情和订单提交页) 重新打开订单列表
        ActivityStack.getInstance().finishActivitiesOf(OrderDetailsActivity.class);
        ActivityStack.getInstance().finishActivitiesOf(SubmitOrderActivity.class);
        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));

        // The non-wallet path builds the waiting page from the tingg merchant transaction id and
        // the current price.
        if (1 == payType) {
            AppRouter.openPaymentResult(1, 0, orderIdList);
        } else {
            BrijPaymentResult brijPaymentResult = new BrijPaymentResult();
            TinggPaymentResult.PayResult results = tinggResult.getResults();
            String merchantTransactionID = results.getMerchantTransactionID();
            brijPaymentResult.setTransactionId(merchantTransactionID);
            String chargeMsisdn = selectedSection.getAreaCode() + selectedItem.getPhone();
            brijPaymentResult.setAmount(price);
            AppRouter.openWaitPayment(hasPaymentType, chargeMsisdn, price, selectedItem.getName(),
                    brijPaymentResult, selectedItem.getIconUrl(), orderIdList);

        }
    }

    private void loadUserInfo() {
        userService.getCurrentUser(new IUserService.UserCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user, int code) {
                // Writes the balance into the first section's group, which is the wallet row when
                // addWalletSection added one; nothing happens if the list has not loaded yet.
                userInfo = user;
                if (!paymentSections.isEmpty()) {
                    paymentSections.get(0).getDict().setBalance(userInfo.getBalance());
                    paymentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * 发起实时交易
     */
    private void submitRecharge() {
        // Recharge flow: creates a recharge record first, then continues with the channel-specific
        // request in the callback.
        PaymentSection section = paymentAdapter.getSelectedSection();
        SubPayment item = section.t;
        if (!validatePayment(item)) {
            return;
        }

        showLoadingDialog();
        String mapPayParam = BaseApplication.getAppInitData().getBaseRate().getPayParamObj().getCountryCode();
        RechargeInfo info = new RechargeInfo();
        info.setAmount(price);
        info.setPayType(String.valueOf(payType));
        info.setPlatformPayType(item.getId());
        info.setPlatformPayTypeName(item.getName());
        info.setType(type);
        info.setCountryCode(mapPayParam);

        // The phone and area code are sent only for tingg and redde.
        if (3 == payType || 8 == payType) {
            info.setPhone(item.getPhone());
            info.setPhonePrefix(section.getAreaCode());
        }

        userService.recharge(JsonUtils.toJson(info), new IUserService.UserCallback<RechargeResult>() {
            @Override
            public void onSuccess(RechargeResult result, int code) {
                dismissLoadingDialog();
                // Kept so queryPayResult can poll by its reference number.
                rechargeResult = result;
                // Brij uses the recharge reference as its transaction id; tingg builds its request
                // from the record; redde goes straight to the waiting page. Other codes do
                // nothing.
                if (4 == payType) {
                    submitBrijPay(result.getRefNo());

                } else if (3 == payType) {
                    requestTinggRecharge(result);

                } else if (8 == payType) {
                    startPaymentRouter(rechargeResult.getRefNo(), price);
                }
            }

            @Override
            public void onError(Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    @OnClick(R2.id.tv_pay)
    public void prePayClick() {
        // Resets the poll counter so each attempt gets its own three results.
        retryCount = 0; // 发起支付，置为0；
        final PaymentSection section = paymentAdapter.getSelectedSection();
        if (null == section) {
            ToastUtils.showShortToast(getString(R.string.t_please_choose_the_payment_method));
            return;
        }
        Dict dict = section.getDict();
        dict.getValue();
        payType = getPayTypeCode(dict);
        // Tingg and redde check the SMS code first, and startPay runs only when that check
        // succeeds.
        if (3 == payType || 8 == payType) {
            sendVerifyCode();
            return;
        }
        // Brij pays directly; its OTP is checked by validatePayment and sent inside the brij
        // request.
        if (4 == payType) {
            startPay(section);
            return;
        }

        if (1 == payType) {
            // Without a pay password the user is sent to set one, and no payment is made.
            if (needsPayPassword) {
                AppRouter.openSetPaymentPassword(0, 0, (String) null, (String) null);
                return;
            }

            final PayInfo payInfo = new PayInfo();
            // A new dialog each tap. The entered password is encrypted with AesCipher before it
            // goes into the request.
            payPasswordDialog = new InputPayPasswordDialog(this);
            payPasswordDialog.setPasswordListener(password -> {
                payInfo.setPwd(AesCipher.encrypt(password));
                payInfo.setPayType("1");
                payInfo.setBasicOrderId(orderId);
                payInfo.setOrderIds(orderIdList);
                payInfo.setSourceType("2");
                presenter.createPayment(JsonUtils.toJson(payInfo));
            });
            payPasswordDialog.show();

            // The keyboard is raised for the dialog's edit text 150 ms after show().
            new Handler().postDelayed(() -> {
                KeyboardUtils.showSoftInput(activity, payPasswordDialog.getEditText());
            }, 150);
            // An unknown code (-1) falls through all branches and nothing happens.
            return;
        }
    }

    /**
     * Compares the group value with localized string resources, so the server's short names must
     * equal those strings exactly; anything else gives -1.
     */
    private int getPayTypeCode(Dict dict) {
        String value = dict.getValue();
        if (getString(R.string.brij).equals(value)) {
            return 4;
        } else if (getString(R.string.tingg).equals(value)) {
            return 3;
        } else if (getString(R.string.value_balance).equals(value)) {
            return 1;
        } else if (getString(R.string.redde).equals(value)) {
            return 8;
        }
        return -1; // -1为未知；
    }

    private boolean isThirdPartyChannel(Dict dict) {
        String value = dict.getValue();
        return getString(R.string.brij).equals(value) || getString(R.string.tingg).equals(value);
    }

    @Override
    public void showPaymentError(String result) {
        // Error and URL responses both carry the status string that handlePayResult parses.
        handlePayResult(result);
    }

    @Override
    public void onPaymentCancel() {
    }

    @Override
    public void onPaymentFailed() {
    }

    @Override
    public void onPaymentSuccess() {

    }

    @Override
    public void showPaymentUrl(String requestId) {
        handlePayResult(requestId);
    }

    @Override
    public void onPaymentDone() {
        // Uses the same arguments as the last-retry path in handlePayResult.
        AppRouter.openPaymentResult(1, 1, adsInfo);
        finish();
    }

    @Override
    public void showPaymentMethods(List<String> methods) {

    }

    @Override
    public void showBrijResult(BrijPaymentResult brijPaymentResult) {
        // Like showTinggResult, but the brij result passes straight to the waiting page.
        final PaymentSection selectedSection = paymentAdapter.getSelectedSection();
        SubPayment selectedItem = selectedSection.t;

        //清空之前的订单路由(订单详情和订单提交页) 重新打开订单列表
        ActivityStack.getInstance().finishActivitiesOf(OrderDetailsActivity.class);
        ActivityStack.getInstance().finishActivitiesOf(SubmitOrderActivity.class);
        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));

        if (1 == payType) {
            AppRouter.openPaymentResult(1, 0, orderIdList);
        } else {
            AppRouter.openWaitPayment(
                    hasPaymentType, selectedSection.getAreaCode() + selectedItem.getPhone(), price, selectedItem.getName(),
                    brijPaymentResult, selectedItem.getIconUrl(), orderIdList
            );
        }
    }

    @Override
    public void showTinggStatus(TinggPaymentResult result) {
        try {
            // Rebuilds the shape queryTinggPay expects from the tingg status, with msisdn as the
            // mobile number. Any exception, such as missing results, is printed and the screen
            // stays as it is.
            PaymentResult paymentResult = new PaymentResult();
            paymentResult.setMobileNumber(msisdn);
            PaymentResult.TinggPayInfo info = new PaymentResult.TinggPayInfo();
            TinggPaymentResult.PayResult results = result.getResults();
            PaymentResult.TinggPayInfo.ResultsBean resultsBean = new PaymentResult.TinggPayInfo.ResultsBean();
            resultsBean.setMerchantTransactionID(results.getMerchantTransactionID());
            resultsBean.setCheckoutRequestID(results.getCheckoutRequestID());
            info.setResults(resultsBean);
            paymentResult.setTinggPayInfo(info);
            queryTinggPay(paymentResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        showContent();
        // While polling, the dialog stays up, and handlePayResult closes it when it ends.
        if (!payCallbackPending)
            dismissLoadingDialog();
        progressShown = false;
    }

    // 查询支付结果
    public void queryPayResult() {

        // Set before the request so hideLoading leaves the dialog up. If the stored result is
        // null, no request is made and the flag stays true.
        payCallbackPending = true;
        // Recharges are polled by recharge reference through loadSubPayments; orders by the
        // payment's merchant transaction id.
        if (hasPaymentType) {//充值查查接口
            if (rechargeResult != null) {
                presenter.loadSubPayments(rechargeResult.getRefNo());
            }
        } else {
            if (paymentResult != null) {
                presenter.loadPayment(paymentResult.getPayInfo().getMerchantTransactionID());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only in order mode with no fragments stacked does it go to the order details or the
        // order list before super closes the activity.
        if (0 == fragmentManager.getBackStackEntryCount() && !hasPaymentType) {
            navigateAfterBack();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing messages stops a pending delayed query from reaching the activity after
        // destroy.
        userService.release();
        basicService.release();
        payHandler.removeCallbacksAndMessages(null);
        unregisterEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = BaseApplication.getUserInfo();
        // Reads the user from BaseApplication on each resume.
        needsPayPassword = TextUtils.isEmpty(userInfo.getPayPassword());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {
        // Sent back after the area code picker opened from a row; the adapter applies the code.
        // ThreadMode.MAIN keeps this on the UI thread.
        if ("choose_area_code".equals(event.getType())) {
            String areaCode = (String) event.getObject();
            paymentAdapter.updateAreaCode(areaCode);
        }
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }


    @Override
    public void onSuccessWithoutData() {
        showEmpty();
        // As in showRequestLoading, the password dialog is closed when the screen changes state.
        if (payPasswordDialog != null && payPasswordDialog.isShowing()) {
            payPasswordDialog.dismiss();
        }

    }

    @Override
    public void showNetworkError() {
        showError();
        if (payPasswordDialog != null && payPasswordDialog.isShowing()) {
            payPasswordDialog.dismiss();
        }
    }

    /**
     * 创建支付请求接口
     */
    public void startPay(PaymentSection section) {
        // In recharge mode the section argument is ignored, because submitRecharge reads the
        // adapter's selection itself.
        if (hasPaymentType) {
            submitRecharge();
        } else {
            SubPayment subPayment = section.t;
            if (!validatePayment(subPayment)) {
                return;
            }

            AppInitData.BaseRateBean.PayParamObj baseRateBean = BaseApplication.getAppInitData().getBaseRate().getPayParamObj();
            PayInfo info = new PayInfo();
            info.setPhone(subPayment.getPhone());
            info.setPhonePrefix(section.getAreaCode());
            info.setPlatformPayType(subPayment.getId());
            info.setPlatformPayTypeName(subPayment.getName());
            info.setPayType(String.valueOf(payType));
            info.setBasicOrderId(orderId);
            info.setOrderIds(orderIdList);
            info.setSourceType("2");

            // The country and currency codes are sent only for tingg and redde.
            if (3 == payType || 8 == payType) {
                info.setCountryCode(baseRateBean.getCountryCode());
                info.setCurrencyCode(baseRateBean.getCurrencyCode());
            }
            presenter.createPayment(JsonUtils.toJson(info));
        }
    }

    /**
     * 验证支付信息用，可以在发起支付前主动验证。
     */
    private boolean validatePayment(SubPayment item) {
        // Checks in order: phone, then the verify code for brij, tingg and redde, then the amount.
        // checkAmount shows its own toast, so its failure returns at once.
        String errorMessage = null;
        if (TextUtils.isEmpty(item.getPhone())) {
            errorMessage = getString(R.string.t_please_enter_the_phone_number);
        } else if ((4 == payType || 3 == payType || 8 == payType)
                && TextUtils.isEmpty(item.getVerifyCode())) {
            errorMessage = getString(R.string.t_please_enter_verification_code);
        } else {
            if (!checkAmount(payType, item)) {
                return false;
            }
        }

        if (null != errorMessage) {
            ToastUtils.showShortToast(errorMessage);
            return false;
        }
        return true;
    }

    private boolean requestSmsCode() {
        PaymentSection section = paymentAdapter.getSelectedSection();
        if (section == null) {
            return false;
        }
        SubPayment subPayment = section.t;
        String phoneNumber = subPayment.getPhone();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToast(getString(R.string.t_please_enter_the_phone_number));
            return false;
        }

        // The flag is set before the type check, so it stays set even when an unknown type returns
        // false.
        subPayment.setCodeStart(true);
        int payTypeCode = getPayTypeCode(section.getDict());
        // Tingg and Redde request the SMS through basicService. Brij sends the OTP (queryPayment) to the
        // full number, area code plus phone.
        if (payTypeCode == 3 || payTypeCode == 8) {
            basicService.getPhoneCode(subPayment.getPhone(), section.getAreaCode(), "buyer", null);
            return true;
        } else if ((payTypeCode == 4)) {
            presenter.queryPayment(section.getAreaCode() + subPayment.getPhone());
            return true;
        }
        return false;
    }

    /**
     * Header rows (no SubPayment) are always selectable.
     */
    private boolean isSectionPayable(PaymentSection section) {
        SubPayment subPayment = section.t;
        if (subPayment != null) {
            return checkAmount(getPayTypeCode(section.getDict()), subPayment);
        }
        return true;
    }

    /**
     * 添加小怪兽钱包
     */
    private void addWalletSection() {
        // Clearing first means a reload from onRetry does not duplicate rows. The wallet row is
        // added only in order mode.
        paymentSections.clear();
        if (!hasPaymentType) {
            Dict dict = new Dict();
            dict.setLabel(getString(R.string.tospinomall_wallet));
            dict.setValue(getString(R.string.value_balance));
            if (userInfo != null) {
                dict.setBalance(userInfo.getBalance());
            }
            paymentSections.add(new PaymentSection(dict));
        }
    }

    private void loadPaymentList() {
        showLoading();
        basicService.getPaymentList(new IBasicService.BasicCallback<List<PaymentMultiList>>() {
            @Override
            public void onError(Throwable t) {
                // The error view is posted to the UI thread.
                runOnUiThread(() -> showError());
            }

            @Override
            public void onSuccess(List<PaymentMultiList> result) {
                showContent();
                addWalletSection();
                //此处应把mulitList转为Group.并添加到paymentsection中

                for (PaymentMultiList multiList : result) {
                    // Each server group becomes a header row, and every channel row shares the
                    // same Dict object. For example, groups with two and one channels plus the
                    // wallet give 1 + 3 + 2 = 6 rows.
                    Dict dict = new Dict();
                    dict.setValue(multiList.getShortName());
                    dict.setLabel(multiList.getFullName());
                    dict.setIconUrl(multiList.getLogo());
                    paymentSections.add(new PaymentSection(dict));
                    for (PaymentMultiList.ChannelList channelList : multiList.getChannelList()) {
                        SubPayment payment = new SubPayment();
                        payment.setId(channelList.getCode());
                        payment.setName(channelList.getShortName());
                        payment.setDescription(channelList.getFullName());
                        payment.setIconUrl(channelList.getLogo());
                        paymentSections.add(new PaymentSection(dict, payment));
                    }
                }
                paymentAdapter.notifyDataSetChanged();
            }
        });
    }

    private void navigateAfterBack() {
        EventBus.getDefault().post(new MessageEvent("refresh_order_list"));
        // Opens details only for exactly one order id; a null, empty or multi-id list goes to the
        // order list at index 1.
        if (orderIdList != null && orderIdList.size() == 1) { //多个orderId不单独跳转。
            AppRouter.openOrderDetails(orderIdList.get(0));
        } else {
            AppRouter.openOrderListAt(1);
        }
    }

    private void checkCountryCodes(List<Dict> addedDicts) {
        AppInitData.BaseRateBean.PayParamObj baseRateBean = BaseApplication.getAppInitData().getBaseRate().getPayParamObj();
        if (baseRateBean == null) {
            return;
        }
        // Sends one status request for each added tingg group, using the configured country code.
        for (Dict dict : addedDicts) {
            if (3 == getPayTypeCode(dict)) {
                presenter.loadPaymentStatus(baseRateBean.getCountryCode(), 3);
            }
        }
    }


    /**
     * Holds the activity through a WeakReference, so a delayed query does not keep it in memory;
     * onDestroy also removes pending messages.
     */
    private static class PayResultHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public PayResultHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == PAY_QUERY_WHAT) {
                // Null once the activity is collected, and then the message is dropped.
                PaymentSectionListActivity activity = (PaymentSectionListActivity) activityRef.get();
                if (activity != null) {
                    activity.queryPayResult();
                }
            }
        }
    }
}
