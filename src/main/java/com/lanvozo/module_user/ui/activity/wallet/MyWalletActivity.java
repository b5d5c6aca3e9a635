/*
 * Shows the wallet: a maskable balance, a grid of preset recharge amounts and a custom amount
 * field. Each onResume asks BillPresenter for the recharge card, and showRechargeCard stores it,
 * refills the balance and replaces the preset items. Tapping a preset opens payment selection with
 * its amount and mode "1"; the recharge button sends the typed amount with mode "2". A TextWatcher
 * normalizes the custom amount as it is typed and enables the button only for a positive value,
 * and onDestroy removes that watcher.
 */
package com.lanvozo.module_user.ui.activity.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;
import com.lanvozo.module_user.adapter.RechargeAdapter;
import user.contract.BillContract;
import com.lanvozo.module_user.entity.Bill;
import com.lanvozo.module_user.entity.BillDetails;
import com.lanvozo.module_user.entity.RechargeCard;
import com.lanvozo.module_user.presenter.BillPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/user/my_wallet")
public class MyWalletActivity extends BaseMVPActivity<BillPresenter> implements BillContract.View {

    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.cb_eye)
    CheckBox cbEye;
    @BindView(R2.id.et_custom)
    EditText etCustom;
    @BindView(R2.id.tv_recharge_inst)
    TextView tvRechargeInst;
    @BindView(R2.id.btn_recharge)
    Button btnRecharge;
    @BindView(R2.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R2.id.tv_recharge_desc)
    TextView tvRechargeDesc;

    /**
     * Holds the last card received; it is null until the first response, and the eye toggle does
     * nothing while it is null.
     */
    private RechargeCard walletCard;
    private RechargeAdapter rechargeAdapter;

    /**
     * Backing list shared with RechargeAdapter; it is cleared and refilled in place, so the
     * adapter keeps seeing the same list.
     */
    private final List<RechargeCard.FixedRechargeCardBean.CardItemsBean> cardItems = new ArrayList<>();

    private boolean isFirstLoad = true;
    /**
     * Starts false, so the balance shows as "****" until the eye box is checked.
     */
    private boolean balanceVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onRetry() {
        presenter.getRechargeCard();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleAndRightText(getString(R.string.my_purse), getString(R.string.bill));
        initBalanceListeners();
        initPriceList();
    }

    private void initPriceList() {
        rechargeAdapter = new RechargeAdapter(cardItems);
        // Three columns of presets, with 30 mm-units of spacing converted to pixels.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvPrice.setLayoutManager(gridLayoutManager);
        rvPrice.addItemDecoration(new GridItemSpacingDecoration(3,
                AutoSizeUtils.mm2px(this, 30), false));
        rvPrice.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RechargeCard.FixedRechargeCardBean.CardItemsBean cardItemsBean = cardItems.get(position);
                String rechargeAmount = cardItemsBean.getRechargeAmount();

                // Preset amounts are passed unformatted with mode "1", unlike custom amounts,
                // which are formatted and sent with mode "2".
                AppRouter.openPaymentSectionList(rechargeAmount, "1");


            }
        });
    }

    private void initBalanceListeners() {
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box before the card arrives changes nothing, so balanceVisible
                // stays false and a later showRechargeCard still masks the balance.
                if (walletCard != null) {
                    balanceVisible = isChecked;
                    tvBalance.setText(balanceVisible ?
                            BaseApplication.getCurrency() + walletCard.getBalance()
                            : "****");
                }
            }
        });
        // 设置充值监听
        etCustom.addTextChangedListener(amountWatcher);
    }

    private final TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String amountStr = s.toString();
            int length = amountStr.length();
            // A lone "." becomes "0."; editing the Editable here runs the watcher again with the
            // new text.
            if (length == 1 && ".".equals(amountStr)) {
                Editable editableText = etCustom.getEditableText();
                editableText.insert(0, "0");
                amountStr = editableText.toString();
            }
            // A leading zero on a whole number is dropped, so "05" becomes "5", while "0.5" keeps
            // its zero because it contains a point.
            if (amountStr.length() >= 2 && amountStr.startsWith("0") && !amountStr.contains(".")) {
                Editable editableText = etCustom.getEditableText();
                editableText.delete(0, 1);
                amountStr = editableText.toString();
            }
            double amount = DecimalUtils.toDouble(amountStr);
            // The button is enabled only when the text is non-empty and parses to more than zero.
            btnRecharge.setEnabled(s.length() > 0 && amount > 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            int index = str.indexOf(".");
            // Text with no point, or with a point at position 0, needs no trimming.
            if (index <= 0) return;

            // Keeps at most two decimals by deleting the third one. In "12.345" the point is at
            // index 2 and three decimals follow, so the character at index 5 is removed, giving
            // "12.34".
            if ((str.length() - index - 1) > 2) {
                s.delete(index + 3, index + 4);
            }
        }
    };

    @Override
    protected void onRightTextClick(TextView tvRight) {
        // The title's right-side text opens the bill list.
        AppRouter.openBillList();
    }

    @Override
    public void showBill(Bill entity) {

    }

    @Override
    public void showBillDetails(BillDetails entity) {

    }

    @Override
    public void showRechargeCard(RechargeCard entity) {
        if (entity == null) {
            return;
        }

        this.walletCard = entity;

        // The presets are cleared and the adapter is told at once, so an entity with no fixed card
        // leaves the grid empty.
        cardItems.clear();
        rechargeAdapter.notifyDataSetChanged();
        //余额
        tvBalance.setText(balanceVisible ?
                BaseApplication.getCurrency() + entity.getBalance()
                : "****");

        RechargeCard.FixedRechargeCardBean fixedRechargeCard = entity.getFixedRechargeCard();
        if (fixedRechargeCard != null) {
            String rechargeExplain = fixedRechargeCard.getRechargeExplain();//固定充值卡说明
            // The instruction title and its text are shown or hidden together, depending on the
            // explanation.
            if (TextUtils.isEmpty(rechargeExplain)) {
                tvRechargeInst.setVisibility(View.GONE);
                tvRechargeDesc.setVisibility(View.GONE);
            } else {
                tvRechargeInst.setVisibility(View.VISIBLE);
                tvRechargeDesc.setVisibility(View.VISIBLE);
                tvRechargeDesc.setText(rechargeExplain);
            }
            List<RechargeCard.FixedRechargeCardBean.CardItemsBean> fixedCardItems = fixedRechargeCard.getCardItems();
            if (fixedCardItems != null) {
                cardItems.addAll(fixedCardItems);
                rechargeAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void showLoading() {
        // The first request uses the full-page loading state; later ones, such as those from
        // onResume, use a dialog over the content.
        if (isFirstLoad) {
            super.showLoading();
        } else {
            showLoadingDialog();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {
        // Both loading styles end here, whichever one was shown.
        dismissLoadingDialog();
        showContent();
        isFirstLoad = false;
    }

    @Override
    public boolean useLightStatusBar() {
        return true;
    }

    @Override
    public void showError() {
        dismissLoadingDialog();
        super.showError();
    }

    public void onComplete() {

    }

    @Override
    public BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    protected void onDestroy() {
        // The watcher is detached before the activity is destroyed, so it no longer holds the
        // field.
        etCustom.removeTextChangedListener(amountWatcher);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the balance and presets are reloaded after leaving
        // for payment or the bill list.
        presenter.getRechargeCard();
    }

    @OnClick(R2.id.btn_recharge)
    public void rechargeClick() {
        String amountStr = etCustom.getText().toString().trim();
        // Only an empty field is rejected here; the button itself is enabled only for positive
        // amounts.
        if (TextUtils.isEmpty(amountStr)) {
            ToastUtils.showShortToast(getString(R.string.t_please_input_the_amount));
        } else {
            AppRouter.openPaymentSectionList(DecimalUtils.formatFixedTwo(amountStr), "2");
        }
    }
}
