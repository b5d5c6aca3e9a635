/*
 * Builds a wrap-content popup with a close icon and a start-scan button. The close icon only
 * dismisses the popup. The start-scan button dismisses it first, then passes the click to the
 * caller's listener if one was given.
 */
package com.lanvozo.module_user.ui.widget;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanvozo.module_user.R;

public class AddressTipPopup extends PopupWindow {

    public AddressTipPopup(Context context, View.OnClickListener clickListener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_user_address_tip, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener((v) -> dismiss());
        contentView.findViewById(R.id.tv_start_scan).setOnClickListener((v)->{
            dismiss();
            if(clickListener !=null){
                clickListener.onClick(v);
            }
        });
        setContentView(contentView);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside or the back key close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }
}
