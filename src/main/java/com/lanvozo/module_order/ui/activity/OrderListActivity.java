/*
 * Hosts the user's order list: a header, a search entry, five tabbed pages of OrderListFragment
 * and an end-side drawer of date-range filters. inflateContent hides the base title, fits the
 * header to the status bar, then builds the tabs, pager and filter grid in that order. position
 * picks the page shown, taken from the launch intent or a later onNewIntent. Confirming a filter
 * posts it on the default EventBus under date_screen and closes the drawer.
 */
package com.lanvozo.module_order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_common.utils.TimeUtils;
import com.lanvozo.module_order.adapter.OrderListPagerAdapter;
import com.lanvozo.module_order.adapter.ScreenAdapter;
import com.lanvozo.module_order.entity.DateScreen;
import com.lanvozo.module_order.ui.fragment.OrderListFragment;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import com.lanvozo.module_order.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description: 我的订单
 */
@Route(path = "/order/order_list")
public class OrderListActivity extends BaseActivity {
    /**
     * Index of the page to show; it is filled from the launch intent and updated by onNewIntent.
     */
    @Autowired(name = "order_list_position")
    int position;

    @BindArray(R.array.order_types)
    String[] orderTypes;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    @BindView(R.id.et_word)
    TextView etWord;

    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.ll_order)
    LinearLayout llOrder;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.rv_screen)
    RecyclerView rvScreen;

    private ScreenAdapter screenAdapter;

    /**
     * Moves the pager with a smooth scroll to whichever tab is chosen; onDestroy removes it again.
     */
    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab p0) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab p0) {
            vpOrder.setCurrentItem(p0.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab p0) {

        }
    };

    private void setupTabs() {
        for (String orderType :
                orderTypes) {
            tabLayout.addTab(tabLayout.newTab().setText(orderType));
        }

        tabLayout.addOnTabSelectedListener(tabListener);
        // Links the tab strip to the pager so that swiping pages and choosing tabs stay in step;
        // the pager's adapter is set afterwards, in setupViewPager.
        tabLayout.setupWithViewPager(vpOrder);
    }

    private void setupViewPager() {
        //设置适配器
        List<OrderListFragment> fragmentList = new ArrayList<>();
        // One fragment per page, each with its own first argument and an empty second one; the
        // list order must match orderTypes, which labels the pages by index.
        fragmentList.add(OrderListFragment.newInstance(-1, ""));
        fragmentList.add(OrderListFragment.newInstance(0, ""));
        fragmentList.add(OrderListFragment.newInstance(2, ""));
        fragmentList.add(OrderListFragment.newInstance(4, ""));
        fragmentList.add(OrderListFragment.newInstance(5, ""));
        vpOrder.setAdapter(new OrderListPagerAdapter(getSupportFragmentManager(), orderTypes, fragmentList));
        // A limit of 5 keeps all five pages alive while any one of them is shown, so switching
        // tabs does not recreate them.
        vpOrder.setOffscreenPageLimit(5);
        // Set after the adapter, because the pager has no pages to select before then.
        vpOrder.setCurrentItem(position);
    }

    private void setupScreenList() {
        // Server time saved in MMKV under server_time, or the device clock if none is stored; it
        // decides which years the last two options cover.
        long time = MMKV.defaultMMKV().getLong("server_time", System.currentTimeMillis());
        int thisYear = TimeUtils.getYear(time);

        List<DateScreen> dateScreens = new ArrayList<>();
        // Ranges end now and start at the beginning of a day: subtracting whole days from today at
        // 00:00:00 keeps that time, so the week option starts 6 days before today at 00:00:00.
        String now = TimeUtils.formatDate(TimeUtils.getCurrentTime(), TimeUtils.DATE_FORMAT)+" 00:00:00";
        // Each count includes today: going 6 days back gives 7 days in all, and 29, 89 and 359
        // give 30, 90 and 360. The L keeps the product long, since 29 days is 2,505,600,000 ms,
        // which is beyond the int maximum of 2,147,483,647.
        dateScreens.add(new DateScreen(TimeUtils.formatDateTime(TimeUtils.parseTime(now) - 6 * 24 * 60 * 60 * 1000L), TimeUtils.getNowDateTime(), getString(R.string.within_a_week)));
        dateScreens.add(new DateScreen(TimeUtils.formatDateTime(TimeUtils.parseTime(now) - 29 * 24 * 60 * 60 * 1000L), TimeUtils.getNowDateTime(), getString(R.string.within_a_month)));
        dateScreens.add(new DateScreen(TimeUtils.formatDateTime(TimeUtils.parseTime(now) - 89 * 24 * 60 * 60 * 1000L), TimeUtils.getNowDateTime(), getString(R.string.within_3_months)));
        dateScreens.add(new DateScreen(TimeUtils.formatDateTime(TimeUtils.parseTime(now) - 359 * 24 * 60 * 60 * 1000L), TimeUtils.getNowDateTime(), getString(R.string.this_year)));
        // Whole calendar years: if thisYear is Y, this option runs from January 1 00:00:00 to
        // December 31 23:59:59 of year Y-1, labelled with the in string followed by Y-1, and the
        // next option does the same for Y-2.
        dateScreens.add(new DateScreen((thisYear - 1) + "-01-01 00:00:00", (thisYear - 1) + "-12-31 23:59:59", getString(R.string.in) + (thisYear - 1)));
        dateScreens.add(new DateScreen((thisYear - 2) + "-01-01 00:00:00", (thisYear - 2) + "-12-31 23:59:59", getString(R.string.in) + (thisYear - 2)));
        screenAdapter = new ScreenAdapter(dateScreens);

        // Two filter options per row, with 36 mm converted to pixels between the cells.
        rvScreen.setLayoutManager(new GridLayoutManager(this, 2));
        rvScreen.addItemDecoration(new GridItemSpacingDecoration(2, AutoSizeUtils.mm2px(this, 36), false));
        rvScreen.setAdapter(screenAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void inflateContent() {
        getTitleContainer().setVisibility(View.GONE);
        tvContent.setText(R.string.my_order);

        // Lets ImmersionBar fit llContent below the status bar.
        ImmersionBar.with(this).titleBar(llContent).init();

        // The order matters: the reset and confirm handlers use screenAdapter, which only
        // setupScreenList creates.
        setupTabs();
        setupViewPager();
        setupScreenList();
    }

    @OnClick(R.id.iv_finish)
    public void back() {
        finish();
    }

    @OnClick(R.id.rl_search)
    public void searchClick() {
        AppRouter.openSearchOrder((Context) this);
    }

    @OnClick(R.id.iv_filter)
    public void filterClick() {
        drawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.tv_reset)
    public void resetClick() {
        screenAdapter.clearChecked();
    }

    @OnClick(R.id.tv_determine)
    public void determineClick() {
        // Whatever option the adapter reports as checked is posted, as returned, for subscribers
        // to apply.
        DateScreen dateScreen = screenAdapter.getCheckedItem();

        EventBus.getDefault().post(new MessageEvent("date_screen", dateScreen));

        drawerLayout.closeDrawers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that a tab layout which was never set is not touched.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(tabListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Skipped until the pager is bound, in which case position is left as it was.
        if (vpOrder != null) {
            // The new intent's page, or the stored one when it names none.
            position = intent.getIntExtra("order_list_position", position);
            vpOrder.setCurrentItem(position);
        }

        super.onNewIntent(intent);
    }
}
