/*
 * A fixed-width dialog with close, cancel and start-scan buttons. Every button dismisses it, and
 * only start-scan then passes the click to the caller's listener if one was given.
 */
package com.lanvozo.module_user.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvozo.module_user.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ScanAddressErrDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private View.OnClickListener clickListener;

    /**
     * Only stores the arguments; the views are created in onCreate.
     */
    public ScanAddressErrDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.clickListener = clickListener;
    }

    private void bindViews() {

        ImageView closeButton = contentView.findViewById(R.id.iv_close);
        TextView cancelButton = contentView.findViewById(R.id.tv_cancel);
        TextView scanButton = contentView.findViewById(R.id.tv_start_scan);

        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // dismiss comes first for every button, so the listener runs after the dialog has started
        // closing.
        dismiss();
        if(view.getId() == R.id.tv_start_scan){
            if(clickListener != null){
                clickListener.onClick(view);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width comes from AutoSizeUtils.mm2px with 906; height wraps the content.
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 906), LinearLayout.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.dialog_scan_address_err, null);

        setContentView(contentView, params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));

        // bindViews must follow the inflate, because it looks up the buttons in contentView.
        bindViews();
    }
}
