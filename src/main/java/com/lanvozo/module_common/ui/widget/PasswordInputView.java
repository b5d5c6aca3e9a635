/*
 * A six-digit password entry box. A hidden EditText takes the typing, and a TextWatcher copies
 * each character into a row of TextViews that draw it as a dot. Each filled position enables the
 * one after it. When the text reaches six characters, the listener gets the trimmed text. Tapping
 * the cover view focuses the EditText and opens the soft keyboard.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.R;

import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PasswordInputView extends FrameLayout implements TextWatcher {

    /**
     * onTextChanged reads exactly this many digit views, so ll_input must have at least six
     * children. The completion listener fires only at exactly this length.
     */
    private final static int passwordLength = 6;
    private EditText editText; //输入框
    private final List<TextView> digitViews = new ArrayList<>(); //输入框位置
    private OnInputCompletedListener inputCompletedListener; //完成输入事件

    public PasswordInputView(@NonNull Context context) {
        this(context, null);
    }

    public PasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // 1、加载布局文件
        View v = inflate(context, R.layout.password_input_layout, null);

        // 2、获取控件
        LinearLayout inputLayout = v.findViewById(R.id.ll_input);
        editText = v.findViewById(R.id.et_code);

        // 3、获取布局文件中的每个输入框控件
        for (int i = 0; i < inputLayout.getChildCount(); i++) {
            // Every child of ll_input is cast to TextView, so the layout may hold only TextViews
            // there.
            TextView t = (TextView) inputLayout.getChildAt(i);
            t.setTransformationMethod(new DotTransformationMethod());
            // Only the first position starts enabled; onTextChanged enables the later ones as
            // characters arrive.
            t.setEnabled(i == 0); //第一个位置默认输入数字，其余为不可使用状态
            digitViews.add(t);
        }

        // 4、让他获取焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // onTextChanged is the only callback that does anything; the other two are empty.
        editText.addTextChangedListener(this); //遍历输入的数字，在digitViews 对应输入

        // 5、添加布局到View 上
        addView(v);
        // 6、点击遮罩时获取焦点并弹出软键盘
        v.findViewById(R.id.cover).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                KeyboardUtils.showSoftInput(context, editText);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        // i2 is the count of characters just added.
        LogUtils.debug("devuser",""+i2);

        int length = s.length();
        // This fires on every change that leaves exactly six characters. It runs before the digit
        // views below are refreshed.
        if(length == passwordLength) {
            if(inputCompletedListener != null) {
                inputCompletedListener.onInputCompleted(editText.getText().toString().trim());
            }
        }
        // Example: with the text "123", positions 0 to 2 show those characters and positions 1 to
        // 3 become enabled. Positions 3 to 5 are cleared, and positions 4 and 5 are disabled.
        // Position 0 is never disabled.
        for(int i3=0; i3<passwordLength; i3++) {
            final TextView view = digitViews.get(i3);
            // 已输入的位置显示对应字符，并启用下一位置
            if(i3 < length) {
                for(int i4=0; i4<length; i4++) {
                    if(i3 < passwordLength -1) {
                        // 启用下一位置的 TextView
                        digitViews.get(i3+1).setEnabled(true);
                    }
                    // The TextView holds the real character; the DotTransformationMethod set in
                    // initView only changes how it is drawn.
                    view.setText(String.valueOf(s.charAt(i3)));
                }
            } else {
                view.setText("");
                if(i3 < passwordLength -1) {
                    digitViews.get(i3+1).setEnabled(false);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Gives callers the EditText that holds the real input, for example to read or clear it.
     */
    public EditText getEditText() {
        return editText;
    }

    public void setInputCompletedListener(OnInputCompletedListener inputCompletedListener) {
        this.inputCompletedListener = inputCompletedListener;
    }

    // 输入完成监听
    public interface OnInputCompletedListener {

        /**
         * 输入内容完成
         *
         * @param input 输入的密码
         */
        void onInputCompleted(String input);
    }

    // 将输入内容显示为圆点
    private static class DotTransformationMethod extends PasswordTransformationMethod {
        /**
         * 格式化字符抽象方法，source为变化前的字符，view为要变化字符的View
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // Wraps the platform password transformation so that every character is drawn as the
            // dot below.
            return new MaskedCharSequence(super.getTransformation(source, view));
        }

        private static class MaskedCharSequence implements CharSequence {

            private CharSequence source;

            public MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            /***** 显示每一位为 ● ******/
            @Override
            public char charAt(int index) {
                return '\u25CF';
            }

            @Override
            public int length() {
                // Keeps the source's length so that the view draws one dot per character.
                return source.length();
            }

            @NonNull
            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }
}
