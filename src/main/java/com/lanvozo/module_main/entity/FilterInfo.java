/*
 * Holds the state of one search filter section: sale and expand flags, whether everything was
 * previously selected, the filter entries with a selected index, and the search info, next to
 * references to the views that show them. The class is Serializable, but the expand icon, text
 * views and popup are transient, so they are null after deserialization and must be set again
 * through their setters.
 */
package com.lanvozo.module_main.entity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanvozo.module_common.entity.SearchFilter;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_main.ui.widget.SearchFilterPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterInfo implements Serializable {


    private boolean isSale;
    private boolean isExpand;
    private boolean isPreviousSelectedAll;
    /**
     * Transient fields are skipped by Java serialization and come back null once the object is
     * restored.
     */
    private transient ImageView ivExpand;
    private transient List<TextView> textViews;

    /**
     * Starts as an empty list, so callers can add entries without a null check. The getter returns
     * this same list, so changes made by callers change this object.
     */
    private List<SearchFilter> searchFilterList = new ArrayList<>();
    /**
     * Defaults to 0, and setSelectedFilter stores any int without a range check.
     */
    private int selectedFilter = 0;
    private transient SearchFilterPopup filterPop;
    /**
     * Serialized with the object, so serialization fails unless its runtime type is serializable.
     */
    private SearchInfo searchInfo;

    /**
     * The filter list, selected index, popup and search info keep their defaults here and are
     * supplied later through setters.
     */
    public FilterInfo(boolean isSale, boolean isExpand, boolean isPreviousSelectedAll, ImageView ivExpand, List<TextView> textViews) {
        this.isSale = isSale;
        this.isExpand = isExpand;
        this.isPreviousSelectedAll = isPreviousSelectedAll;
        this.ivExpand = ivExpand;
        this.textViews = textViews;
    }

    public SearchFilterPopup getFilterPop() {
        return filterPop;
    }

    public ImageView getIvExpand() {
        return ivExpand;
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

    public void setFilterPop(SearchFilterPopup filterPop) {
        this.filterPop = filterPop;
    }

    public void setIvExpand(ImageView ivExpand) {
        this.ivExpand = ivExpand;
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
