/*
 * Keeps the state of one filter control: the sale and expand flags, the filter list, the selected
 * index and the search info, together with the views and popup that display them. The class is
 * Serializable, but the two image views, the text-view list and the popup are transient. After
 * deserialization those are null and must be set again, while the flags, list, index and search
 * info survive.
 */
package com.lanvozo.module_common.entity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvozo.module_common.ui.widget.FilterPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterInfo implements Serializable {
    private boolean isSale;
    private boolean isExpand;
    private boolean isPreviousSelectedAll;
    private transient ImageView ivExpand;
    private transient ImageView ivExpandPrice;
    private transient List<TextView> textViews;
    /**
     * Starts as an empty list, so getSearchFilterList returns non-null by default.
     * setSearchFilterList still accepts null and replaces the list with it.
     */
    private List<SearchFilter> searchFilterList = new ArrayList<>();
    /**
     * Defaults to 0; setSelectedFilter stores any int with no range check.
     */
    private int selectedFilter = 0;
    private SearchInfo searchInfo;
    private transient FilterPopupWindow filterPop;

    /**
     * This is the only constructor, and the views are passed in here. searchFilterList,
     * selectedFilter, searchInfo and filterPop keep their defaults until their setters are called,
     * and textViews is stored by reference.
     */
    public FilterInfo(boolean isSale, boolean isExpand, boolean isPreviousSelectedAll, ImageView ivExpand, ImageView ivExpandPrice, List<TextView> textViews) {
        this.isSale = isSale;
        this.isExpand = isExpand;
        this.isPreviousSelectedAll = isPreviousSelectedAll;
        this.ivExpand = ivExpand;
        this.ivExpandPrice = ivExpandPrice;
        this.textViews = textViews;
    }

    public FilterPopupWindow getFilterPop() {
        return filterPop;
    }

    public ImageView getIvExpand() {
        return ivExpand;
    }

    public ImageView getIvExpandPrice() {
        return ivExpandPrice;
    }

    public List<SearchFilter> getSearchFilterList() {
        return searchFilterList;
    }

    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

    public int getSelectedFilter() {
        return selectedFilter;
    }

    public List<TextView> getTextViews() {
        return textViews;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isPreviousSelectedAll() {
        return isPreviousSelectedAll;
    }

    public boolean isSale() {
        return isSale;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFilterPop(FilterPopupWindow filterPop) {
        this.filterPop = filterPop;
    }

    public void setIvExpand(ImageView ivExpand) {
        this.ivExpand = ivExpand;
    }

    public void setIvExpandPrice(ImageView ivExpandPrice) {
        this.ivExpandPrice = ivExpandPrice;
    }

    public void setPreviousSelectedAll(boolean previousSelectedAll) {
        isPreviousSelectedAll = previousSelectedAll;
    }

    public void setSale(boolean sale) {
        isSale = sale;
    }

    public void setSearchFilterList(List<SearchFilter> searchFilterList) {
        this.searchFilterList = searchFilterList;
    }

    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setSelectedFilter(int selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public void setTextViews(List<TextView> textViews) {
        this.textViews = textViews;
    }
}
