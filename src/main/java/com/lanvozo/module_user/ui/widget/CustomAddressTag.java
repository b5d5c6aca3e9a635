/*
 * Shows one address tag that switches between an edit state, where an EditText takes the text and
 * the operate button reads add, and a display state, where a CheckBox shows the saved text and the
 * button reads editor. A tap on the operate button saves the trimmed text when editing, notifies
 * the ClickCallback, checks the box and flips the state. An internal watcher keeps the operate
 * button enabled only while the edit box holds text.
 */
package com.lanvozo.module_user.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_user.R;

/**
 * 设置常用地址标签
 */

public class CustomAddressTag extends LinearLayout implements View.OnClickListener {
    private EditText contentEdit;
    private TextView operateView;
    private CheckBox contentCheck;
    /**
     * Changes only when text is saved or setContent runs; typing alone leaves it as is, so
     * getContent returns the last saved text, or null before any.
     */
    private String content;
    /**
     * Starts true, though the label and visibility follow it only after setEditMode is called.
     */
    private boolean editMode = true;
    private ClickCallback callback;

    public CustomAddressTag(Context context) {
        this(context, null);
    }

    public CustomAddressTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAddressTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View tag = View.inflate(context, R.layout.custom_address_tag, null);
        contentEdit = tag.findViewById(R.id.et_content);
        contentCheck = tag.findViewById(R.id.cb_content);
        operateView = tag.findViewById(R.id.tv_operate);
        operateView.setOnClickListener(this);
        // The CheckBox toggles itself on click before the callback runs.
        contentCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onTagClick();
                }
            }
        });
        contentEdit.addTextChangedListener(textWatcher);
        addView(tag);
    }

    public void addTextWatcher(TextWatcher watcher){
        contentEdit.addTextChangedListener(watcher);
    }

    public boolean isChecked() {
        return contentCheck.isChecked();
    }

    public String getContent() {
        return content;
    }

    @Override
    public void onClick(View v) {
        if (editMode) { // 保存
            // E.g. "  Home " in the edit state saves "Home", checks the box and switches to
            // display; the next tap skips saving and returns to editing with the same text.
            String temp = contentEdit.getText().toString().trim();
            contentCheck.setText(temp);
            content = temp;
        }
        if (callback != null) {
            callback.onTagClick();
        }
        setChecked(true);
        setEditMode(!editMode);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView already registered the watcher for the first attach; remove first so it is
        // never registered twice.
        contentEdit.removeTextChangedListener(textWatcher);
        contentEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the internal watcher is removed; watchers added through addTextWatcher stay
        // registered.
        contentEdit.removeTextChangedListener(textWatcher);
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void setChecked(boolean checked) {
        contentCheck.setChecked(checked);
    }

    public void setContent(String content) {
        this.content = content;
        contentCheck.setText(content);
        // Setting the EditText text fires the internal watcher, so the operate button's enabled
        // state follows the new content; the mode does not change.
        contentEdit.setText(content);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        operateView.setText(DisplayUtils.getStringFromContext(getContext(), editMode ? R.string.add : R.string.editor));
        if (editMode) {
            contentCheck.setVisibility(View.GONE);
            contentEdit.setVisibility(View.VISIBLE);
        } else {
            contentCheck.setVisibility(View.VISIBLE);
            contentEdit.setVisibility(View.GONE);
        }
    }

    public interface ClickCallback {
        void onTagClick();
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enabled exactly when the text has at least one character.
            operateView.setEnabled(!TextUtils.isEmpty(s.toString()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
