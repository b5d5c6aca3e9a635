/*
 * Lists sub-payment options for one payment or recharge and drives the chain of requests for the
 * option the user picks. Router-injected extras set the price, order ids, type and payType; a
 * non-empty type sends the pay action to userService.recharge instead of presenter.createPayment.
 * Presenter callbacks feed back into the fragment. showSubPayments refills the list the adapter
 * renders, and showPaymentResult and showTinggStatus lead to a second submission. showBrijResult
 * and showTinggResult close the order screens and open the next route. The pay action starts on a
 * "pay_click" EventBus message; when payType is 3, a phone-code check runs first.
 */
package com.lanvozo.module_order.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.ActivityStack;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.AppInitData;
import com.lanvozo.module_common.entity.BrijPaymentResult;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.PaymentResult;
import com.lanvozo.module_common.entity.RechargeResult;
import com.lanvozo.module_common.entity.SubPayment;
import com.lanvozo.module_common.entity.TinggPayInfoRequest;
import com.lanvozo.module_common.entity.TinggPaymentResult;
import com.lanvozo.module_common.entity.TinggRechargeRequest;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GetCodeButton;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.adapter.SubPaymentAdapter;
import com.lanvozo.module_order.entity.BrijPayInfo;
import com.lanvozo.module_order.entity.PayInfo;
import com.lanvozo.module_order.entity.RechargeInfo;
import com.lanvozo.module_order.ui.activity.OrderDetailsActivity;
import com.lanvozo.module_order.ui.activity.SubmitOrderActivity;

import com.lanvozo.module_order.R;
import app.order.contract.PaymentContract;
import app.order.presenter.PaymentPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//支付方式
@Route(path = "/order/sub_payment_list")
public class SubPaymentListFragment extends PresenterFragment<PaymentPresenter> implements PaymentContract.View {
	/**
	 * Set by the generated Autowired injector. Several paths call new BigDecimal(price), so a null
	 * or non-numeric price throws there.
	 */
	@Autowired(name = "price")
	String price;
	@Autowired(name = "order_id")
	String orderId;
	@Autowired(name = "order_id_list")
	ArrayList<String> orderIdList;
	@Autowired(name = "type")
	String type;
	@Autowired(name = "pay_type")
	int payType;
	@Autowired(name = "/user/userService")
	IUserService userService;
	@Autowired(name = "/basic/basicService")
	IBasicService basicService;

	@BindView(R.id.rv_payment)
	RecyclerView rvPayment;

	/**
	 * Created in initPaymentList; it holds the checked payment, the area code and the code-button
	 * callback that the pay paths read.
	 */
	private SubPaymentAdapter paymentAdapter;

	private boolean reloadOnShow = false;
	private boolean hasType;
	private boolean noPayPassword;
	/**
	 * Saved by startTinggRecharge and reused by showTinggStatus as the charge number. It is null
	 * until a recharge result has arrived.
	 */
	private String msisdn;

	/**
	 * The same list instance is handed to the adapter, so showSubPayments updates the display by
	 * clearing and refilling it, not by replacing it.
	 */
	private final List<SubPayment> payments = new ArrayList<>();

	/**
	 * Checks the entered code with the basic service. Only on success does it continue to the pay
	 * action in isKeyboardEnabled; on error it just closes the loading dialog.
	 */
	private void verifyPhoneCode() {
		SubPayment payment = paymentAdapter.getCheckedPayment();
		if (!validatePayment(payment)) {
			return;
		}

		showLoadingDialog();
		Map<String, String> params = new HashMap<>();
		params.put("code", payment.getVerifyCode());
		params.put("phone", payment.getPhone());
		params.put("phonePrefix", paymentAdapter.getAreaCode());
		params.put("userType", "buyer");
		params.put("isDelCode", "1");

		basicService.checkPhoneCode(params, new IBasicService.BasicCallback<String>() {
			@Override
			public void onSuccess(String value) {
				dismissLoadingDialog();
				isKeyboardEnabled();
			}

			@Override
			public void onError(Throwable throwable) {
				dismissLoadingDialog();
			}
		});
	}

