/*
 * Shows a list of coupons in a RecyclerView above a single go button. The button text depends on
 * canReceive. Pressing it calls the optional listener first and then closes the dialog. On detach,
 * the stored context and listener are dropped. On focus, the decor view is laid out again if it
 * has no size yet.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.R;

import com.lanvozo.module_common.adapter.CouponDialogAdapter;
import com.lanvozo.module_common.entity.coupon.CouponInfo;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 优惠券对话框
 */
public class CouponDialog extends Dialog {

    private Context context;
    private View dialogView;
    private TextView goButton;
    private RecyclerView recyclerView;
    /**
     * Handed to the adapter as given; the dialog keeps no copy of its own.
     */
    private List<CouponInfo.RecordsBean> coupons;
    private CouponDialogAdapter couponAdapter;
    private OnGoClickListener clickCallback;
    private boolean canReceive;

    public CouponDialog(Context context, List<CouponInfo.RecordsBean> coupons, boolean canReceive) {
        super(context, R.style.CouponDialog);
        this.context = context;
        this.coupons = coupons;
        this.canReceive = canReceive;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CouponDialog setOnGoClickListener(OnGoClickListener listener) {
        this.clickCallback = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is 1002 converted to pixels by AutoSizeUtils, and the height wraps the
        // content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 1002), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogView = View.inflate(context, R.layout.coupon_dialog_layout, null);
        setContentView(dialogView, layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        bindViews();
        // Both bind methods read dialogView, so they must follow setContentView.
        bindClickListener();
    }

    private void bindViews() {
        goButton = dialogView.findViewById(R.id.tv_go);
        // Picks between the get and to_see string resources once, when the dialog is first built.
        goButton.setText(canReceive ? R.string.get : R.string.to_see);
        recyclerView = dialogView.findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Items are separated vertically by a transparent gap of 21 converted by AutoSizeUtils.
        recyclerView.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL,
                context.getResources().getColor(R.color.transparent),
                AutoSizeUtils.mm2px(getContext(), 21)));
        couponAdapter = new CouponDialogAdapter(coupons, context);
        couponAdapter.openLoadAnimation();
        recyclerView.setAdapter(couponAdapter);
    }

    private void bindClickListener() {
        // The callback runs before dismiss, so it still sees the dialog as showing.
        goButton.setOnClickListener(v -> {
            if (clickCallback != null) {
                clickCallback.onGoClick();
            }
            // Guards against dismissing a dialog that is no longer on screen.
            if (isShowing()) {
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this, a second onCreate would call mm2px and View.inflate with a null context.
        context = null;
        clickCallback = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        // When the window gains focus with a zero width or height, a new layout pass is requested
        // so the content gets measured.
        if (hasFocus && window != null) {
            View decor = window.getDecorView();
            if (decor.getHeight() == 0 || decor.getWidth() == 0) {
                decor.requestLayout();
            }
        }
    }

    public interface OnGoClickListener {
        void onGoClick();
    }

    public interface OnCloseListener {
        void onClose();
    }
}
