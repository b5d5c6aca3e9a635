/*
 * Binds the shopping cart list: store header rows, and product rows of four view types ranging
 * from normal goods with prices, stock limits and quantity controls to invalid goods and
 * layout-only rows. Product and store check boxes and quantity edits change the ProductsBean
 * objects inside the adapter's own data. submitChanges then gathers every checked product with
 * status "1" from that data into a ModifyCheckGoods payload and sends it as JSON to
 * GoodsPresenter.loadCartSummary. Quantity edits act only after setListener has set a listener;
 * unchecked products are reported to that listener rather than submitted.
 */
package com.lanvozo.module_goods.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.ActivitySkuInfo;
import com.lanvozo.module_common.entity.GoodsDiscountInfo;
import com.lanvozo.module_common.ui.widget.ModifyCountDialog;
import com.lanvozo.module_common.ui.widget.ModifyGoodsCountLayout;
import com.lanvozo.module_common.ui.widget.RemainingTimeCounter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.ToastUtils;
import com.lanvozo.module_common.utils.TimeUtils;
import com.lanvozo.module_goods.entity.CartGoods;
import com.lanvozo.module_goods.entity.CartGoodsSection;
import com.lanvozo.module_goods.entity.ModifyCheckGoods;

import com.lanvozo.module_goods.R;
import app.goods.presenter.GoodsPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.jetbrains.annotations.NotNull;

public class CartGoodsAdapter extends BaseSectionMultiItemQuickAdapter<CartGoodsSection, BaseViewHolder> {
    /**
     * Null until setListener is called. While it is null, the count buttons and the number dialog
     * only store the new quantity on the product.
     */
    private OnQuantityChangeListener listener;
    /**
     * Receives every selection payload that submitChanges builds.
     */
    private GoodsPresenter presenter;
    /**
     * Supplies the dialog title and toast strings for the quantity dialog.
     */
    private FragmentActivity fragment;
    private int mode; //模式


    /*
     * 构造方法,每一项数据分别显示header和item布局
     * @param data section数据的集合
     */
    public CartGoodsAdapter(FragmentActivity fragment, List<CartGoodsSection> data, GoodsPresenter presenter, int mode) {
        // The header layout goes to the super constructor. Row layouts are registered by view
        // type: 0 normal goods, 1 invalid goods, 2 recommended goods and 3 cart_line. Type 2 has
        // no case in convert, so it gets only the common binding.
        super(R.layout.item_header_cart_goods, data);
        this.presenter = presenter;
        this.fragment = fragment;
        this.mode = mode;
        //不同布局的注册   注意:注册的时候header不能在其中
        addItemType(0, R.layout.item_cart_goods);
        addItemType(1, R.layout.item_cart_invalid_goods);
        addItemType(2, R.layout.item_recommend_goods_fragment);
        addItemType(3, R.layout.cart_line);
    }


    private void setProductChecked(List<CartGoods.StoreListBean.ProductsBean> productList, String sku, boolean isChecked) {
        for (CartGoods.StoreListBean.ProductsBean product : productList) {
            if (product.getProductSku().equals(sku)) {
                product.setChecked(isChecked);
            }
        }
    }

    /**
     * Walks every row of the adapter data, skipping headers and rows without a product, and keeps
     * the checked products whose status is "1", copying only quantity and SKU. For example, rows
     * [header, A checked "1", B checked "0", C unchecked "1"] give a single entry, for A.
     */
    private List<ModifyCheckGoods.CheckedGoodsInfo> getCheckedGoods() {
        List<ModifyCheckGoods.CheckedGoodsInfo> checkedGoodsInfos = new ArrayList<>();
        for (CartGoodsSection section : getData()) {
            if (section.isHeader || section.t == null) {
            } else {
                if ("1".equals(section.t.getStatus())) { // 未失效
                    if (section.t.isChecked()) { // 当前选择商品
                        ModifyCheckGoods.CheckedGoodsInfo checkedGoodsInfo = new ModifyCheckGoods.CheckedGoodsInfo();
                        checkedGoodsInfo.setQuantity(section.t.getQuantity());
                        checkedGoodsInfo.setSkuId(section.t.getProductSku());
                        checkedGoodsInfos.add(checkedGoodsInfo);
                    }
                }
            }
        }
        return checkedGoodsInfos;
    }

    /**
     * Collects the SKU of every product in the store, invalid ones included. convertHead sends
     * this list as the cancel list when the store box is unchecked.
     */
    private List<String> getSkus(List<CartGoods.StoreListBean.ProductsBean> productList) {
        List<String> skuList = new ArrayList<>();
        for (CartGoods.StoreListBean.ProductsBean product : productList) {
            skuList.add(product.getProductSku());
        }
        return skuList;
    }

