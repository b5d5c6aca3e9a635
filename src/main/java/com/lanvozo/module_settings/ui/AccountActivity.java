/*
 * Account screen that only supplies its layout; inflateContent binds or fills nothing.
 */
package com.lanvozo.module_settings.ui;

import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_settings.R;

public class AccountActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void inflateContent() {

    }
}
