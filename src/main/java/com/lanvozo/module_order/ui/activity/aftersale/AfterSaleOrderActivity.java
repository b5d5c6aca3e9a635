/*
 * Shows after-sale orders in three tabs and puts counts from the order service into the tab
 * titles. inflateContent registers for events, builds the fragment list and requests the counts.
 * The count callback renames the tabs through the adapter built in getPagerAdapter. An
 * "update_after_sale_count" event repeats the request, and onDestroy releases the service and
 * unregisters.
 */
package com.lanvozo.module_order.ui.activity.aftersale;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindArray;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.IOrderService;
import com.lanvozo.module_common.base.BaseTabActivity;
import com.lanvozo.module_common.entity.AfterSaleCount;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_order.adapter.TitledFragmentAdapter;
import com.lanvozo.module_order.ui.fragment.AfterOrderSaleFragment;
import com.lanvozo.module_order.ui.fragment.AfterSaleOrderByStatusFragment;

import com.lanvozo.module_order.R;
import com.lanvozo.module_order.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后订单页面
 */
@Route(path = "/order/after_sale_order")
public class AfterSaleOrderActivity extends BaseTabActivity {

    /**
     * The tab titles; getTitles and the adapter both use this same array.
     */
    @BindArray(R2.array.after_sale_status)
    String[] afterSaleStatus;

    @Autowired(name = "order_id")
    String orderId;

    @Autowired(name = "/order/orderService")
    IOrderService orderService;

    private TitledFragmentAdapter pagerAdapter;

    /**
     * Kept in tab order and handed to the adapter created in getPagerAdapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void inflateContent() {
        super.inflateContent();
        registerEventBus();
        // With three tabs, a limit of 3 keeps every other page alive while one is shown.
        viewPager.setOffscreenPageLimit(3);
        setTitleText(getString(R.string.return_after_sale));

        // Only the first tab receives the order id from the intent; the other two are built from a
        // status number alone.
        fragments.add(AfterOrderSaleFragment.newInstance(1, orderId));//售后申请
        fragments.add(AfterSaleOrderByStatusFragment.newInstance(2));//售后处理
        fragments.add(AfterSaleOrderByStatusFragment.newInstance(3));//售后记录

        setupTabs();
    }

    @Override
    public String[] getTitles() {
        return afterSaleStatus;
    }

    @Override
    public FragmentStatePagerAdapter getPagerAdapter() {
        pagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager(), afterSaleStatus, fragments);
        return pagerAdapter;
    }

    private void setupTabs() {
        // The filter map is sent empty when no order id was passed, and holds "orderId" otherwise.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderId))
            map.put("orderId", orderId);
        orderService.getAfterSaleCount(map, new IOrderService.OrderCallback<AfterSaleCount>() {
            @Override
            public void onSuccess(AfterSaleCount afterSaleCount) {
                // While pagerAdapter is still null the reply is dropped and the titles stay
                // unchanged.
                if (pagerAdapter != null) {
                    String applyString = "";
                    // A suffix is added only when the count converts to an int above zero: a count
                    // of "4" gives "(4)", while "0" gives no suffix.
                    if (DecimalUtils.toInt(afterSaleCount.getUntreatedCount()) > 0) {
                        applyString = "(" + afterSaleCount.getUntreatedCount() + ")";
                    }
                    String recordString = "";
                    if (DecimalUtils.toInt(afterSaleCount.getAfterSalesCount()) > 0) {
                        recordString = "(" + afterSaleCount.getAfterSalesCount() + ")";
                    }
                    String processString = "";
                    if (DecimalUtils.toInt(afterSaleCount.getRecordCount()) > 0) {
                        processString = "(" + afterSaleCount.getRecordCount() + ")";
                    }
                    // Tab 0 takes the after-sales count, tab 1 the untreated count and tab 2 the
                    // record count.
                    pagerAdapter.setTitle(0, getString(R.string.after_sale_application) + recordString);
                    pagerAdapter.setTitle(1, getString(R.string.processing) + applyString);
                    pagerAdapter.setTitle(2, getString(R.string.application_record) + processString);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        // Only this event type re-requests the counts; other messages are ignored.
        if ("update_after_sale_count".equals(messageEvent.getType())) {
            setupTabs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderService.release();
        unregisterEventBus();
    }
}
