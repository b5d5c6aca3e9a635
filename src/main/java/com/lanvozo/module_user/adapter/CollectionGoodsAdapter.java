/*
 * Drives a staggered grid that mixes three row kinds, chosen by getItemType. Type 2 is a favorited
 * product shown full width with a price, validity state, edit checkbox and pin actions. Type 1 is
 * a recommended product in a single column, dimmed when out of stock. Type 0 is a full-width
 * layout with no bound data. Check state lives only on type-2 records: user taps update a record
 * and post an EventBus message saying whether all favorites are checked. checkAll sets them
 * together, getCheckedProductIds collects their ids, and setEditMode shows or hides the checkboxes
 * with a full rebind.
 */
package com.lanvozo.module_user.adapter;

import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.BaseRecommendGoods;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.entity.RecommendGoods;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_user.entity.CollectionGoods;

import com.lanvozo.module_user.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * ================================================
 * 功    能：收藏商品/你可能还喜欢
 * ================================================
 */
public class CollectionGoodsAdapter extends BaseMultiItemQuickAdapter<BaseRecommendGoods, BaseViewHolder> {

    /**
     * Read in convert to show or hide the type-2 checkboxes; change it only through setEditMode,
     * which rebinds all rows.
     */
    private boolean editMode;

    public CollectionGoodsAdapter(@Nullable List<BaseRecommendGoods> data) {
        super(data);
        // These keys must match what getItemType returns on each item; an item reporting any other
        // type has no layout registered here.
        addItemType(2, R.layout.item_recently_viewed);
        addItemType(1, R.layout.item_recommend_goods);
        addItemType(0, R.layout.may_also_like_layout);
    }


