/*
 * Shows the user's coupons as three MyCouponFragment tabs, with a bottom bar linking to the usage
 * history and the coupon center. inflateContent adds the bottom bar and the pages, then requests
 * counts with couponsStatus 0 and appends them to the tab titles through the stored adapter. The
 * right-hand title text fetches the usage description and opens it as an HTML page. The coupon
 * service comes from ARouter injection and is released in onDestroy.
 */
package com.lanvozo.module_coupon.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindArray;

import com.lanvozo.module_coupon.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.base.BaseTabActivity;
import com.lanvozo.module_common.entity.coupon.CouponCenterCount;
import com.lanvozo.module_common.entity.coupon.CouponDescription;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_coupon.adapter.CouponPagerAdapter;
import com.lanvozo.module_coupon.ui.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/coupon/my_coupon")
public class MyCouponActivity extends BaseTabActivity implements View.OnClickListener {
    private CouponPagerAdapter pagerAdapter;
    private TextView recordButton;
    private TextView couponCenterButton;
    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;

    @BindArray(R.array.my_coupon_types)
    String[] couponTypes;
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * Despite its name, this builds no tabs. It requests the description for "-1" behind a loading
     * dialog and opens the result in AppRouter's HTML text page.
     */
    private void setupTabs() {
        showLoadingDialog();
        couponService.getCouponDescription("-1", new ICouponService.CouponCallback<CouponDescription>() {

            @Override
            public void onSuccess(CouponDescription data) {
                // The dialog is dismissed on both success and error, so a failed request does not
                // leave it showing. On error no page is opened.
                dismissLoadingDialog();
                // A null result or an empty discount description falls back to the no_coupon_desc
                // string, so the page always gets some text.
                AppRouter.openHtmlText(getString(R.string.coupon_use_instruction),
                        (data == null || TextUtils.isEmpty(data.getDiscountDescription())) ? getString(R.string.no_coupon_desc) : data.getDiscountDescription()
                );
            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends couponsStatus "0" and turns the returned counts into tab-title suffixes.
     */
    private void setupViewPager() {
        Map<String,String> params = new HashMap<>();
        params.put("couponsStatus","0");
        couponService.getCouponCenterCount( new ICouponService.CouponCallback<CouponCenterCount>() {

            @Override
            public void onSuccess(CouponCenterCount data) {
                if (data != null) {
                    String allCount = "";
                    // A suffix is added only when toInt gives zero or more. For example, a store
                    // count that toInt reads as 3 gives couponTypes[1] + "(3)". A negative value
                    // leaves the title unchanged.
                    if (DecimalUtils.toInt(data.getAllCount()) >= 0) {
                        allCount = "(" + data.getAllCount() + ")";
                    }
                    String shopCount = "";
                    if (DecimalUtils.toInt(data.getStoreCount()) >= 0) {
                        shopCount = "(" + data.getStoreCount() + ")";
                    }
                    String platformCount = "";
                    if (DecimalUtils.toInt(data.getPlatformCount()) >= 0) {
                        platformCount = "(" + data.getPlatformCount() + ")";
                    }
                    // This relies on getPagerAdapter having assigned pagerAdapter before the
                    // response arrives. my_coupon_types needs at least three entries for these
                    // indices.
                    pagerAdapter.setPageTitle(0, couponTypes[0] + allCount);
                    pagerAdapter.setPageTitle(1, couponTypes[1] + shopCount);
                    pagerAdapter.setPageTitle(2, couponTypes[2] + platformCount);
                }
            }

            // Errors are ignored, and the tabs keep their plain titles.
            @Override
            public void onError(Throwable throwable) {
            }
        },params);
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        // The right-hand text is the instructions label. Tapping it calls onRightTextClick, which
        // runs setupTabs.
        setTitleAndRightText(getString(R.string.my_coupon), getString(R.string.instruction_for_use));
        // The bar is inflated with no parent, so its layout params are supplied at addView: full
        // width, wrap-content height.
        View btnCouponBottom = View.inflate(this, R.layout.coupon_bottom_btn, null);
        recordButton = btnCouponBottom.findViewById(R.id.tv_record);
        couponCenterButton = btnCouponBottom.findViewById(R.id.tv_coupon_center);
        recordButton.setOnClickListener(this);
        couponCenterButton.setOnClickListener(this);
        // flExt is a container provided by BaseTabActivity.
        flExt.addView(btnCouponBottom, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tabs 0, 1 and 2 get first arguments -1, 1 and 0 in this order, to line up with
        // my_coupon_types and the setPageTitle indices. Each page's second argument is 0.
        fragments.add(MyCouponFragment.newInstance(-1, 0));
        fragments.add(MyCouponFragment.newInstance(1, 0));
        fragments.add(MyCouponFragment.newInstance(0, 0));
        // The counts are requested only after the pages exist; the title update then waits for the
        // adapter to be created.
        setupViewPager();
    }

    @Override
    protected void onRightTextClick(TextView tvLabelRight) {
        setupTabs();
    }

    @Override
    public FragmentStatePagerAdapter getPagerAdapter() {
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), couponTypes, fragments);
        return pagerAdapter;
    }

    @Override
    public String[] getTitles() {
        return couponTypes;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id of the two bottom-bar buttons; any other view is ignored.
        if (v.getId() == R.id.tv_record) {
            AppRouter.openCouponHistory();
        } else if (v.getId() == R.id.tv_coupon_center) {
            AppRouter.openCouponCenter();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the injected service after the base teardown.
        couponService.release();
    }
}
