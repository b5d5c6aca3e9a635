/*
 * Dialog that shows a group-buy order's paid amount, how many people are still needed and a
 * countdown to the group's end. Its actions share through a listener callback, copy the share
 * link, or copy the link joined to the share text. It registers itself on the owner's lifecycle,
 * so ON_DESTROY resets the countdown and drops the context. onCreate sizes and inflates the layout
 * before setupViews fills it, and any of the three actions then dismisses the dialog.
 */
package com.lanvozo.module_order.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.group.GroupShareInfo;
import com.lanvozo.module_common.ui.widget.TextCountDownTimer;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_common.utils.TimeUtils;
import com.lanvozo.module_common.utils.ToastUtils;

import com.lanvozo.module_order.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description 拼团订单分享dialog
 */
public class GroupOrderShareDialog extends Dialog implements View.OnClickListener, LifecycleObserver {

    private View rootView;
    private Context context;
    /**
     * Read when the views are filled and when copying, so it supplies the amount, headcount, end
     * time, URL and share text.
     */
    private final GroupShareInfo shareInfo;
    private TextCountDownTimer countDownTimer;
    private GroupOrderShareDialog.OnShareListener shareListener;

    public interface OnShareListener {
        void onShare();
    }

    /**
     * The observer is added at construction, so the owner's ON_DESTROY reaches destroy even if the
     * dialog was never shown.
     */
    public GroupOrderShareDialog(Context context, LifecycleOwner lifecycleOwner, GroupShareInfo shareInfo, GroupOrderShareDialog.OnShareListener shareListener) {
        super(context, R.style.CouponDialog);
        this.context = context;
        this.shareInfo = shareInfo;
        this.shareListener = shareListener;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    private void setupViews() {
        TextView payPrice = rootView.findViewById(R.id.pay_price);
        TextView remainingPerson = rootView.findViewById(R.id.remaining_person);
        TextView remainingTime = rootView.findViewById(R.id.remaining_time);
        View llFacebook = rootView.findViewById(R.id.ll_facebook);
        View copyLink = rootView.findViewById(R.id.ll_copy_link);
        View copyContent = rootView.findViewById(R.id.ll_copy_content);

        llFacebook.setOnClickListener(this);
        copyLink.setOnClickListener(this);
        copyContent.setOnClickListener(this);

        payPrice.setText(String.format(getContext().getResources().getString(R.string.has_been_paid_amount), BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(
                shareInfo.getPayAmount()))));
        remainingPerson.setText(String.format(getContext().getResources().getString(R.string.group_buy_diff_count_successful), shareInfo.getDiffHeadcount()));
        // The timer is created once and reused; calling setupViews again only restarts it.
        if (countDownTimer == null) {
            countDownTimer = new TextCountDownTimer(remainingTime, TimeUtils.calcRemainingTime(shareInfo.getEndTime(), 1));
        }
        countDownTimer.start();
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Drops the context reference and stops the countdown when the owner is destroyed.
        context = null;
        if (countDownTimer != null) {
            countDownTimer.reset();
            countDownTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_facebook) {
            // Facebook
            if (shareListener != null) {
                shareListener.onShare();
            }
        } else if (v.getId() == R.id.ll_copy_link) {
            // 复制链接
            ScreenUtils.copyToClipboard(context, shareInfo.getUrl());
            ToastUtils.showShortToast(context.getString(R.string.t_copied_to_clipboard));
        } else if (v.getId() == R.id.ll_copy_content) {
            // 复制文案
            ScreenUtils.copyToClipboard(context, shareInfo.getUrl() + "&" + shareInfo.getShareIntroduction());
            ToastUtils.showShortToast(context.getString(R.string.t_copied_to_clipboard));
        }
        // Every tap on a handled view closes the dialog, whichever action ran.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width is 1000 in AutoSize mm units converted to pixels, and the height wraps the
        // content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 1000), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView = View.inflate(context, R.layout.group_order_share_dialog_layout, null);
        setContentView(rootView, params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));

        // setupViews needs rootView, so it runs after inflation.
        setupViews();
    }

}