    /**
     * Only type-2 records are inspected, and recommendations and the type-0 row are skipped. A
     * list with no favorites returns true.
     */
    private boolean isAllCheckedProducts() {
        for (BaseRecommendGoods datum : getData()) {
            if (datum.getItemType() == 2) {
                CollectionGoods.RecordsBean data = (CollectionGoods.RecordsBean) datum;
                if (!data.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Stock above zero gives full opacity and anything else gives 70 percent. For example, stock 3
     * gives 1.0 and stock 0 gives 0.7.
     */
    private void changeAlphaByStock(BaseViewHolder helper, int id, int stock) {
        helper.setAlpha(id, stock > 0 ? 1.0f : 0.7f);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseRecommendGoods item) {
        // The cast requires a StaggeredGridLayoutManager. Each of the three branches sets the span
        // explicitly because holders are recycled across rows.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        if (item.getItemType() == 2) {
            layoutParams.setFullSpan(true);
            CollectionGoods.RecordsBean data = (CollectionGoods.RecordsBean) item;
            helper.setText(R.id.tv_goods_name, data.getProductName());
            //无原价
            helper.setGone(R.id.tv_ori_price, false);
            helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.formatDecimalString(data.getProductPrice()));
            // Valid products keep the price color, hide the invalid overlay and show the cart
            // button. Invalid ones grey the price, show the overlay and hide the cart.
            helper.setTextColor(R.id.tv_real_price, DisplayUtils.isTrue(data.getIsValid()) ? mContext.getResources().getColor(R.color.priceRed) : mContext.getResources().getColor(R.color.tint_BFBFBF));
            //是否有效
            helper.setGone(R.id.rl_invalid, !DisplayUtils.isTrue(data.getIsValid()));
            helper.setGone(R.id.iv_cart, DisplayUtils.isTrue(data.getIsValid()));
            //商品图片
            ImageView imageView = helper.getView(R.id.iv_goods);
            // Requests an image URL sized by ImageUrlUtils for 270 units converted to pixels by
            // AutoSizeUtils.mm2px.
            GlideUtils.loadImage(mContext, ImageUrlUtils.getSizedUrl(data.getProductImg(), AutoSizeUtils.mm2px(mContext, 270)), imageView);
            helper.setGone(R.id.checkbox, editMode);
            CheckBox checkBox = helper.getView(R.id.checkbox);
            // The previous binding's listener is still attached at this point and may fire for its
            // old record; the isPressed check below makes such non-touch changes do nothing.
            checkBox.setChecked(data.isChecked());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.isPressed()) {
                        data.setChecked(isChecked);
                        EventBus.getDefault().post(new MessageEvent("collect_goods_checked_all", isAllCheckedProducts()));
                    }
                }
            });
            helper.setGone(R.id.collect_option, data.isShowOption());
            // A visible option strip replays its animation on every bind. It is scaled to zero
            // from its left edge, then grown to full width over 450 ms with an overshoot, so a row
            // scrolled back into view animates again.
            if (data.isShowOption()) {
                LinearLayout linearLayout = helper.getView(R.id.collect_option);
                linearLayout.setScaleX(0);
                linearLayout.setPivotX(0);
                linearLayout.animate().scaleX(1.0f).setDuration(450).setInterpolator(new OvershootInterpolator()).start();
            }
            //置顶的文案
            helper.setText(R.id.tv_top, DisplayUtils.isTrue(data.getIsTop()) ? mContext.getResources().getString(R.string.cancel_top) : mContext.getResources().getString(R.string.top));
            //置顶背景色
            helper.setBackgroundColor(R.id.rl_item, DisplayUtils.isTrue(data.getIsTop()) ? mContext.getResources().getColor(R.color.background) : mContext.getResources().getColor(R.color.white));
            //设置View点击事件
            helper.addOnClickListener(R.id.iv_cart);
            helper.addOnClickListener(R.id.tv_similar);
            helper.addOnClickListener(R.id.tv_top);
            helper.addOnClickListener(R.id.tv_cancel_collect);
        } else if (item.getItemType() == 1) {
            // Recommendations take a single column of the staggered grid.
            layoutParams.setFullSpan(false);
            // This cast and the one for type 2 assume each item's class matches its reported type;
            // a mismatch throws ClassCastException.
            RecommendGoods.ItemsBean data = (RecommendGoods.ItemsBean) item;
            helper.setText(R.id.tv_goods_name, data.getProductTitle());
            ImageView iv_goods = helper.getView(R.id.iv_goods);
            GlideUtils.loadImage(mContext, data.getMainPictureUrl(), iv_goods);
            //商品售价
            helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.toDecimalString(data.getProductPrice()));
            // Stock at or below zero shows the sold-out label and dims five views through
            // changeAlphaByStock.
            int stock = DecimalUtils.toInt(data.getStock());
            helper.setGone(R.id.tv_sold_out, stock <= 0);
            changeAlphaByStock(helper, R.id.iv_goods, stock);
            changeAlphaByStock(helper, R.id.tv_goods_name, stock);
            changeAlphaByStock(helper, R.id.star_view, stock);
            changeAlphaByStock(helper, R.id.tv_real_price, stock);
            changeAlphaByStock(helper, R.id.tv_sale_count, stock);
        } else if (item.getItemType() == 0) {
            // The type-0 layout spans all columns and binds no data.
            layoutParams.setFullSpan(true);
        }

    }


    /**
     * 全选、取消全选
     */
    public void checkAll(boolean selectAll) {
        for (BaseRecommendGoods datum : getData()) {
            if (datum.getItemType() == 2) {
                CollectionGoods.RecordsBean data = (CollectionGoods.RecordsBean) datum;
                data.setChecked(selectAll);
            }
        }
        // A full redraw applies the new flags. No checked-all event fires because the checkboxes
        // are not pressed.
        notifyDataSetChanged();
    }


    /**
     * 获取选中收藏商品productId
     */
    public List<String> getCheckedProductIds() {
        // Returns the product ids of checked type-2 records in list order, or an empty list when
        // none are checked.
        List<String> productIds = new ArrayList<>();
        for (BaseRecommendGoods datum : getData()) {
            if (datum.getItemType() == 2) {
                CollectionGoods.RecordsBean data = (CollectionGoods.RecordsBean) datum;
                if (data.isChecked()) {
                    productIds.add(data.getProductId());
                }
            }
        }
        return productIds;
    }

    /**
     * A full rebind is required because checkbox visibility is set row by row in convert.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
