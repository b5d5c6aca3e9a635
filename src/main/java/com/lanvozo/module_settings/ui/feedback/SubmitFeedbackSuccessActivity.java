/*
 * Confirmation screen shown after feedback is saved. It reuses the bind-success layout, sets the
 * feedback title, description and button texts, and closes when the button is tapped.
 */
package com.lanvozo.module_settings.ui.feedback;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;

import com.lanvozo.module_settings.R;

@Route(path = "/settings/submit_feedback_success")
public class SubmitFeedbackSuccessActivity extends BaseActivity {

    @BindView(2905)
    Button button;
    @BindView(3572)
    TextView tvDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_success;
    }

    @Override
    public void inflateContent() {
        setTitleText(getString(R.string.feedback));
        button.setText(R.string.i_know);
        tvDesc.setText(R.string.feedback_success);
    }


    @OnClick(2905)
    public void next() {
        // Closing reveals whatever screen is beneath, since the feedback form has already finished
        // itself.
        finish();
    }
}
