/*
 * Bottom-sheet dialog that lists claimable coupons for goods or a shop and lets the user claim
 * them. onCreate injects the routed filters and the coupon service. onCreateDialog then builds the
 * views, and initViews issues the first request. loadCoupons turns the filters into request
 * parameters and appends each page to the coupons list, which couponAdapter shares. pageNum counts
 * pages across requests, and onCouponsLoaded compares it with the server's page total to end
 * paging.
 */
package com.lanvozo.module_coupon.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.coupon.CouponInfo;
import com.lanvozo.module_common.entity.coupon.MyCouponInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_coupon.R;
import com.lanvozo.module_coupon.adapter.GoodsDetailCouponAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/coupon/coupon_bottom_dialog")
public class GoodsDetailsCouponDialog extends BottomSheetDialogFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private GoodsDetailCouponAdapter couponAdapter;

    @Autowired(name = "/coupon/CouponService")
    ICouponService couponService;

    @Autowired(name = "list_type")
    String listType;
    @Autowired(name = "goods_id")
    String goodsId;
    @Autowired(name = "goods_ids")
    ArrayList<String> goodsIds;
    @Autowired(name = "shop_id")
    String shopId;

    private View rootView;
    private ImageView closeButton;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * The same list instance is handed to the adapter, so adding to it and notifying is enough to
     * show new rows.
     */
    private final List<CouponInfo.RecordsBean> coupons = new ArrayList<>();
    /**
     * Always one ahead of the page most recently requested, because loadCoupons post-increments
     * it.
     */
    private int pageNum = 1;

    /**
     * The empty Bundle makes getArguments non-null for the injector.
     */
    public static GoodsDetailsCouponDialog newInstance() {
        GoodsDetailsCouponDialog fragment = new GoodsDetailsCouponDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoading() {
        // The host must be a BaseActivity or the cast throws. The result is null only while
        // the fragment is detached.
        BaseActivity app = (BaseActivity) getActivity();
        if (app != null) {
            app.showLoadingDialog();
        }
    }

    /**
     * Not logged in means the login screen opens instead and nothing is requested.
     */
    private void receiveCoupon(String couponId, int position) {
        if (!BaseApplication.isLoggedIn()) {
            AppRouter.openLoginFrom(2);
            return;
        }
        showLoading();
        couponService.getMyCouponInfo(couponId, new ICouponService.CouponCallback<MyCouponInfo.RecordsBean>() {
            @Override
            public void onSuccess(MyCouponInfo.RecordsBean data) {
                hideLoading();
                // Only the local row is marked claimed; the returned record is not used.
                coupons.get(position).setIsReceive("1");
                couponAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }
        });
    }

    private void onCouponsLoaded(CouponInfo data) {
        // pageNum is already one past the page just loaded. Example: with 3 pages, after page 1
        // pageNum is 2 and 2 <= 3 keeps paging; after page 3 pageNum is 4 and loading ends.
        int maxPage = DecimalUtils.toInt(data.getPages());
        if (pageNum <= maxPage) {
            couponAdapter.loadMoreComplete();
        } else {
            couponAdapter.loadMoreEnd();
        }
        couponAdapter.notifyDataSetChanged();
    }

    private View createSpaceView(int px) {
        View view = new View(getContext());
        // px is in the AutoSize mm unit and converted to pixels for the height.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.mm2px(getContext(), px));
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        loadCoupons();
    }

    private void hideLoading() {
        BaseActivity app = (BaseActivity) getActivity();
        if (app != null) {
            app.dismissLoadingDialog();
        }
    }

    private void loadCoupons() {
        Map<String, String> params = new HashMap<>();
        if (BaseApplication.isLoggedIn()) {
            // The buyer id is sent only for a logged-in user; each filter is added only when
            // present.
            params.put("buyerId", "" + BaseApplication.getUserInfo().getId());
        }
        if (!TextUtils.isEmpty(goodsId)) {
            params.put("goodsId", goodsId);
        }
        if (goodsIds != null && !goodsIds.isEmpty()) {
            // Join the goods ids as a comma-separated list
            StringBuilder string = new StringBuilder();
            Iterator<String> iter = goodsIds.iterator();
            // The non-empty check above means next() has an element on the first pass. The loop
            // stops before adding a trailing comma, so ["a","b"] gives "a,b".
            for (; ; ) {
                string.append(iter.next());
                if (!iter.hasNext()) break;
                string.append(",");
            }
            params.put("goodsIdList", string.toString());
        }
        if (!TextUtils.isEmpty(shopId)) {
            params.put("storeId", shopId);
        }
        // Sends the current page, then advances the counter.
        params.put("pageNum", String.valueOf(pageNum++));

        couponService.getCouponInfo(new ICouponService.CouponCallback<CouponInfo>() {
            @Override
            public void onSuccess(CouponInfo data) {
                progressBar.setVisibility(View.GONE);
                coupons.addAll(data.getRecords());
                onCouponsLoaded(data);
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                // Undoes the post-increment so the retried load-more asks for the same page.
                pageNum--;
                couponAdapter.loadMoreFail();
            }
        }, params);
    }

    private void initViews() {
        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        progressBar = rootView.findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(true);

        recyclerView = rootView.findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new GoodsDetailCouponAdapter(coupons, getContext(), false);
        // A 30-unit blank footer keeps the last coupon clear of the sheet's bottom edge.
        couponAdapter.addFooterView(createSpaceView(30));
        // The position indexes coupons directly. A claim button starts receiveCoupon, while the
        // more icon toggles the row's expanded state and redraws only that row.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponInfo.RecordsBean item = coupons.get(position);
            if (view.getId() == R.id.tv_collect) {
                receiveCoupon(item.getId(), position);
            } else if (view.getId() == R.id.iv_more) {
                item.setExpand(!item.isExpand());
                adapter.notifyItemChanged(position);
            }
        });
        // Routes load-more through onLoadMoreRequested back into loadCoupons.
        couponAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayout.VERTICAL,
                getResources().getColor(R.color.transparent), AutoSizeUtils.mm2px(getContext(), 30)));
        recyclerView.setAdapter(couponAdapter);

        // Requests page 1 once the adapter is attached.
        loadCoupons();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The content view is built here rather than in onCreateView and set straight on the
        // dialog.
        rootView = View.inflate(getContext(), R.layout.dialog_goods_detail_coupon, null);
        initViews();
        dialog.setContentView(rootView);

        return dialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent event) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog);
        EventBus.getDefault().register(this);
        // Fields are injected here, before onCreateDialog triggers the first loadCoupons that
        // reads them.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Service release and EventBus unregistration follow the view's destruction, not the
        // fragment's.
        couponService.release();
        EventBus.getDefault().unregister(this);
    }
}
