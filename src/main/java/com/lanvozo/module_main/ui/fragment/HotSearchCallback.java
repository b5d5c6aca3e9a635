/*
 * Receives hot-search recommendations from the goods service and shows them in HomeFragment3's
 * hot-search list. It reads and writes the fragment's package-visible adapter and list fields
 * directly.
 */
package com.lanvozo.module_main.ui.fragment;

import android.view.View;

import com.lanvozo.module_common.api.ext.IGoodsService;
import com.lanvozo.module_common.entity.HomeRecommend;

import java.util.List;

class HotSearchCallback implements IGoodsService.GoodsCallback<List<HomeRecommend>> {
    final HomeFragment3 fragment;

    HotSearchCallback(HomeFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<HomeRecommend> data) {
        fragment.hotSearchAdapter.setNewData(data);
        fragment.rvHotSearch.scrollToPosition(0);
        // Visibility is judged from the adapter's data after setNewData, not from the incoming
        // list, so the list is hidden whenever the adapter ends up empty.
        fragment.rvHotSearch.setVisibility(fragment.hotSearchAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
