/*
 * A two-tab bar (home and product) in the same style as the main navigation bar, but with no
 * stored selection index. A tap reaches onClick, which asks the listener before calling setStatus.
 * setStatus repaints both tabs. Both states use the same icon resources, and the selected one is a
 * vector copy tinted with the theme colour.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.lanvozo.module_common.R;

import java.util.ArrayList;
import java.util.List;

public class ShopNavigationBar extends FrameLayout implements View.OnClickListener {
	private View rootView;
	private LinearLayout homeLayout;
	private LinearLayout productLayout;
	private ImageView homeIcon;
	private ImageView productIcon;
	private TextView homeText;
	private TextView productText;
	/**
	 * While this is null, onClick returns at once, so the tabs never change selection.
	 */
	private ShopNavigationBar.OnTabSelectedListener listener;

	private final int[] unselectedIcons = new int[]{
			R.drawable.ic_shop_home_unselected,
			R.drawable.ic_shop_product_unselected,
	};
	/**
	 * The same array object as unselectedIcons, so the selected look comes only from the tint
	 * applied in setStatus.
	 */
	private final int[] selectedIcons = unselectedIcons;
	private final int unselectedColor = R.color.tint_BFBFBF;
	private final int selectedColor = R.color.theme;
	private final List<ImageView> iconViews = new ArrayList<>();
	private final List<TextView> textViews = new ArrayList<>();

	public ShopNavigationBar(@NonNull Context context) {
		this(context, null);
	}

	public ShopNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShopNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		rootView = inflate(context, R.layout.shop_navigation_bar_layout, null);
		homeLayout = rootView.findViewById(R.id.ll_home);
		productLayout = rootView.findViewById(R.id.ll_product);
		homeLayout.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		homeIcon = rootView.findViewById(R.id.iv_home);
		productIcon = rootView.findViewById(R.id.iv_product);
		iconViews.add(homeIcon);
		iconViews.add(productIcon);
		homeText = rootView.findViewById(R.id.tv_home);
		productText = rootView.findViewById(R.id.tv_product);
		textViews.add(homeText);
		textViews.add(productText);
		addView(rootView);
		setStatus(0);
	}

	/**
	 * Example: setStatus(1) builds the product icon from its vector resource, tints it with the
	 * theme colour and colours its text. Home gets its plain resource and the grey text colour.
	 */
	private void setStatus(int status) {
		for(int i=0; i<unselectedIcons.length; i++) {
			if(i == status) {
				// 选中的按钮使用主题色着色的矢量图标
				int tintColor = ContextCompat.getColor(getContext(),R.color.theme);
				// VectorDrawableCompat.create parses the resource as a vector drawable, so these
				// icons must be vector XML.
				VectorDrawableCompat d = VectorDrawableCompat.create(getResources(), selectedIcons[i], null);
				d.setTint(tintColor);
				iconViews.get(i).setImageDrawable( d );
				textViews.get(i).setTextColor(getResources().getColor(selectedColor));
			} else {
				// The unselected tab shows the resource with its own colours, with no tint.
				iconViews.get(i ).setImageResource(unselectedIcons[i]);
				textViews.get(i).setTextColor(getResources().getColor(unselectedColor));
			}
		}
	}

	/**
	 * Goes through performClick and then onClick, so canSelectProduct still decides, and nothing
	 * happens without a listener.
	 */
	public void clickProduct() {
		if(productLayout  != null) {
			productLayout.performClick();
		}
	}

	public void clickHome() {
		if(homeLayout  != null) {
			homeLayout.performClick();
		}
	}

	@Override
	public void onClick(View view) {
		if(listener == null) {
			return ;
		}
		if(view.getId() == R.id.ll_home) {
			if(!listener.canSelectHome()) {
				return ;
			}
			setStatus(0);
		} else if(view.getId() == R.id.ll_product) {
			if(!listener.canSelectProduct()) {
				return ;
			}
			setStatus(1);
		}
	}

	/**
	 * Replaces any earlier listener; each click reads the current one.
	 */
	public void setOnItemSelectedListener(ShopNavigationBar.OnTabSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnTabSelectedListener {

		// 返回true，表示可以切换到首页
		boolean canSelectHome();

		// 返回true，表示可以切换到商品页
		boolean canSelectProduct();
	}
}