	/**
	 * Returns true once the code-start flag is set, even when payType is neither 3 nor 4 and no
	 * request is sent; the caller then redraws the adapter. For payType 4 the prefix and phone are
	 * joined, so area code "44" and phone "700" query "44700".
	 */
	private boolean sendSmsCode() {
		SubPayment payment = paymentAdapter.getCheckedPayment();
		if (payment == null) {
			return false;
		}

		if (TextUtils.isEmpty(payment.getPhone())) {
			ToastUtils.showShortToast(getString(R.string.t_please_enter_the_phone_number));
			return false;
		}

		payment.setCodeStart(true);
		if (payType == 3) {
			basicService.getPhoneCode(payment.getPhone(), paymentAdapter.getAreaCode(), "buyer", null);
		}
		else if (payType == 4) {
			presenter.queryPayment(paymentAdapter.getAreaCode() + payment.getPhone());
		}
		return true;
	}

	@Override
	public void showNetworkError() {
		dismissLoadingDialog();
		dismissLoadingDialog();
	}

	@Override
	public void showRequestLoading() {
		// reloadOnShow picks the full loading view over the dialog; hideLoading resets it to
		// false.
		if (reloadOnShow) {
			showLoadingView();
		}
		else {
			showLoadingDialog();
		}
	}

	/**
	 * Requests nothing when the app's pay params are null or payType is neither 3 nor 4. Type 4
	 * queries by currency code, type 3 by country code.
	 */
	private void loadPayParams() {
		AppInitData.BaseRateBean.PayParamObj paramObj = BaseApplication.getAppInitData().getBaseRate().getPayParamObj();
		if (paramObj != null) {
			if (4 == payType) {
				presenter.queryPaymentWithRetry(paramObj.getCurrencyCode(), 4);
			}
			else if (3 == payType) {
				presenter.loadPaymentStatus(paramObj.getCountryCode(), 3);
			}
		}
	}

	/**
	 * The arguments Bundle is empty, so the injector leaves price null and payType 0 for an
	 * instance made here.
	 */
	public static SubPaymentListFragment newInstance() {
		SubPaymentListFragment fragment = new SubPaymentListFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public boolean isLazyLoad() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_sub_payment_list;
	}

	protected void initData() {
		loadPayParams();
	}

	@Override
	public void initView() {
		// The event bus is registered first so area-code and pay_click events reach the fragment.
		// The adapter must exist before loadPayParams, because its responses call
		// paymentAdapter.notifyDataSetChanged in showSubPayments.
		registerEventBus();
		hasType = !TextUtils.isEmpty(type);
		initPaymentList();
		loadPayParams();
	}

	/**
	 * Recharge path, used when type is non-empty. Phone fields are sent only for payType 3. On
	 * success, type 4 submits through setTitleText with the reference number and type 3 goes on to
	 * startTinggRecharge; other types stop there.
	 */
	private void submitRecharge() {
		SubPayment payment = paymentAdapter.getCheckedPayment();
		if (!validatePayment(payment)) {
			return;
		}

		showLoadingDialog();
		String countryCode = BaseApplication.getAppInitData().getBaseRate().getPayParamObj().getCountryCode();
		RechargeInfo info = new RechargeInfo();
		info.setAmount(price);
		info.setPayType(String.valueOf(payType));
		info.setPlatformPayType(payment.getId());
		info.setPlatformPayTypeName(payment.getName());
		info.setType(type);
		info.setCountryCode(countryCode);
		if (3 == payType) {
			info.setPhone(payment.getPhone());
			info.setPhonePrefix(paymentAdapter.getAreaCode());
		}

		userService.recharge(JsonUtils.toJson(info), new IUserService.UserCallback<RechargeResult>() {

			@Override
			public void onSuccess(RechargeResult result, int code) {
				dismissLoadingDialog();
				if (4 == payType) {
					setTitleText(result.getRefNo());
				}
				else if (3 == payType) {
					startTinggRecharge(result);
				}
			}

			@Override
			public void onError(Throwable throwable) {
				dismissLoadingDialog();
			}
		});
	}

