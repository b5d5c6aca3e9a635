/*
 * Shows a list of search filters in a full-width drop-down popup and reports which one the user
 * taps. The constructor inflates the layout, binds a SearchFilterAdapter to the RecyclerView and
 * wires two click paths: the blank area dismisses the popup, and an item tap is forwarded to the
 * registered OnFilterSelectedListener with its filter and position. setFilters later swaps the
 * adapter's data without rebuilding the popup.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.adapter.SearchFilterAdapter;
import com.lanvozo.module_common.entity.SearchFilter;

import com.lanvozo.module_common.R;

import java.util.List;

/**
 * 筛选 PopupWindow
 */
public class FilterPopupWindow extends PopupWindow {

    private RecyclerView filterList;

    private OnFilterSelectedListener onFilterSelectedListener;

    private SearchFilterAdapter adapter;

    /**
     * The parameter filterList shadows the field, so this.filterList is the RecyclerView while the
     * bare name is the data list handed to the adapter.
     */
    public FilterPopupWindow(Context context, List<SearchFilter> filterList) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.search_filter_list_layout, null);
        this.filterList = contentView.findViewById(R.id.rv_filter);
        this.filterList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchFilterAdapter(filterList);
        this.filterList.setAdapter(adapter);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.PopupAnimation);
        // ARGB 0x4D000000 is black at alpha 0x4D of 0xFF, roughly 30% opaque, drawn behind the
        // content.
        setBackgroundDrawable(new ColorDrawable(0x4D000000));

        View blankView = contentView.findViewById(R.id.blank_view);

        blankView.setOnClickListener((v) -> {
            dismiss();
        });

        // Selecting an item does not dismiss the popup, and taps are dropped when no listener is
        // set.
        adapter.setOnItemClickListener((adapter, v, position) -> {
            if(onFilterSelectedListener != null) {
                // Reads from the adapter's current data, so a list replaced through setFilters is
                // what gets reported.
                SearchFilter filter = ((List<SearchFilter>)adapter.getData()).get(position);
                onFilterSelectedListener.onFilterSelected(filter, position);
            }
        });

    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.onFilterSelectedListener = listener;
    }

    public void setFilters(List<SearchFilter> filters) {
        if(adapter != null) {
            adapter.setNewData(filters);
        }
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(SearchFilter filter, int position);
    }
}
