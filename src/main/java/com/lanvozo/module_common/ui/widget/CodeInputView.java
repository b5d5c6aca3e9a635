/*
 * Six-box entry for a verification code. Typed text goes into a single EditText from the inflated
 * layout. onTextChanged copies each character into the matching box TextView and enables the box
 * that follows the last filled one. A tap on the cover view refocuses the EditText and opens the
 * keyboard. When the text reaches six characters, the registered InputCompletedListener receives
 * the trimmed text.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import com.lanvozo.module_common.R;

public class CodeInputView extends FrameLayout implements TextWatcher {
    /**
     * onTextChanged indexes boxes 0 to 5, so the layout's ll_input must hold at least this many
     * children, all of them TextViews; otherwise the casts or get(i) throw.
     */
    private static final int MAX_CODE_LENGTH = 6;

    private final List<TextView> codeTextViews = new ArrayList<>();
    private EditText editText;
    private CodeInputView.InputCompletedListener inputCompletedListener;

    public CodeInputView(@NonNull Context context) {
        this(context, null);
    }

    public CodeInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.code_input_layout, null);
        LinearLayout llInput = view.findViewById(R.id.ll_input);
        editText = view.findViewById(R.id.et_code);
        for (int i = 0; i < llInput.getChildCount(); i++) {
            TextView textView = (TextView) llInput.getChildAt(i);
            // Only the first box starts enabled; the others are enabled as the text reaches them
            // in onTextChanged.
            textView.setEnabled(i == 0);
            codeTextViews.add(textView);
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested at construction so that typing goes straight into the EditText. The
        // cover tap repeats this and also shows the keyboard.
        editText.requestFocus();
        editText.addTextChangedListener(this);
        addView(view);
        view.findViewById(R.id.cover).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                KeyboardUtils.showKeyboard(context, editText);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtils.debug("devtag", count + "");
        int length = s.length();
        // Fires on every change that leaves exactly six characters, before the boxes are updated.
        // Deleting to five characters and typing again fires it again, while a longer text does
        // not fire it.
        if (length == MAX_CODE_LENGTH && inputCompletedListener != null) {
            inputCompletedListener.onInputCompleted(editText.getText().toString().trim());
        }
        // Box i shows character i when that character exists and is blank otherwise. Box i+1 is
        // enabled when box i is filled and disabled when box i is empty. Example: with 2
        // characters, boxes 0 and 1 show them, box 2 is enabled as the next to fill, and boxes 3
        // to 5 are disabled. Box 0 is never disabled here.
        for (int i = 0; i < MAX_CODE_LENGTH; i++) {
            TextView textView = codeTextViews.get(i);
            if (i < length) {
                for (int j = 0; j < length; j++) {
                    if (i < MAX_CODE_LENGTH - 1) {
                        codeTextViews.get(i + 1).setEnabled(true);
                    }
                    textView.setText(String.valueOf(s.charAt(i)));
                }
            } else {
                textView.setText("");
                if (i < 5) {
                    codeTextViews.get(i + 1).setEnabled(false);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Takes effect on the next text change; passing null stops completion callbacks.
     */
    public void setInputCompletedListener(CodeInputView.InputCompletedListener listener) {
        this.inputCompletedListener = listener;
    }

    public interface InputCompletedListener {
        void onInputCompleted(String code);
    }
}