	private void initPaymentList() {
		paymentAdapter = new SubPaymentAdapter(payments);
		paymentAdapter.setPaymentType(payType);
		rvPayment.setLayoutManager(new LinearLayoutManager(parentActivity));
		rvPayment.setAdapter(paymentAdapter);
		// A row can be selected only when isAmountValid accepts the price, so for payType 3 an
		// out-of-range option can't be checked.
		paymentAdapter.setOnItemClickListener((adapter, view, position) -> {
			if (isAmountValid(paymentAdapter.getItem(position))) {
				paymentAdapter.selectPayment(position);
			}
		});
		paymentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			// The chosen area code comes back as a "choose_area_code" event, handled in event.
			if (view.getId() == R.id.tv_area_code) {
				AppRouter.openAreaCodeList();
			}
		});

		paymentAdapter.setCodeCallback(new GetCodeButton.Callback2() {

			@Override
			public void onRequestCode() {
				if (sendSmsCode()) {
					paymentAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onCountDownFinished() {

			}
		});
	}

	/**
	 * Validates the selection again, since time may have passed since the recharge call. The
	 * account value fills both name fields, and msisdn is kept for showTinggStatus.
	 */
	private void startTinggRecharge(RechargeResult result) {
		if (!validatePayment(paymentAdapter.getCheckedPayment())) {
			return;
		}

		AppInitData.BaseRateBean.PayParamObj paramObj = BaseApplication.getAppInitData().getBaseRate().getPayParamObj();
		TinggRechargeRequest request = new TinggRechargeRequest();
		msisdn = result.getMSISDN();
		request.setMSISDN(msisdn);
		request.setAccountNumber(result.getAccount());
		request.setCurrencyCode(paramObj.getCurrencyCode());
		request.setCountryCode(paramObj.getCountryCode());
		request.setCustomerFirstName(result.getAccount());
		request.setCustomerLastName(result.getAccount());
		request.setDueDate(result.getDueDate());
		request.setMerchantTransactionID(result.getRefNo());
		request.setRequestAmount(new BigDecimal(price));

		presenter.submitSubPayment(JsonUtils.toJson(request));
	}

	/**
	 * Applies only to payType 3, and the bounds are inclusive. With min 10 and max 100, price "10"
	 * or "100" passes but "9.99" fails. A null payment passes.
	 */
	private boolean isAmountValid(SubPayment payment) {
		if (payment == null || 3 != payType) {
			return true;
		}

		BigDecimal amount = new BigDecimal(price);
		if (amount.compareTo(payment.getMinChargeAmount()) < 0) {
			return false;
		}

		if (amount.compareTo(payment.getMaxChargeAmount()) > 0) {
			return false;
		}

		return true;
	}

	/**
	 * Stops silently when the result has no pay info or no results bean. The payment id is parsed
	 * with Integer.parseInt, so a non-numeric id throws NumberFormatException.
	 */
	private void submitTinggPayInfo(PaymentResult result) {
		SubPayment payment = paymentAdapter.getCheckedPayment();
		if (!validatePayment(payment)) {
			return;
		}

		if (result.getTinggPayInfo() == null) {
			return;
		}

		PaymentResult.TinggPayInfo.ResultsBean bean = result.getTinggPayInfo().getResults();
		if (bean == null) {
			return;
		}

		String currency = BaseApplication.getAppInitData().getBaseRate().getPayParamObj().getCurrencyCode();
		TinggPayInfoRequest request = new TinggPayInfoRequest();
		request.setChargeAmount(new BigDecimal(price));
		request.setChargeMsisdn(result.getMobileNumber());
		request.setCheckoutRequestID(bean.getCheckoutRequestID());
		request.setCurrencyCode(currency);
		request.setMerchantTransactionID(bean.getMerchantTransactionID());
		request.setPayerModeID(Integer.parseInt(payment.getId()));
		presenter.submitTinggPayment(JsonUtils.toJson(request));
	}

	@Override
	public PaymentPresenter createPresenter() {
		return new PaymentPresenter();
	}

	/**
	 * The checks run in order and the first failure shows its toast. A verify code is required
	 * only for payType 3 or 4. An out-of-range amount for payType 3 returns false with no toast.
	 * -1 marks "no message"; Android resource ids are positive, so textId > 0 means a message was
	 * chosen.
	 */
	private boolean validatePayment(SubPayment payment) {
		int textId = -1;
		if (payment == null) {
			textId = R.string.t_please_choose_the_payment_method;
		}
		else if (TextUtils.isEmpty(payment.getPhone())) {
			textId = R.string.t_please_enter_the_phone_number;
		}
		else if ((4 == payType || 3 == payType) && TextUtils.isEmpty(payment.getVerifyCode())) {
			textId = R.string.t_please_enter_verification_code;
		}
		else {
			BigDecimal amount = new BigDecimal(price);
			if (3 == payType) {
				if (amount.compareTo(payment.getMinChargeAmount()) < 0) {
					return false;
				}
				else if (amount.compareTo(payment.getMaxChargeAmount()) > 0) {
					return false;
				}
			}
		}

		if (textId > 0) {
			ToastUtils.showShortToast(getString(textId));
			return false;
		}
		return true;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Read again on each resume so a pay password set on another screen is seen.
		noPayPassword = TextUtils.isEmpty(BaseApplication.getUserInfo().getPayPassword());
	}

	/**
	 * Builds the payment info from the checked option and submits it through
	 * presenter.submitBrijPayment. The momo number joins prefix and phone, so "44" and "700" give
	 * "44700".
	 */
	private void setTitleText(String refNo) {
		SubPayment payment = paymentAdapter.getCheckedPayment();
		if (!validatePayment(payment)) {
			return;
		}

		String currency = BaseApplication.getAppInitData().getBaseRate().getPayParamObj().getCurrencyCode();
		BrijPayInfo info = new BrijPayInfo();
		String phonePrefix = paymentAdapter.getAreaCode();
		info.setPhone(payment.getPhone());
		info.setPhonePrefix(phonePrefix);
		info.setCurrency(currency);
		info.setTransactionId(refNo);
		info.setName(payment.getName());
		info.setPaymentMethodId(payment.getId());
		info.setAmount(price);
		info.setOtp(payment.getVerifyCode());
		BrijPayInfo.PaymentDetailsBean detailsBean = new BrijPayInfo.PaymentDetailsBean();
		detailsBean.setMomo_number(phonePrefix + payment.getPhone());
		info.setPaymentDetails(detailsBean);
		presenter.submitBrijPayment(JsonUtils.toJson(info));
	}

	@Override
	public void showBrijResult(BrijPaymentResult result) {
		SubPayment payment = paymentAdapter.getCheckedPayment();
		//关闭上一层的订单退出
		ActivityStack.getInstance().finishActivitiesOf(OrderDetailsActivity.class);
		ActivityStack.getInstance().finishActivitiesOf(SubmitOrderActivity.class);
		EventBus.getDefault().post(new MessageEvent("refresh_order_list"));

		// payType 1 opens the result screen with the order ids. Other types open the waiting
		// screen with the full phone number and the option's name and icon.
		if (1 == payType) {
			AppRouter.openPaymentResult(1, 0, orderIdList);
		}
		else {
			AppRouter.openWaitPayment(hasType, paymentAdapter.getAreaCode() + payment.getPhone(), price, payment.getName(),
					result, payment.getIconUrl(), orderIdList);
		}
	}

	@Override
	public void showSubPayments(List<SubPayment> payments, int recordId) {
		// Clears and refills the list instead of assigning a new one, because the adapter keeps a
		// reference to this list.
		this.payments.clear();
		this.payments.addAll(payments);
		paymentAdapter.notifyDataSetChanged();
	}

	@Override
	public void showPaymentUrl(String url) {

	}

	@Override
	public void showPaymentError(String errorMsg) {

	}

	@Override
	public void showPaymentMethods(List<String> payments) {
	}

	@Override
	public void showPaymentResult(PaymentResult result) {
		// Types 4 and 3 each lead to their own second submission; any other payType ignores the
		// result.
		if (4 == payType) {
			setTitleText(result.getBrijPayInfo().getTransactionId());
		}
		else if (3 == payType) {
			submitTinggPayInfo(result);
		}
	}

	/**
	 * Rebuilds a PaymentResult from the status so submitTinggPayInfo can be reused. The mobile
	 * number comes from msisdn, set earlier by startTinggRecharge.
	 */
	@Override
	public void showTinggStatus(TinggPaymentResult result) {
		PaymentResult result1 = new PaymentResult();
		result1.setMobileNumber(msisdn);
		PaymentResult.TinggPayInfo info = new PaymentResult.TinggPayInfo();
		TinggPaymentResult.PayResult payResult = result.getResults();
		PaymentResult.TinggPayInfo.ResultsBean resultsBean = new PaymentResult.TinggPayInfo.ResultsBean();
		resultsBean.setMerchantTransactionID(payResult.getMerchantTransactionID());
		resultsBean.setCheckoutRequestID(payResult.getCheckoutRequestID());
		info.setResults(resultsBean);
		result1.setTinggPayInfo(info);
		submitTinggPayInfo(result1);
	}

	@Override
	public void showTinggResult(TinggPaymentResult result) {
		SubPayment payment = paymentAdapter.getCheckedPayment();
		//关闭上一层的订单退出
		ActivityStack.getInstance().finishActivitiesOf(OrderDetailsActivity.class);
		ActivityStack.getInstance().finishActivitiesOf(SubmitOrderActivity.class);
		EventBus.getDefault().post(new MessageEvent("refresh_order_list"));

		if (1 == payType) {
			AppRouter.openPaymentResult(1, 0, orderIdList);
		}
		else {
			// Builds a result object for the waiting screen with only the transaction id and the
			// price.
			BrijPaymentResult result1 = new BrijPaymentResult();
			result1.setTransactionId(result.getResults().getMerchantTransactionID());
			result1.setAmount(price);
			AppRouter.openWaitPayment(hasType, paymentAdapter.getAreaCode() + payment.getPhone(), price, payment.getName(),
					result1, payment.getIconUrl(), orderIdList);
		}
	}

	@Override
	public void onPaymentSuccess() {
	}

	@Override
	public void onPaymentDone() {
		// Opens the result screen and finishes the host activity, so back does not return here.
		AppRouter.openPaymentResult(1, 1);
		parentActivity.finish();
	}

	@Override
	public void onPaymentFailed() {
	}

	@Override
	public void onPaymentCancel() {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(MessageEvent event) {
		if ("choose_area_code".equals(event.getType())) {
			// The event object must be a String, or the cast throws ClassCastException.
			String areaCode = (String) event.getObject();
			paymentAdapter.setAreaCode(areaCode);
		}
		else if ("pay_click".equals(event.getType())) {
			// payType 3 checks the phone code first and pays only if that check succeeds. payType
			// 4 pays at once, and other types ignore the click.
			if (3 == payType) {
				verifyPhoneCode();
			}
			else if (4 == payType) {
				isKeyboardEnabled();
			}
		}
	}

	@Override
	public void onSuccessWithoutData() {
		dismissLoadingDialog();
		showEmptyView();
	}

	@Override
	public void hideLoading() {
		hideLoadingView();
		dismissLoadingDialog();
		// After this, later requests show the loading dialog, not the full view.
		reloadOnShow = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both services come from the router injector and must be non-null here. The event bus is
		// unregistered to match initView.
		userService.release();
		basicService.release();
		unregisterEventBus();
	}

	/**
	 * Pay action. When type is set it delegates to submitRecharge; otherwise it builds an order
	 * payment with source type "2" and both order id forms. Country and currency codes are sent
	 * only for payType 3.
	 */
	public void isKeyboardEnabled() {
		if (hasType) {
			submitRecharge();
		}
		else {
			SubPayment payment = paymentAdapter.getCheckedPayment();
			if (!validatePayment(payment)) {
				return;
			}

			AppInitData.BaseRateBean.PayParamObj paramObj = BaseApplication.getAppInitData().getBaseRate().getPayParamObj();
			PayInfo info = new PayInfo();
			info.setPhone(payment.getPhone());
			info.setPhonePrefix(paymentAdapter.getAreaCode());
			info.setPlatformPayType(payment.getId());
			info.setPlatformPayTypeName(payment.getName());
			info.setPayType(String.valueOf(payType));
			info.setBasicOrderId(orderId);
			info.setOrderIds(orderIdList);
			info.setSourceType("2");

			if (3 == payType) {
				info.setCountryCode(paramObj.getCountryCode());
				info.setCurrencyCode(paramObj.getCurrencyCode());
			}

			presenter.createPayment(JsonUtils.toJson(info));
		}
	}
}
