/*
 * Shows shop search results in a single-column list with a divider decoration. The adapter is
 * created once over the shops list. loadData fills that list with ten blank SearchShop entries and
 * notifies the adapter if it exists. onRefresh does nothing.
 */
package com.lanvozo.module_main.ui.fragment.search;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.base.BaseListFragment;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_main.adapter.SearchShopAdapter;
import com.lanvozo.module_main.entity.SearchShop;

import com.lanvozo.module_main.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 搜索结果-店铺Fragment
 */
@Route(path = "/main/fragment_search_result_shop")
public class SearchResultShopFragment extends BaseListFragment<SearchShop, BaseViewHolder> {

    /**
     * Shared with the adapter, which shows whatever this list holds.
     */
    private List<SearchShop> shops = new ArrayList<>();
    private SearchShopAdapter shopAdapter;

    @Override
    public BaseQuickAdapter<SearchShop, BaseViewHolder> getAdapter() {
        if (shopAdapter == null) {
            shopAdapter = new SearchShopAdapter(shops);
        }
        return shopAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The divider is built from the background color and 36 mm converted to pixels.
        return new DividerItemDecoration(RecyclerView.VERTICAL,
                getResources().getColor(R.color.background),
                AutoSizeUtils.mm2px(context, 36));
    }

    @Override
    public void loadData() {
        fillPlaceholderShops();
    }

    @Override
    public boolean isStaggeredLayout() {
        return false;
    }

    @Override
    public void onRefresh() {

    }

    public boolean isPreloadEnabled() {
        return false;
    }

    // Adds ten empty shop entries as placeholders
    private void fillPlaceholderShops() {
        // Each call appends ten more entries and the list is never cleared, so two loads give
        // twenty.
        for (int idx = 0; idx < 10; idx++) {
            SearchShop shop = new SearchShop();
            shops.add(shop);
        }
        // If the adapter does not exist yet, it will read the filled list when getAdapter creates
        // it.
        if (shopAdapter != null) {
            shopAdapter.notifyDataSetChanged();
        }
    }
}
