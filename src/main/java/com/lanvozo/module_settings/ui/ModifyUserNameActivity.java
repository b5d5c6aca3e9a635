/*
 * Edits the user's nickname or username, chosen by the injected isNickname flag, starting from the
 * injected name. The title, the prefilled text and a delete icon that tracks whether the field is
 * empty are set up in inflateContent. Tapping the right-hand "done" text validates the trimmed
 * input and sends it under "nickname" or "username" through UserServiceRouter. On success it posts
 * a "refresh_user_info" event and closes; on error it only hides the loading dialog.
 */
package com.lanvozo.module_settings.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IUserService;
import com.lanvozo.module_common.api.ext.UserServiceRouter;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.UserInfo;
import com.lanvozo.module_common.utils.InputLimitWatcher;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_settings.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/settings/modify_user_name")
public class ModifyUserNameActivity extends BaseActivity {
    /**
     * These fields are package-visible because the generated ARouter injector assigns them
     * directly.
     */
    @Autowired(name = "name")
    String name;

    @BindView(3019)
    EditText etName;
    @BindView(3107)
    ImageView ivDelete;
    @Autowired(name = "is_nickname")
    boolean isNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_name;
    }

    @Override
    public void inflateContent() {
        // isNickname selects between the two title strings; the right-hand text is always "done".
        setTitleAndRightText(getString(isNickname ? R.string.modify_nickname : R.string.modify_user_name), getString(R.string.done));
        setupInput();
    }

    private void setupInput() {
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
        // 输入限制
        etName.addTextChangedListener(new InputLimitWatcher());
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher is attached after the prefill, so the icon's state before the first
                // edit comes from the layout.
                ivDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    protected void onRightTextClick(TextView view) {
        if (isNameValid()) {
            updateUserName(etName.getText().toString().trim());
        } else {
            ToastUtils.showShortToast(getString(R.string.characters_limit));
        }
    }

    /**
     * Counts UTF-16 chars after trimming, so " a " gives length 1 and fails. Lengths 2 through 30
     * pass, and 31 fails.
     */
    private boolean isNameValid() {
        String newName = etName.getText().toString().trim();
        return newName.length() >= 2 && newName.length() <= 30;
    }


    private void updateUserName(String newName) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // Only one key is sent, so a single request never updates both fields.
        params.put(isNickname ? "nickname" : "username", newName);
        UserServiceRouter.updateUserInfo(params, new IUserService.UserCallback<UserInfo>() {

            @Override
            public void onSuccess(UserInfo userInfo, int code) {
                dismissLoadingDialog();
                // Subscribers listening for "refresh_user_info" reload user data before this
                // screen closes.
                EventBus.getDefault().post(new MessageEvent("refresh_user_info"));
                ModifyUserNameActivity.this.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                // No message is shown here, so the screen stays open with the typed text for
                // another try.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Clearing the text fires the watcher, which hides the delete icon.
     */
    @OnClick(3107)
    public void deleteClick() {
        etName.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserServiceRouter.logout();
    }

}
