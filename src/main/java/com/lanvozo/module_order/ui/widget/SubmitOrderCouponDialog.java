/*
 * Shows a bottom sheet of order coupons and, on confirm, posts the coupon list back through
 * EventBus. onCreate registers on EventBus, has ARouter fill couponService and reads the coupons
 * and order price from the arguments. onCreateDialog then inflates the sheet, and setupViews wires
 * the list, the close icon and the confirm button. Confirm adds up the subtract amounts of coupons
 * marked selected and keeps the sheet open while that total reaches the price. onDestroyView
 * releases couponService and unregisters from EventBus, undoing onCreate.
 */
package com.lanvozo.module_order.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_order.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.StoreSaleInfoListBean.DeliveryTypeSkuItemMapBean.OrderCouponsListBean;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_order.adapter.SubmitOrderCouponAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交订单优惠券选择弹窗
 */
public class SubmitOrderCouponDialog extends BottomSheetDialogFragment implements View.OnClickListener{

    /**
     * Filled by ARouter in onCreate; it is package-private so the injector in this package can
     * assign it, and onDestroyView calls release on it.
     */
    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;

    private View dialogView;

    private ProgressBar progressBar; // 进度条
    private Button confirmButton; // 确定按钮
    private ImageView closeButton; // 关闭弹窗按钮

    private SubmitOrderCouponAdapter couponAdapter; // 优惠券列表Adapter
    private RecyclerView couponRecyclerView; // 优惠券列表

    private List<OrderCouponsListBean> coupons = new ArrayList<>();
    /**
     * Order total that the chosen discounts are checked against; replaced in onCreate by the price
     * argument.
     */
    private BigDecimal price = BigDecimal.ZERO;


    @Override
    public void onClick(View v) {
        // Unlike dismiss, dismissAllowingStateLoss does not throw when the host state is already
        // saved.
        if (v.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        BottomSheetBehavior mBehavior = dialog.getBehavior();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        dialogView = View.inflate(getContext(), R.layout.dialog_goods_detail_coupon, null);
        setupViews();

        dialog.setContentView(dialogView);
        return dialog;
    }

    private void setupViews() {

        progressBar = dialogView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(true);

        confirmButton = dialogView.findViewById(R.id.btn_confirm);
        confirmButton.setVisibility(View.VISIBLE);

        closeButton = dialogView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        couponRecyclerView = dialogView.findViewById(R.id.rv_coupon);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new SubmitOrderCouponAdapter(coupons,getContext());
        // A 30 mm blank footer leaves room below the last coupon; mm2px converts the AutoSize unit
        // to pixels.
        View footerView = createFooterSpacer(30);
        couponAdapter.addFooterView(footerView);
        // Only the iv_more child toggles the expand flag, and notifyItemChanged then redraws that
        // row; position indexes coupons, so the list must follow the adapter's order.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderCouponsListBean bean = coupons.get(position);
            if (view.getId() == R.id.iv_more) {
                bean.setExpand(!bean.isExpand());
                adapter.notifyItemChanged(position);
            }
        });
        // The divider is transparent, so it only adds 30 mm of spacing between coupons.
        couponRecyclerView.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL, getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(getContext(), 30.0F)));
        couponRecyclerView.setAdapter(couponAdapter);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (couponAdapter != null){

                    BigDecimal subtractAmount = BigDecimal.ZERO;
                    for (OrderCouponsListBean couponsListBean : couponAdapter.getData()) {

                        // isSelected is a string flag in which only "1" counts; comparing from the
                        // literal side also handles a null flag.
                        if ("1".equals(couponsListBean.getIsSelected())) {
                            subtractAmount = subtractAmount.add(new BigDecimal(couponsListBean.getSubtractAmount()));
                        }
                    }
                    // Example with a price of 100: selected amounts of 30 and 70 total 100, so the
                    // toast shows and the sheet stays open; 30 and 60 total 90, so confirm goes
                    // through.
                    if (subtractAmount.compareTo(price) >= 0){
                        ToastUtils.showLongToast(getString(R.string.errorr_goods_reduce_description));
                        return;
                    }


                    // Subscribers match on the "update_checked_coupon" tag, and the coupons list
                    // itself is posted, carrying each item's current flags.
                    EventBus.getDefault().post(new MessageEvent("update_checked_coupon",coupons));
                    dismissAllowingStateLoss();
                }
            }
        });

    }

    private void notifyHostActivityPrimary() {
        // The host must be a BaseActivity or the cast throws; when the fragment is detached,
        // getActivity returns null and the call does nothing.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.showLoadingDialog();
        }
    }

    private void notifyHostActivitySecondary() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.dismissLoadingDialog();
        }
    }

    /**
     * The price travels as a string and must parse as a decimal number, because onCreate passes it
     * to new BigDecimal, which throws NumberFormatException otherwise.
     */
    public static SubmitOrderCouponDialog newInstance(ArrayList<OrderCouponsListBean> coupons,String price) {
        SubmitOrderCouponDialog fragment = new SubmitOrderCouponDialog();
        Bundle args = new Bundle();
        args.putSerializable("coupon_list", coupons);
        args.putString("price", price);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建列表底部留白
     * @param mm 高度
     * @return 留白View
     */
    private View createFooterSpacer(int mm) {
        View footerView = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.mm2px(getContext(), mm));
        footerView.setLayoutParams(layoutParams);
        return footerView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the dialog exists, and onDestroyView undoes it.
        registerEventBus();
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);  // 设置dialogStytle

        ARouter.getInstance().inject(this);

        // Needs the arguments set by newInstance; the unchecked cast assumes the serialized list
        // holds OrderCouponsListBean items.
        coupons = (List<OrderCouponsListBean>) getArguments().getSerializable("coupon_list");
        price = new BigDecimal(getArguments().getString("price"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        couponService.release();
        unregisterEventBus();
    }

    public void registerEventBus(){
        // EventBus throws if the same object registers twice, so this check lets the method be
        // called more than once.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
    }


}
