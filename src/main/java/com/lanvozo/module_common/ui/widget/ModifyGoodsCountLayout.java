/*
 * A quantity stepper with minus and plus buttons around a number field, held between minCount and
 * maxCount. A TextWatcher keeps the count field in step with the field text. updateButtons enables
 * and dims the buttons from the count and the limits. Button taps change the count by one, report
 * it to the CountChangeListener and write it back through setCount. Pressing done on the keyboard
 * clamps the typed value and reports it through onAdd. When the field is not editable, a cover
 * view sits over it and sends taps to the NumberClickListener.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lanvozo.module_common.R;

import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.KeyboardUtils;

public class ModifyGoodsCountLayout extends LinearLayout implements View.OnClickListener {

    /**
     * The watcher keeps this in step with the field text, so it can be outside the limits while
     * the user is typing.
     */
    private int count;
    /**
     * Until setMinCount and setMaxCount are called, the range runs from zero with no practical
     * upper limit.
     */
    private int maxCount = Integer.MAX_VALUE;
    private int minCount = 0;
    private EditText countEdit;
    private CountChangeListener countChangeListener;
    private View reduceView;
    private View addView;
    /**
     * Read from attributes. editable defaults to true. A layout_size of 0, the default, picks the
     * big layout, and any other value picks the small one.
     */
    private boolean editable;
    private int layoutSize;
    private View rootView;
    private View coverView;
    private NumberClickListener numberClickListener;

    public interface CountChangeListener {
        void onReduce(int count);

        void onAdd(int count);
    }

    public interface NumberClickListener {
        void onNumberClick(int number);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every text change reparses the count and refreshes the buttons, including changes
            // made by setCount and getCount.
            ModifyGoodsCountLayout.this.count = DecimalUtils.toInt(s.toString().trim());
            updateButtons();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 构造函数
     *
     * @param context
     */
    public ModifyGoodsCountLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public ModifyGoodsCountLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public ModifyGoodsCountLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ModifyGoodsCountLayout);
        editable = ta.getBoolean(R.styleable.ModifyGoodsCountLayout_editable, true);
        layoutSize = ta.getInt(R.styleable.ModifyGoodsCountLayout_layout_size, 0);
        ta.recycle();
        initView(context);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, layoutSize == 0 ? R.layout.goods_count_plus_sub_big_layout : R.layout.goods_count_plus_sub_layout, null);
        coverView = rootView.findViewById(R.id.cover);
        reduceView = rootView.findViewById(R.id.tv_reduce);
        // The minus button starts dimmed because count starts at 0, equal to the default minimum,
        // and updateButtons has not run yet.
        reduceView.setAlpha(.5f);
        addView = rootView.findViewById(R.id.tv_add);
        countEdit = rootView.findViewById(R.id.tv_count);
        countEdit.setEnabled(editable);
        // When not editable, the field is disabled and the cover is shown to catch taps for the
        // NumberClickListener.
        coverView.setVisibility(editable ? GONE : VISIBLE);
        reduceView.setOnClickListener(this);
        addView.setOnClickListener(this);
        coverView.setOnClickListener(this);
        countEdit.addTextChangedListener(textWatcher);
        countEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String trim = countEdit.getText().toString().trim();
                // Without a CountChangeListener, the done key is still consumed, but the value is
                // neither clamped nor reported.
                if (countChangeListener != null) {
                    int count = DecimalUtils.toInt(trim);
                    // With maxCount 10 and 15 typed, setCount(10) rewrites the field, the field is
                    // read again as 10, and onAdd(10) reports it. A value below minCount is raised
                    // the same way.
                    if (count > maxCount) {
                        setCount(maxCount);
                    }
                    if (count < minCount) {
                        setCount(minCount);
                    }
                    count = DecimalUtils.toInt(countEdit.getText().toString().trim());
                    setCount(count);
                    // A typed value is always reported through onAdd, even when it is lower than
                    // the previous count.
                    countChangeListener.onAdd(count);
                    countEdit.clearFocus();
                    KeyboardUtils.hideKeyboard(context, countEdit);
                }
                return true;
            }
            return false;
        });
        addView(rootView);
    }

    private void updateButtons() {
        // Equal limits pin the count, so both buttons are disabled. Otherwise, a count at or below
        // the minimum disables minus, and a count at or above the maximum disables plus. Disabled
        // buttons are drawn at half alpha.
        if (count == minCount && count == maxCount) {
            reduceView.setEnabled(false);
            addView.setEnabled(false);
            reduceView.setAlpha(.5f);
            addView.setAlpha(.5f);
        } else {
            if (count <= minCount) {
                reduceView.setEnabled(false);
                addView.setEnabled(true);
                reduceView.setAlpha(.5f);
                addView.setAlpha(1);
            } else if (count >= maxCount) {
                reduceView.setEnabled(true);
                addView.setEnabled(false);
                reduceView.setAlpha(1);
                addView.setAlpha(.5f);
            } else {
                reduceView.setEnabled(true);
                addView.setEnabled(true);
                reduceView.setAlpha(1);
                addView.setAlpha(1);
            }
        }
    }

    public void focusInput() {
        if (rootView != null) {
            rootView.requestFocus();
        }
    }


    /**
     * 获取count
     *
     * @return count
     */
    public int getCount() {
        // Reading has side effects. The field is reparsed, any value of 0 or below becomes 1
        // regardless of minCount, and the result is written back, which fires the watcher.
        count = DecimalUtils.toInt(countEdit.getText().toString().trim());
        if (count <= 0) {
            count = 1;
        }
        countEdit.setText(String.valueOf(count));
        return count;
    }

    /**
     * 获取maxCount
     *
     * @return maxCount
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 获取minCount
     *
     * @return minCount
     */
    public int getMinCount() {
        return minCount;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reduce) {
            // With minCount 1 and count 1, minus gives 0, which fails the check, so the count is
            // set back to 1 and no callback fires. setCount then rewrites the field in either
            // case.
            count--;
            if (count >= minCount) {
                if (countChangeListener != null) {
                    countChangeListener.onReduce(count);
                }
            } else {
                count = minCount;
            }
        } else if (v.getId() == R.id.tv_add) {
            // Plus works the same way against maxCount and reports through onAdd.
            count++;
            if (count <= maxCount) {
                if (countChangeListener != null) {
                    countChangeListener.onAdd(count);
                }
            } else {
                count = maxCount;
            }
        } else {
            // Cover taps report the current count but leave it and the field unchanged, which is
            // why this branch returns before setCount.
            if (v.getId() == R.id.cover) {
                if (numberClickListener != null) {
                    numberClickListener.onNumberClick(count);
                }
            }
            return;
        }
        setCount(count);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the watcher first keeps it registered only once, since initView already added
        // it and the view may be attached more than once.
        countEdit.removeTextChangedListener(textWatcher);
        countEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While the view is detached, text changes no longer update the count or the buttons.
        countEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * 设置count
     *
     * @param count
     */
    public void setCount(int count) {
        // Setting the field text also fires the watcher, which reparses the same value, and
        // updateButtons then runs once more.
        this.count = count;
        countEdit.setText(String.valueOf(count));
        updateButtons();
    }

    /**
     * 设置maxCount
     *
     * @param maxCount
     */
    public void setMaxCount(int maxCount) {
        // Changing a limit does not clamp the current count; it only refreshes the buttons.
        this.maxCount = maxCount;
        updateButtons();
    }

    /**
     * 设置minCount
     *
     * @param minCount
     */
    public void setMinCount(int minCount) {
        this.minCount = minCount;
        updateButtons();
    }

    /**
     * 设置setOnClickListener
     *
     * @param countChangeListener
     */
    public void setOnClickListener(CountChangeListener countChangeListener) {
        // Only sets the count listener. It overloads rather than overrides View's
        // setOnClickListener, so the view's own click handling is unaffected.
        this.countChangeListener = countChangeListener;
    }

    public void setOnNumberClickListener(NumberClickListener listener) {
        numberClickListener = listener;
    }
}
