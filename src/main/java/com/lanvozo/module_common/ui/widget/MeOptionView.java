/*
 * A reusable row for a profile page. Styled attributes give the title, tag text, icon, background
 * colour, and whether the divider and tag show. initView inflates the row layout, applies those
 * values and adds it as the only child. After construction, only the tag's visibility can be
 * changed.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.R;

/**
 * 个人中心常用功能cell
 */
public class MeOptionView extends FrameLayout {

    /**
     * All attribute values are read in the constructor before initView, which uses them. Only
     * tagView is kept for later use.
     */
    private final String title;
    private final String tagText;
    private final int iconResId;
    private final int backgroundColor;
    private final boolean showDivider;
    private final boolean showTag;
    private TextView tagView;

    public MeOptionView(@NonNull Context context) {
        this(context, null);
    }

    public MeOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MeOptionView);
        title = ta.getString(R.styleable.MeOptionView_title);
        tagText = ta.getString(R.styleable.MeOptionView_tagText);
        iconResId = ta.getResourceId(R.styleable.MeOptionView_icon, 0);
        // A missing background attribute gives colour 0, which is fully transparent. A missing
        // icon gives resource 0, which leaves the icon without an image.
        backgroundColor = ta.getColor(R.styleable.MeOptionView_mov_background, 0);
        // The divider shows unless it is turned off, while the tag is hidden unless it is turned
        // on.
        showDivider = ta.getBoolean(R.styleable.MeOptionView_movShowDivider, true);
        showTag = ta.getBoolean(R.styleable.MeOptionView_showTag, false);
        ta.recycle();

        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.me_option_layout, null);
        RelativeLayout rlContainer = view.findViewById(R.id.rl_container);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tagView = view.findViewById(R.id.tv_tag);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        View divider = view.findViewById(R.id.divider);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        tvTitle.setText(title);
        ivIcon.setImageResource(iconResId);
        rlContainer.setBackgroundColor(backgroundColor);
        tagView.setText(tagText);
        setTagVisible(showTag);
        // The layout is inflated without a parent and added with this FrameLayout's default layout
        // parameters.
        addView(view);
    }

    /**
     * Works at any time after construction, since tagView is found in initView.
     */
    public void setTagVisible(boolean visible) {
        this.tagView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
