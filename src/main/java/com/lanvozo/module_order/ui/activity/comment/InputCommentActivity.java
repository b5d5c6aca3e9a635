/*
 * Shows the comment-input layout as a full-width, content-high window pinned to the bottom of the
 * screen, with the title bar hidden.
 */
package com.lanvozo.module_order.ui.activity.comment;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanvozo.module_common.base.BaseActivity;

import com.lanvozo.module_order.R;

/**
 * Only layout and window setup; there is no input handling here.
 */
public class InputCommentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_comment;
    }

    @Override
    public boolean isKeyboardEnabled() {
        return true;
    }

    @Override
    public void inflateContent() {
        getTitleContainer().setVisibility(View.GONE);
        // ADJUST_PAN shifts the window so the keyboard does not cover the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Full width and only as tall as its content, so only the input strip is shown.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

}
