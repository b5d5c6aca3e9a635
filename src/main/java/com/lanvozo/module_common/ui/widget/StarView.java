/*
 * A five-star rating control. The star images come from the star_view layout and are held in order
 * in starViews. A click on star n lights stars 1 to n and reports n to the listener, unless the
 * control was disabled through its own enabled flag. The starting count and enabled state come
 * from XML attributes.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvozo.module_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 星数为5星
 */
public class StarView extends FrameLayout implements View.OnClickListener {

    /**
     * Kept in star order; position i holds star i+1, and updateStars relies on that order.
     */
    private final List<ImageView> starViews = new ArrayList<>();

    private static final int MIN_STARS = 0;

    private static final int MAX_STARS = 5;

    /**
     * The number of lit stars. It is clamped to 0 to 5 only when read from XML; the setters store
     * whatever they are given.
     */
    private int lightStarCount;

    /**
     * A separate flag from View's own enabled state, read by onClick and isEnabled.
     */
    private boolean enabled;

    private OnStarCheckedListener starCheckedListener;

    public StarView(@NonNull Context context) {
        this(context, null);
    }

    public StarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarView);

        lightStarCount = typedArray.getInteger(R.styleable.StarView_sv_light_star_count, 0);
        // A value of 7 in XML becomes 5, and -2 becomes 0.
        if (lightStarCount > MAX_STARS) lightStarCount = MAX_STARS;
        if (lightStarCount < MIN_STARS) lightStarCount = MIN_STARS;
        enabled = typedArray.getBoolean(R.styleable.StarView_sv_enabled, true);

        // The TypedArray is recycled once both attributes have been read.
        typedArray.recycle();

        initViews(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.star_view, null);
        ImageView iv1 = view.findViewById(R.id.iv_star1);
        ImageView iv2 = view.findViewById(R.id.iv_star2);
        ImageView iv3 = view.findViewById(R.id.iv_star3);
        ImageView iv4 = view.findViewById(R.id.iv_star4);
        ImageView iv5 = view.findViewById(R.id.iv_star5);

        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);

        starViews.add(iv1);
        starViews.add(iv2);
        starViews.add(iv3);
        starViews.add(iv4);
        starViews.add(iv5);

        addView(view);

        // The count is converted to the index of the last lit star, so a count of 0 passes -1 and
        // no star lights.
        updateStars(lightStarCount - 1, false);
    }

    /**
     * lightCount is an index, not a count. For example, 2 lights positions 0 to 2 and reports 3 to
     * the listener.
     */
    private void updateStars(int lightCount, boolean callback) {
        for (int i = 0; i < starViews.size(); i++) {
            ImageView starView = starViews.get(i);
            int resId = R.drawable.ic_star_dark;
            if (i <= lightCount) resId = R.drawable.ic_star_light;
            starView.setImageResource(resId);
        }

        // Only the clicking path asks for the callback, so programmatic changes stay silent unless
        // callback is true.
        if (callback && starCheckedListener != null) {
            starCheckedListener.onStarChecked(lightCount + 1);
        }
    }

    /**
     * A count above 5 lights all stars but is stored as given; a count of 0 or less lights none.
     */
    public void setLightStarCount(int lightCount, boolean callback) {
        this.lightStarCount = lightCount;
        updateStars(lightCount - 1, callback);
    }

    public int getLightStarCount() {
        return lightStarCount;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Clicking the same star again reports the same count again; a star is never turned off below
     * 1.
     */
    @Override
    public void onClick(View v) {

        // disabled
        if (!enabled) return;

        int id = v.getId();
        if (id == R.id.iv_star1) {
            setLightStarCount(1, true);
        } else if (id == R.id.iv_star2) {
            setLightStarCount(2, true);
        } else if (id == R.id.iv_star3) {
            setLightStarCount(3, true);
        } else if (id == R.id.iv_star4) {
            setLightStarCount(4, true);
        } else if (id == R.id.iv_star5) {
            setLightStarCount(5, true);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only this field changes. The base View's enabled state and the ImageViews' click
        // handling stay as they were, and onClick filters clicks instead.
        this.enabled = enabled;
    }

    // 不回调
    public void setLightStarCount(int lightStarCount) {
        // Same as the two-argument form with callback set to false.
        this.lightStarCount = lightStarCount;
        updateStars(lightStarCount - 1, false);
    }

    public void setOnStarCheckedChangeListener(OnStarCheckedListener listener) {
        this.starCheckedListener = listener;
    }

    public interface OnStarCheckedListener {
        void onStarChecked(int lightCount);
    }
}
