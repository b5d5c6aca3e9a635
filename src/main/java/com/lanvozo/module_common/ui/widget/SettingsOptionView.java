/*
 * A settings row with a main text, an optional sub text, an icon, a divider and a next arrow. The
 * constructor reads the XML attributes into fields once. initView then applies those fields to the
 * inflated layout, and the public setters change the views afterwards.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.R;

public class SettingsOptionView extends FrameLayout {
	private TextView mainTextView;
	private TextView subTextView;
	private View divider;
	private ImageView icon;
	private ImageView nextIcon;

	private String mainText;
	private String subText;
	private boolean showDivider;
	private int iconRes;
	private boolean showNext;
	private OnIconClickListener iconClickListener;

	public SettingsOptionView(@NonNull Context context) {
		this(context, null);
	}

	public SettingsOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SettingsOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Defaults: the divider is hidden, the next arrow is shown, and iconRes is 0 when no icon
		// is given, which hides the icon. A missing text attribute comes back as null.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsOptionView);
		mainText = typedArray.getString(R.styleable.SettingsOptionView_mainText);
		subText = typedArray.getString(R.styleable.SettingsOptionView_subText);
		showDivider = typedArray.getBoolean(R.styleable.SettingsOptionView_showDividerX, false);
		iconRes = typedArray.getResourceId(R.styleable.SettingsOptionView_iconX, 0);
		showNext = typedArray.getBoolean(R.styleable.SettingsOptionView_showNext, true);
		typedArray.recycle();

		// This must run after the attributes are read, because initView applies those fields to
		// the views.
		initView(context);
	}

	private void initView(Context context) {
		View v = inflate(context, R.layout.settings_option_view, null);
		addView(v);
		mainTextView = v.findViewById(R.id.tv_main_text);
		subTextView = v.findViewById(R.id.tv_sub_text);
		divider = v.findViewById(R.id.line);
		icon = v.findViewById(R.id.iv_icon);
		nextIcon = v.findViewById(R.id.iv_next);
		mainTextView.setText(mainText);
		subTextView.setText(subText);
		// The sub text line is hidden when the text is null or empty; setSubText keeps the same
		// rule.
		subTextView.setVisibility(TextUtils.isEmpty(subText) ? GONE : VISIBLE);
		divider.setVisibility(showDivider ? VISIBLE : GONE);
		icon.setVisibility(iconRes == 0 ? GONE : VISIBLE);
		icon.setImageResource(iconRes);
		nextIcon.setVisibility(showNext ? VISIBLE : GONE);
		// The listener is read when the click happens, so it can be set at any time after
		// construction.
		icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(iconClickListener != null) {
					iconClickListener.onIconClick();
				}
			}
		});
	}

	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? VISIBLE : GONE);
		postInvalidate();
	}

	public void setIconVisible(boolean visible) {
		icon.setVisibility(visible ? VISIBLE : GONE);
		postInvalidate();
	}

	public ImageView getIvNext() {
		return nextIcon;
	}

	/**
	 * Returns the current text of the view, which may differ from the XML attribute after
	 * setMainText.
	 */
	public String getMainText() {
		return mainTextView.getText().toString();
	}

	public String getSubText() {
		return subTextView.getText().toString();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mainTextView.setEnabled(enabled);
	}

	public void setMainText(String text) {
		// Unlike setSubText, this never changes visibility, so an empty main text still takes up
		// its place.
		mainTextView.setText(text);
		postInvalidate();
	}

	public void setOnIconClickListener(OnIconClickListener orderConfirmListener) {
		this.iconClickListener = orderConfirmListener;
	}

	public void setSubText(String text) {
		subTextView.setText(text);
		// Empty or null text hides the sub text line, and new text shows it again.
		subTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
		postInvalidate();
	}

	public interface OnIconClickListener {
		void onIconClick();
	}
}
