/*
 * Shows an update prompt for an AppVersion. onCreate inflates and sizes the layout, then bindViews
 * fills in the version label and change log and bindClickListeners wires the two buttons. When the
 * version's update flag is 1, the cancel button is hidden and a forced-update tip appears. In that
 * case the dialog can no longer be closed by back press or an outside touch. Tapping update hands
 * the download URL to whatever activity handles a view intent, and the dialog itself stays open.
 */
package com.lanvozo.module_common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvozo.module_common.entity.AppVersion;

import com.lanvozo.module_common.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * app更新提示
 */
public class AppUpdateDialog extends Dialog implements View.OnClickListener {


    /**
     * May be null. bindViews then leaves the layout's default texts, and onClick ignores the
     * update button.
     */
    private AppVersion version;
    private View dialogView;
    private TextView versionView;
    private TextView updateLogView;
    private TextView cancelButton;
    private TextView updateButton;
    private TextView forceUpdateTip;
    private Context context;

    public AppUpdateDialog(Context context, AppVersion version) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.version = version;
    }

    private void bindViews() {
        /*** 版本号 */
        versionView = dialogView.findViewById(R.id.tv_version);
        /**更新的内容*/
        updateLogView = dialogView.findViewById(R.id.tv_update_log);
        /** 取消 */
        cancelButton = dialogView.findViewById(R.id.tv_cancel);
        /** 更新 */
        updateButton = dialogView.findViewById(R.id.tv_update);

        /**  强制更新提示 */
        forceUpdateTip = dialogView.findViewById(R.id.tv_force_update_tip);

        if (version != null) {
            // The version is prefixed with V, so a version of 2.3.1 shows as V2.3.1.
            versionView.setText("V" + version.getVersion());
            updateLogView.setText(version.getRemark());
            // 强制更新
            if (1 == version.getIsUpdate()) {
                // These forced-update settings run inside onCreate after its setCancelable(true)
                // and setCanceledOnTouchOutside(true), so they override them.
                cancelButton.setVisibility(View.GONE);
                forceUpdateTip.setVisibility(View.VISIBLE);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
            }
        }

    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    /***
     * 跳转到浏览器打开下载地址
     */
    public void openUrl(String url) {
        // Builds a generic view intent for the parsed URL and starts it from getContext().
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel button dismisses; the update button leaves the dialog showing while the
        // browser opens.
        if (id == R.id.tv_cancel) {
            dismiss(); // 取消

        } else if (id == R.id.tv_update) {
            //  到下载地址
            if (version != null && !TextUtils.isEmpty(version.getUrl()))
                openUrl(version.getUrl());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is 906 converted to pixels by AutoSizeUtils, and the height wraps the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 906), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogView = View.inflate(context, R.layout.app_update_dialog, null);
        setContentView(dialogView, layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // A transparent window background lets only the inflated layout's own shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // bindViews must run after setContentView because it looks views up in dialogView.
        // bindClickListeners must run after bindViews because it uses the buttons found there.
        bindViews();
        bindClickListeners();
    }

    @Override
    public void show() {
        // Only forwards to Dialog.show, which runs onCreate the first time the dialog is
        // displayed.
        super.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The Context is dropped on detach. openUrl uses the dialog's own context instead.
        context = null;
    }
}