    /**
     * True when no product has status "1"; an empty list also gives true, and convertHead then
     * disables the store check box.
     */
    private boolean allInvalid(List<CartGoods.StoreListBean.ProductsBean> productList) {
        for (CartGoods.StoreListBean.ProductsBean product : productList) {
            if ("1".equals(product.getStatus())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Skips only status "0" products and returns false at the first other product that is
     * unchecked. An empty list, or one holding only status "0" products, counts as all checked;
     * for example [checked "1", unchecked "0"] gives true.
     */
    private boolean allChecked(List<CartGoods.StoreListBean.ProductsBean> productList) {
        for (CartGoods.StoreListBean.ProductsBean product : productList) {
            if ("0".equals(product.getStatus())) {
                continue;
            }
            if (!product.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends each attribute value followed by "/", then cuts off the last character, so [red, XL]
     * gives "red/XL". A null or empty list gives an empty string.
     */
    private String joinAttrValues(List<CartGoods.StoreListBean.ProductsBean.ProductAttrBean> productAttrList) {
        StringBuilder builder = new StringBuilder();
        if (productAttrList != null) {
            for (CartGoods.StoreListBean.ProductsBean.ProductAttrBean productAttrBean : productAttrList) {
                builder.append(productAttrBean.getAttrValue());
                builder.append("/");
            }
        }
        return builder.substring(0, productAttrList != null && !productAttrList.isEmpty() ? builder.length() - 1 : 0);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NotNull BaseViewHolder helper, final CartGoodsSection item) {
        CartGoods.StoreListBean.ProductsBean goodsInfo = null;
        // Click ids, the often-buy label and the option panel visibility are set for every row
        // that carries a product, whatever its view type. Taps on these ids reach the adapter's
        // child click callback.
        if (item.t != null) {
            goodsInfo = item.t;
            helper.addOnClickListener(R.id.tv_often_buy);
            helper.addOnClickListener(R.id.check_box);
            helper.addOnClickListener(R.id.tv_delete);
            helper.addOnClickListener(R.id.tv_similar);
            helper.setText(R.id.tv_often_buy, DisplayUtils.isTrue(goodsInfo.getIsOftenBuy()) ? mContext.getResources().getString(R.string.cancel_often_buy) : mContext.getResources().getString(R.string.often_buy2));
            helper.setGone(R.id.cart_option, goodsInfo.isShowOption());
        }
        final CartGoods.StoreListBean.ProductsBean goods = item.t;

        // The reveal is posted so that it runs after layout, when the width and height are
        // measured. The circle grows from the centre to a radius equal to the width, over 500 ms.
        if (goodsInfo != null && goodsInfo.isShowOption()) {
            LinearLayout layout = helper.getView(R.id.cart_option);
            layout.post(() -> {
                // The row may have left the list (the cart reloaded) before this runs: a detached view takes no reveal.
                if (!layout.isAttachedToWindow()) {
                    return;
                }
                @SuppressLint("NewApi")
                Animator animator = ViewAnimationUtils.createCircularReveal(layout, layout.getWidth() / 2, layout.getHeight() / 2, 0, layout.getWidth());
                animator.setDuration(500);
                animator.start();
            });
        }

        // Case 3, and any type without its own case such as 2, gets only the common binding above.
        switch (helper.getItemViewType()) {
            case 3:
                break;
            // Invalid goods show the price recorded when the product was added to the cart, and a
            // disabled check box, so they cannot be selected here.
            case 1:
                helper.addOnClickListener(R.id.ll_spec);
                GlideUtils.loadImage(mContext,
                        ImageUrlUtils.getSizedUrl(goods.getMainPictureUrl(), AutoSizeUtils.mm2px(mContext, 270)),
                        (ImageView) helper.getView(R.id.iv_goods));
                helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(goods.getAddCartPrice()));
                helper.setText(R.id.tv_goods_name, goods.getProductName());
                helper.setText(R.id.tv_spec, joinAttrValues(goods.getProductAttr()));
                ((CheckBox) helper.getView(R.id.cb_invalid_goods)).setEnabled(false);
                break;
            case 0:
                helper.addOnClickListener(R.id.ll_spec);
                GlideUtils.loadImage(mContext,
                        ImageUrlUtils.getSizedUrl(goods.getMainPictureUrl(), AutoSizeUtils.mm2px(mContext, 270)),
                        (ImageView) helper.getView(R.id.iv_goods));
                //加购品，原价，现价
                if (DisplayUtils.isTrue(goods.getIsPriceReduction())) {
                    // Both prices must be numeric strings, because new BigDecimal throws
                    // NumberFormatException otherwise. For example, 12.50 at the time of adding
                    // and 10.00 now shows the currency followed by 2.50 formatted by
                    // formatDecimalString.
                    BigDecimal addCartPrice = new BigDecimal(goods.getAddCartPrice());
                    BigDecimal productPrice = new BigDecimal(goods.getProductPrice());
                    BigDecimal subtract = addCartPrice.subtract(productPrice);
                    helper.setGone(R.id.tv_reduce_desc, true);
                    helper.setText(R.id.tv_reduce_desc, String.format(mContext.getString(R.string.lower_than_added), BaseApplication.getCurrency() + DecimalUtils.formatDecimalString(subtract)));
                } else {
                    helper.setGone(R.id.tv_reduce_desc, false);
                }
                // Every optional price view is hidden first, because a recycled holder may still
                // show views from another product; only the branch that applies turns its own
                // views back on.
                helper.setGone(R.id.tv_price, false);
                helper.setGone(R.id.tv_price_reduce_ratio, false);
                helper.setGone(R.id.tv_activity_original_price, false);
                helper.setGone(R.id.ll_activity_info, false);
                // stock, showPrice and prePrice start from the plain product values, and at most
                // one of the two promotion branches below overrides them. Discount info takes
                // precedence over activity info when both are present.
                String stock = goods.getStock();
                String showPrice = goods.getProductPrice();
                String prePrice = "";
                GoodsDiscountInfo goodsDiscountInfo = goods.getGoodsDiscountInfo();
                ActivitySkuInfo activitySkuInfo = goods.getActivitySkuInfo();
                if (goodsDiscountInfo != null && goodsDiscountInfo.getGoodsId() != null) {
                    // The reduction badge uses the group ratio if it is non-empty, otherwise the
                    // post-coupon ratio. The shown price follows the same order below and adds a
                    // matching label prefix.
                    String priceReductionRatio = null;
                    if (!TextUtils.isEmpty(goodsDiscountInfo.getGroupPriceReductionRatio())) {
                        priceReductionRatio = goodsDiscountInfo.getGroupPriceReductionRatio();
                    } else if (!TextUtils.isEmpty(goodsDiscountInfo.getPostCouponPriceReductionRatio())) {
                        priceReductionRatio = goodsDiscountInfo.getPostCouponPriceReductionRatio();
                    }
//                展示价格
                    if (!TextUtils.isEmpty(goodsDiscountInfo.getGroupPrice())) {
                        showPrice = goodsDiscountInfo.getGroupPrice();
                        prePrice = mContext.getString(R.string.group_price) + " ";
                    } else if (!TextUtils.isEmpty(goodsDiscountInfo.getPostCouponPrice())) {
                        showPrice = goodsDiscountInfo.getPostCouponPrice();
                        prePrice = mContext.getString(R.string.after_discount) + " ";
                    }
                    if (!TextUtils.isEmpty(priceReductionRatio)) {
                        //降价减
                        helper.setGone(R.id.tv_price_reduce_ratio, true);
                        helper.setText(R.id.tv_price_reduce_ratio, "-" + priceReductionRatio);
                    }
                    // In the discount branch the add-to-cart price is shown struck through. The
                    // strike flag is OR-ed into the existing paint flags, so those flags stay set.
                    Paint pricePaint = ((TextView) helper.getView(R.id.tv_price)).getPaint();
                    pricePaint.setFlags(pricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setGone(R.id.tv_price, true);
                    helper.setText(R.id.tv_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(goods.getAddCartPrice()));
                } else if (null != activitySkuInfo && !TextUtils.isEmpty(activitySkuInfo.getActivityId())) {
                    helper.setGone(R.id.ll_activity_info, true);
                    helper.setText(R.id.tv_activity_name, activitySkuInfo.getActivityName());
                    if ("1".equals(activitySkuInfo.getCycleType())) {
                        // The division treats actTime as milliseconds and reduces it to whole
                        // days. For example, 90,000,000 gives 1 and shows "1" plus the day suffix,
                        // while 3,600,000 gives 0 and starts a live countdown on the text view
                        // instead.
                        long actTime = TimeUtils.getTimeDiff(activitySkuInfo.getEndActivityTime(), TimeUtils.getCurrentTime(), 1);
                        long time = actTime / 1000 / 60 / 60 / 24;
                        TextView activityTime = helper.getView(R.id.tv_activity_time);
                        if (time > 0) {
                            //大于一天 隐藏时分秒
                            activityTime.setText(actTime / 1000 / 60 / 60 / 24 + DisplayUtils.getStringFromContext(mContext, R.string.d));
                        } else {
                            //倒计时
                            new RemainingTimeCounter(activityTime, actTime, false, 2).start();
                        }
                    }
                    // The activity price replaces the shown price. When the activity gives a
                    // non-empty available count, that count replaces stock as the upper quantity
                    // limit set below.
                    showPrice = activitySkuInfo.getActivityPrice();
                    if (!TextUtils.isEmpty(activitySkuInfo.getAvailableNum())) {
                        stock = activitySkuInfo.getAvailableNum();
                    }
                    TextView originalPrice = helper.getView(R.id.tv_activity_original_price);
                    originalPrice.setVisibility(View.VISIBLE);
//                            原价添加删除线
                    originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    originalPrice.getPaint().setAntiAlias(true);
                    originalPrice.setText(BaseApplication.getCurrency() + DecimalUtils.toDecimalString(goods.getProductPrice()));
                }

                // prePrice stays empty unless a discount branch set a label. For example, a group
                // price of 9.90 shows the group-price label, a space, the currency, then 9.90
                // formatted by toDecimalString.
                helper.setText(R.id.tv_real_price, prePrice + BaseApplication.getCurrency() + DecimalUtils.toDecimalString(showPrice));
                helper.setText(R.id.tv_goods_name, goods.getProductName());
                ModifyGoodsCountLayout countLayout = helper.getView(R.id.count_layout);
                countLayout.focusInput();
                countLayout.setCount(DecimalUtils.toInt(goods.getQuantity()));
                String transportMode = goods.getTransportMode();
                String supplyCountryName = goods.getSupplyCountryName();
                // The ll_fbt block is shown only when the transport mode and the supply country
                // are both non-empty and the delivery type is "2".
                helper.setGone(R.id.ll_fbt, TextUtils.isEmpty(transportMode) ||
                        TextUtils.isEmpty(supplyCountryName) ||
                        !"2".equals(goods.getDeliveryType()) ? false : true);
                // The count runs from 1 up to the stock chosen above, which is the activity's
                // available count when that is set and the product stock otherwise.
                countLayout.setMinCount(1);
                countLayout.setMaxCount(DecimalUtils.toInt(stock));
                // Both callbacks store the new count on the product before anything else, because
                // submitChanges reads quantities back from the adapter data. Checked products are
                // re-submitted to the presenter; unchecked ones go to onQuantityAdjusted on reduce
                // and to onQuantityUpdated on add.
                countLayout.setOnClickListener(new ModifyGoodsCountLayout.CountChangeListener() {
                    @Override
                    public void onReduce(int count) {
                        goods.setQuantity(String.valueOf(count));
                        if (null != listener) {
                            if (goods.isChecked()) {
                                //已经选中选中状态，提交服务器
                                submitChanges(null);
                            } else {
                                //没有选中状态，展示修改后价格
                                listener.onQuantityAdjusted(helper.getAdapterPosition(), goods, count);
                            }
                        }
                    }

                    @Override
                    public void onAdd(int count) {
                        goods.setQuantity(String.valueOf(count));
                        if (null != listener) {
                            if (goods.isChecked()) {
                                //已经选中选中状态，提交服务器
                                submitChanges(null);
                            } else {
                                //没有选中状态，展示修改后价格
                                listener.onQuantityUpdated(helper.getAdapterPosition(), goods, count);
                            }
                        }
                    }
                });
                // Tapping the number opens a dialog. A count from 1 to the layout's maximum is
                // stored, submitted when the product is checked, and always reported through
                // onQuantityUpdated. A count of 0 or less, or one above the maximum, only shows a
                // toast.
                countLayout.setOnNumberClickListener(count -> {
//                    弹Dialog输入数量
                    ModifyCountDialog dialog = new ModifyCountDialog(mContext);
                    dialog.setContent(String.valueOf(count));
                    dialog.setTitle(fragment.getResources().getString(R.string.enter_the_number));
                    dialog.setHideButtons(true);
                    dialog.setConfirmListener(newCount -> {
                        if (newCount > 0) {
                            if (newCount <= countLayout.getMaxCount()) {
                                goods.setQuantity(String.valueOf(newCount));
                                if (null != listener) {
                                    if (goods.isChecked()) {
                                        //已经选中选中状态，提交服务器
                                        submitChanges(null);
                                    }
                                    //总存在回调价格
                                    listener.onQuantityUpdated(helper.getAdapterPosition(), goods, newCount);
                                }
                            } else {
                                ToastUtils.showShortToast(DisplayUtils.getStringFromContext(fragment, R.string.inventory_shortage));
                            }
                        } else {
                            ToastUtils.showShortToast(DisplayUtils.getStringFromContext(fragment, R.string.quantity_cannot_be_0));
                        }
                    });
                    dialog.show();
                });
                String spec = joinAttrValues(goods.getProductAttr());
                helper.setText(R.id.tv_spec, spec);
                CheckBox cbNormalGoods = helper.getView(R.id.cb_normal_goods);
                cbNormalGoods.setChecked(item.t.isChecked());

                cbNormalGoods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isPressed() filters out programmatic changes, such as the setChecked
                        // call above, which could otherwise reach the listener left on this holder
                        // by its previous binding. A tap recomputes the store box with allChecked,
                        // redraws all rows and submits. Unchecking sends this product's SKU as the
                        // only cancel entry; checking sends an empty cancel list.
                        if (buttonView.isPressed()) {
                            goods.setChecked(isChecked);
                            item.getShopSection().setChecked(allChecked(item.getProductList()));
                            notifyDataSetChanged();
                            List<String> cancelSkuIds = new ArrayList<>();
                            cancelSkuIds.add(goods.getProductSku());
                            submitChanges(isChecked ? null : cancelSkuIds);
                        }
                    }
                });

                break;
            default:
                break;
        }
    }


    public void setListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The position comes from getAdapterPosition at the moment of the change, so it is
     * RecyclerView.NO_POSITION (-1) if the row is no longer bound.
     */
    public interface OnQuantityChangeListener {
        /**
         * Called on add, and after a valid count is entered in the number dialog.
         */
        void onQuantityUpdated(int position, CartGoods.StoreListBean.ProductsBean item, int quantity);

        /**
         * Called only when an unchecked product's count is reduced with the count layout.
         */
        void onQuantityAdjusted(int position, CartGoods.StoreListBean.ProductsBean item, int quantity);
    }

    /**
     * 提交选中商品
     *
     * @param cancelSkuIds 取消选中商品skuId
     */
    public void submitChanges(List<String> cancelSkuIds) {
        // The selected list always comes from the whole adapter data, not just the changed row, so
        // each call sends the full current selection; a null cancel list becomes an empty one. For
        // example, unchecking SKU X while Y stays checked sends selected [Y] and cancel [X].
        ModifyCheckGoods modifyCheckGoods = new ModifyCheckGoods();
        modifyCheckGoods.setSelectedData(getCheckedGoods());
        if (null == cancelSkuIds) {
            modifyCheckGoods.setCancelData(new ArrayList<>());
        } else {
            modifyCheckGoods.setCancelData(cancelSkuIds);
        }
        presenter.loadCartSummary(JsonUtils.toJson(modifyCheckGoods));
    }


    @Override
    protected void convertHead(BaseViewHolder helper, CartGoodsSection item) {
        helper.setText(R.id.tv_shop, item.header);
        // Falls back to the ic_shop drawable as the placeholder for the store logo.
        GlideUtils.loadImageWithPlaceholder(mContext, item.getStoreLogo(), (ImageView) helper.getView(R.id.iv_store_logo), R.drawable.ic_shop);


        helper.setGone(R.id.ll_get_coupon, item.hasCoupon());
        CheckBox cbShop = helper.getView(R.id.cb_shop);
        // A store whose products all have status "0" ends up both disabled and checked, because
        // allInvalid and allChecked are both true for it.
        cbShop.setEnabled(!allInvalid(item.getProductList()));
        cbShop.setChecked(allChecked(item.getProductList()));
        // A tap sets the store and every product without status "0" to the new state, redraws, and
        // submits. Unchecking sends every SKU of the store, invalid ones included, as cancel
        // entries.
        cbShop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
//                修改全选状态，并改变所有子项状态
                item.setChecked(isChecked);
                for (CartGoods.StoreListBean.ProductsBean product : item.getProductList()) {
                    if ("0".equals(product.getStatus())) {
                        //失效的不变
                        continue;
                    }
                    product.setChecked(isChecked);
                }
                notifyDataSetChanged();
                submitChanges(isChecked ? null : getSkus(item.getProductList()));
            }
        });
        // Taps on the store name and the coupon area reach the adapter's child click callback.
        helper.addOnClickListener(R.id.tv_shop, R.id.ll_get_coupon);
    }
}
