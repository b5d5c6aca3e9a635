/*
 * Wraps cart data as rows for a sectioned, multi-type list built on the
 * BaseRecyclerViewAdapterHelper section entity. One constructor makes a store header row carrying
 * the store's ids, coupon flag and checked state. The other makes a product row holding one
 * ProductsBean, its item type and a link back to its store header. Both can be given the store's
 * product list, so a header and its rows then see the same products.
 */
package com.lanvozo.module_goods.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.List;

public class CartGoodsSection extends SectionMultiEntity<CartGoods.StoreListBean.ProductsBean> implements MultiItemEntity {
    /**
     * Row type values returned by getItemType for product rows; a header row keeps the default 0,
     * the same value as NORMAL_GOODS.
     */
    public static final int NORMAL_GOODS = 0;
    public static final int INVALID_GOODS = 1;
    public static final int LINE = 3;
    public static final int RECOMMEND_GOODS = 2;

    private List<CartGoods.StoreListBean.ProductsBean> productList;
    private int itemType;

    public boolean isChecked;
    private String storeId;
    private String storeLogo;
    private String sellerId;
    private boolean hasCoupon;

    /**
     * Set only by the product-row constructor; it is null on header rows.
     */
    private CartGoodsSection shopSection;

    /**
     * Product row: storeId, sellerId and storeLogo stay null and hasCoupon and isChecked stay
     * false, so store data is reached through shopSection.
     */
    public CartGoodsSection(int itemType, CartGoods.StoreListBean.ProductsBean goods, CartGoodsSection shopSection, List<CartGoods.StoreListBean.ProductsBean> productList) {
        super(goods);
        this.shopSection = shopSection;
        this.productList = productList;
        this.itemType = itemType;
    }

    public CartGoodsSection(boolean isChecked, boolean isHeader, String header, String storeId, String sellerId, List<CartGoods.StoreListBean.ProductsBean> productList, boolean hasCoupon) {
        super(isHeader, header);
        this.isChecked = isChecked;
        this.productList = productList;
        this.hasCoupon = hasCoupon;
        this.storeId = storeId;
        this.sellerId = sellerId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public CartGoodsSection getShopSection() {
        return shopSection;
    }

    public List<CartGoods.StoreListBean.ProductsBean> getProductList() {
        return productList;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public boolean hasCoupon() {
        return hasCoupon;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }
}
