/*
 * Groups a HomeDataV2 item with its brand and category lists and an open flag, read and written
 * through plain accessors with no logic or defaults. Every field starts out null or false. Unlike
 * the other beans here, this class is not Serializable.
 */
package com.lanvozo.module_common.entity;

import java.util.List;

public class DrawLayoutInfo {
    private HomeDataV2 item;
    private List<GoodsList.BrandListBean> brandList;
    private List<GoodsList.CategoryListBean> categoryList;
    private boolean open;

    public List<GoodsList.BrandListBean> getBrandList() {
        return brandList;
    }

    public List<GoodsList.CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public HomeDataV2 getItem() {
        return item;
    }

    public boolean isOpen() {
        return open;
    }

    public void setBrandList(List<GoodsList.BrandListBean> brandList) {
        this.brandList = brandList;
    }

    public void setCategoryList(List<GoodsList.CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setItem(HomeDataV2 item) {
        this.item = item;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
