/*
 * Shows search results for the keyword passed to "/order/search_order_list", displaying it in the
 * header and hosting an OrderListFragment built from it.
 */
package com.lanvozo.module_order.ui.activity.search;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_order.ui.fragment.OrderListFragment;

import com.lanvozo.module_order.R;

/**
 * 搜索后的列表
 */
@Route(path = "/order/search_order_list")
public class SearchOrderListActivity extends BaseActivity {
  /**
   * Filled from the "keyword" extra by injection. It stays null when no extra is supplied, and
   * that null is passed on to the label and the fragment.
   */
  @Autowired(name = "keyword") String keyword;
  @BindView(3822) TextView tvWord;

  @Override public int getLayoutId() {
    return R.layout.activity_search_order_list;
  }

  @Override public void inflateContent() {
    setTitleText(getString(R.string.my_order));
    tvWord.setText(keyword);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fl_container, OrderListFragment.newInstance(-1, keyword))
        .commit();
  }

  /**
   * Tapping the search bar only closes this list; it does not open a new search screen.
   */
  @OnClick(3443) public void searchClick() {
    finish();
  }
}
