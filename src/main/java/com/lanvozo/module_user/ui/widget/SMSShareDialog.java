/*
 * A dialog that previews a share text. When its send button is pressed, it opens an SMS composer
 * addressed to the contact's phone with that text as the body, then closes. The constructor only
 * stores the context, share info and contact. onCreate inflates and binds the layout and fills the
 * preview, and detaching clears the context and the bindings.
 */
package com.lanvozo.module_user.ui.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvozo.module_common.entity.ContactInfo;
import com.lanvozo.module_common.entity.ShareInfo;

import com.lanvozo.module_user.R;
import com.lanvozo.module_user.R2;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SMSShareDialog extends Dialog {
    @BindView(R2.id.tv_share_info)
    TextView tvShareInfo;
    /**
     * Set to null in onDetachedFromWindow, after which sendSms returns without doing anything.
     */
    private Context context;
    private ShareInfo shareInfo;
    private ContactInfo contactInfo;
    private Unbinder unbinder;

    public SMSShareDialog(Context context, ShareInfo shareInfo, ContactInfo contactInfo) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.shareInfo = shareInfo;
        this.contactInfo = contactInfo;
    }

    private void showShareInfo() {

        if (shareInfo != null) {
            tvShareInfo.setText(shareInfo.getTextContent());
        }
    }

    /**
     * Returns silently if the context, share info or contact is missing.
     */
    public void sendSms() {
        if (context == null) {
            return;
        }
        if (shareInfo == null) {
            return;
        }
        if (contactInfo == null) {
            return;
        }

        // An smsto: URI with an sms_body extra opens a composer with recipient and text filled in;
        // this code does not send the message itself.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" +contactInfo.phone))
                .putExtra("sms_body", shareInfo.getTextContent());
        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles the SMS intent.
        }

    }

    @OnClick(R2.id.btn_send)
    public void onClick(View view) {
        sendSms();
        // dismiss runs even when sendSms returned early.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(context, 906), LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(context, R.layout.dialog_sms_share, null);
        // Binding sets tvShareInfo, so showShareInfo must run after it.
        unbinder = ButterKnife.bind(this, view);

        setContentView(view, params);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));

        showShareInfo();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
