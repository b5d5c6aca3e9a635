/*
 * Runs the cart screen. The header and three tab labels show item counts, the tabs switch between
 * three MainCartFragment children in one container, and the bottom bar switches between checkout
 * and delete/collect actions. It exchanges data with the child lists only through EventBus
 * MessageEvents. User actions are posted as events, and events that carry totals, select-all state
 * or a refresh request are handled in updateCartInfo. Tab counts are requested from the presenter
 * with loadCartCount and shown through showCartCount.
 */
package com.lanvozo.module_goods.ui.fragment.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.PresenterFragment;
import com.lanvozo.module_common.entity.Category;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.NavCategory;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_goods.entity.CartCount;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.entity.GoodsDetailsRecommend;
import com.gyf.immersionbar.ImmersionBar;

import com.lanvozo.module_goods.R;
import com.lanvozo.module_goods.R2;
import app.goods.contract.GoodsContract.CartView;
import app.goods.presenter.GoodsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车的主页面，带三种分类
 */
@Route(path = "/goods/cart")
public class CartFragment extends PresenterFragment<GoodsPresenter> implements CartView {
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R2.id.ll_checkout)
    LinearLayout llCheckout;
    @BindView(R2.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_all)
    TextView tvAll;
    @BindView(R2.id.tv_price_cut)
    TextView tvPriceCut;
    @BindView(R2.id.tv_often_buy)
    TextView tvOftenBuy;
    @BindView(R2.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R2.id.btn_checkout)
    Button btnCheckout;

    /**
     * Tab labels kept in the same order as fragments, so index i in one list matches index i in
     * the other; updateTabSelection depends on this pairing.
     */
    private final List<TextView> tabTextViews = new ArrayList<>();
    /**
     * Child cart lists for the three tabs, filled once in initView; switching tabs shows and hides
     * these same instances.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * True while the bottom bar shows delete/collect instead of checkout; only editClick flips it.
     */
    private boolean editMode;
    private FragmentManager childFragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    /**
     * Retry only asks for the tab counts again; their result is applied in showCartCount.
     */
    @Override
    protected void onRetry() {
        refreshCartCount();
    }

    /**
     * 请求购物车数量
     */
    private void refreshCartCount() {
        presenter.loadCartCount();
    }

    /**
     * Order matters here: childFragmentManager must be set and the fragments list filled before
     * switchTab(0), because switchTab indexes fragments and commits through that manager.
     */
    @Override
    public void initView() {

        // Paired with unregisterEventBus in onDestroyView.
        registerEventBus();
        // The total starts at zero in the app currency until a get_calculate_price event supplies
        // the real amount.
        tvTotalPrice.setText(BaseApplication.getCurrency() + "0");
        // Added in tab order, all at 0, price cut at 1 and often buy at 2, matching the positions
        // chosen in tabClick and the fragments list.
        tabTextViews.add(tvAll);
        tabTextViews.add(tvPriceCut);
        tabTextViews.add(tvOftenBuy);
        //获取管理器
        childFragmentManager = getChildFragmentManager();
        //添加三个购物车的界面
        addCartFragments();
        //展示第一个tab
        switchTab(0);
        setSelectAllListener();
        refreshCartCount();
    }

    /**
     * 添加三个标签的购物车fragment
     */
    private void addCartFragments() {
        // Each child gets its tab position plus one as its argument, so the tabs at 0, 1 and 2 get
        // 1, 2 and 3.
        fragments.add(MainCartFragment.newInstance(1));
        fragments.add(MainCartFragment.newInstance(2));
        fragments.add(MainCartFragment.newInstance(3));
    }

    /**
     * 设置全选的点击事件
     */
    private void setSelectAllListener() {
        cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // updateCartInfo calls setChecked, which fires this listener as well; the isPressed
            // check lets only a real tap post cart_select_all, so a state update that came from
            // the children is not sent back to them as a new select-all command.
            if (buttonView.isPressed()) {  //通过点击被按下 才能监听
                EventBus.getDefault().post(new MessageEvent("cart_select_all", isChecked));
            }
        });
    }

    /**
     * Each tap flips the mode. In edit mode the delete bar replaces the checkout bar and the label
     * reads done. The new mode is posted so the child lists can follow it.
     */
    @OnClick({R2.id.tv_edit})
    public void editClick() {
        editMode = !editMode;
        llDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        llCheckout.setVisibility(editMode ? View.GONE : View.VISIBLE);
        tvEdit.setText(getString(editMode ? R.string.done : R.string.edit));

        EventBus.getDefault().post(new MessageEvent("switch_cart_edit_mode", editMode));
    }

    /**
     * Sticky subscription: the latest sticky MessageEvent is delivered at registration, not only
     * events posted afterwards. It runs on the main thread so it can update views, and types not
     * listed below are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateCartInfo(MessageEvent event) {
        String type = event.getType();
        if ("update_cart_info".equals(type)) {
            refreshCartCount();
        }else if("get_calculate_price".equals(type)){
            // The event object must be a CartCount. The button shows the check-out label followed
            // by the quantity in parentheses, so a quantity of 2 gives label(2).
            CartCount cartCount = (CartCount) event.getObject();
            tvTotalPrice.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(cartCount.getTotalAmount()));
            btnCheckout.setText(getString(R.string.check_out) + "(" + cartCount.getTotalQuantity() + ")");
        }else if ("update_cart_selected_all_status".equals(type)){
            // The object must be a non-null Boolean, since it is cast and unboxed.
            cbSelectAll.setChecked((boolean) event.getObject());
        }
    }

    @OnClick({R2.id.btn_delete})
    public void deleteClick() {
        // Delete, collect and checkout only post events; this fragment keeps no item selection of
        // its own.
        EventBus.getDefault().post(new MessageEvent("cart_delete_click"));
    }

    @OnClick({R2.id.btn_collect})
    public void collectClick() {
        EventBus.getDefault().post(new MessageEvent("cart_collect_click"));
    }

    /**
     * Maps the clicked label's id to its index in tabTextViews and fragments; any other id returns
     * early and leaves the current tab unchanged.
     */
    @OnClick({R2.id.tv_all, R2.id.tv_price_cut, R2.id.tv_often_buy})
    public void tabClick(View view) {
        int position;
        int clickId = view.getId();
        if (clickId == R.id.tv_all) {
            position = 0;
        } else if (clickId == R.id.tv_price_cut) {
            position = 1;
        } else if (clickId == R.id.tv_often_buy) {
            position = 2;
        } else {
            return;
        }
        switchTab(position);
    }

    @OnClick({R2.id.btn_checkout})
    public void checkout() {
        EventBus.getDefault().post(new MessageEvent("checkout"));
    }

    @Override
    public void showCartCount(CartCount count) {
        // A null result leaves the current labels as they are. The title and the all tab both show
        // the all total.
        if (count != null) {
            setTabText(tvTitle, getString(R.string.cart), count.getAllTotal());
            setTabText(tvAll, getString(R.string.all), count.getAllTotal());
            setTabText(tvPriceCut, getString(R.string.price_cut), count.getPriceCutTotal());
            setTabText(tvOftenBuy, getString(R.string.often_buy), count.getOftenBuyTotal());
        }
    }

    /**
     * 设置tab文字
     */
    private void setTabText(TextView tv, String title, String total) {
        // The count suffix is added only when DecimalUtils.toInt gives more than zero; for
        // example, title all with total 5 becomes all(5), while total 0 leaves the bare title.
        String text = title;
        if (DecimalUtils.toInt(total) > 0) {
            text += "(" + total + ")";
        }
        tv.setText(text);
    }

    private void switchTab(int position) {
        // Adds the fragment if this is its first selection, then updateTabSelection shows it and
        // hides the other two.
        showFragment(fragments.get(position));
        updateTabSelection(position);
    }

    /**
     * 未添加的就添加
     */
    private void showFragment(Fragment fragment) {
        // A child is added to the container only on its first selection. Later switches use only
        // show and hide, so the child instance and its state are kept instead of being recreated.
        if (!fragment.isAdded()) {  //未添加
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * 更新Tab选中状态
     */
    private void updateTabSelection(int position) {
        // Commits one transaction per child. The selected child is shown and its label turns the
        // theme color, while the others are hidden and use the content color.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (position == i) {
                transaction.show(fragments.get(position)).commit();
                tabTextViews.get(i).setTextColor(getResources().getColor(R.color.theme));
                MainCartFragment fragment = (MainCartFragment) fragments.get(i);

                // Tells the selected list what to restore, using that fragment's own
                // isBackToTopShown value.
                EventBus.getDefault().post(new MessageEvent("switch_cart_list_back",fragment.isBackToTopShown()));
            } else {
                transaction.hide(fragments.get(i)).commit();
                tabTextViews.get(i).setTextColor(getResources().getColor(R.color.content));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, so handlers no longer touch released views.
        unregisterEventBus();
    }

    @Override
    public void setupStatusBar() {
        // Makes the status and navigation bars white with dark icons, using the layout's
        // cart_status_view as the status bar area.
        ImmersionBar.with(this)
                .statusBarView(R.id.cart_status_view)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }

    /**
     * The CartView callbacks from here to the end do nothing on this screen, except the two that
     * close loading indicators.
     */
    @Override
    public void onAddedToCart() { }

    @Override
    public void onCartItemRemoved() { }

    @Override
    public void onFavoriteAdded() { }

    @Override
    public void onMovedToFavorites() { }

    @Override
    public void onOftenBuySet() { }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showRequestLoading() { }

    public void onCheckoutSuccess() { }

    @Override
    public void showCartSummary(CartCount cartCount) { }

    @Override
    public void showDeliveryModules(List<DeliveryModule> deliveryModuleList) {

    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showNavCategories(NavCategory navCategory) {

    }

    @Override
    public void showCategories(List<Category> categoryList) {

    }

    @Override
    public void showCartGoods(CartGoods goods){

    }

    @Override
    public void showGoodsDetails(GoodsDetails goods) { }

    @Override
    public void showGoodsDetailsWithParams(GoodsDetails details, String value, HashMap<String, String> params) {

    }

    @Override
    public void showRecommendGoods(List<GoodsDetailsRecommend> averagelist) {

    }

}
