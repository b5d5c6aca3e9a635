/*
 * Shows the coupon center as three tabs of CouponListFragment pages. inflateContent builds the
 * pages and then asks the injected coupon service for per-type counts. When the counts arrive, the
 * callback appends them to the tab titles through the pager adapter that getPagerAdapter created.
 * couponTypes supplies both the base titles and the adapter's initial titles. The service is
 * released in onDestroy.
 */
package com.lanvozo.module_coupon.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindArray;

import com.lanvozo.module_coupon.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseTabActivity;
import com.lanvozo.module_common.entity.coupon.CouponCenterCount;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_coupon.adapter.CouponPagerAdapter;
import com.lanvozo.module_coupon.ui.fragment.CouponListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/coupon/coupon_center")
public class CouponCenterActivity extends BaseTabActivity {
    /**
     * Injected by the matching $$ARouter$$Autowired class at path "/coupon/CouponService"; used
     * for the count request and released on destroy.
     */
    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;
    @BindArray(R.array.coupon_types)
    String[] couponTypes;
    private CouponPagerAdapter pagerAdapter;

    /**
     * Page order here is tab order, so index i pairs with couponTypes[i] and with the setPageTitle
     * index used in the count callback.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.coupon_enter));
        // The list arguments -1, 1 and 0 map to tabs 0, 1 and 2. Their order must stay in step
        // with the coupon_types array and with the title indices in onSuccess.
        fragments.add(CouponListFragment.newInstance(-1));
        fragments.add(CouponListFragment.newInstance(1));
        fragments.add(CouponListFragment.newInstance(0));
        Map<String,String> params = new HashMap<>();
        // buyerId is sent only for a logged-in user; otherwise the map goes out empty.
        if (isLoggedIn()) {
            params.put("buyerId", "" + BaseApplication.getUserInfo().getId());
        }
        // The result arrives later through the callback, so the counts never block inflateContent.
        // onError does nothing, and the tabs then keep their plain titles.
        couponService.getCouponCount( new ICouponService.CouponCallback<CouponCenterCount>() {

            @Override
            public void onSuccess(CouponCenterCount data) {
                if (data != null) {
                    String allCount = "";
                    // A count is shown only when toInt gives zero or more. For example, if
                    // getAllCount() is 5 and toInt reads it as 5, tab 0 becomes couponTypes[0] +
                    // "(5)". A negative value leaves the suffix empty.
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
                    // pagerAdapter is assigned only in getPagerAdapter, so this callback relies on
                    // that method having run before the response arrives. couponTypes needs at
                    // least three entries.
                    pagerAdapter.setPageTitle(0, couponTypes[0] + allCount);
                    pagerAdapter.setPageTitle(1, couponTypes[1] + shopCount);
                    pagerAdapter.setPageTitle(2, couponTypes[2] + platformCount);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        },params);

    }

    @Override
    public FragmentStatePagerAdapter getPagerAdapter() {
        // The adapter is kept in a field so that the asynchronous count callback can rename its
        // tabs later.
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), couponTypes, fragments);
        return pagerAdapter;
    }

    @Override
    public String[] getTitles() {
        return couponTypes;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the service lets go of its pending work for this screen.
        couponService.release();
    }

}
