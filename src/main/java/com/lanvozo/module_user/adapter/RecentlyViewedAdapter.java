/*
 * Lists recently viewed goods, with a selection mode for editing. Rows show name, price, image and
 * validity. In edit mode a checkbox per row lets the user mark records, and each user toggle posts
 * whether all records are now checked. setAllChecked and setEditMode change the shared records or
 * mode and redraw every row, and getCheckedGoods turns the marked records into BrowserRequest
 * items.
 */
package com.lanvozo.module_user.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_user.entity.BrowserRequest;
import com.lanvozo.module_user.entity.RecentlyViewed;

import com.lanvozo.module_user.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class RecentlyViewedAdapter extends BaseQuickAdapter<RecentlyViewed.RecordsBean, BaseViewHolder> {

    private boolean editMode;

    public RecentlyViewedAdapter(@Nullable List<RecentlyViewed.RecordsBean> data) {
        super(R.layout.item_recently_viewed, data);
    }

    /**
     * Returns true when no record is unchecked, which includes an empty list.
     */
    private boolean isAllChecked() {
        for (RecentlyViewed.RecordsBean record : getData()) {
            if (!record.isChecked()) {
                return false;
            }
        }
        return true;
    }


    @Override
    protected void convert(BaseViewHolder helper, RecentlyViewed.RecordsBean record) {
        helper.setText(R.id.tv_goods_name, record.getGoodTitle());
        helper.setText(R.id.tv_real_price, BaseApplication.getCurrency() + DecimalUtils.formatFixedTwo(record.getPrice()));
        // Valid goods show a red price, hide the invalid overlay and show the cart button; invalid
        // goods get a grey price, the overlay and no cart button. setGone shows a view when its
        // flag is true.
        helper.setTextColor(R.id.tv_real_price, DisplayUtils.isTrue(record.getIsValid()) ? mContext.getResources().getColor(R.color.priceRed) : mContext.getResources().getColor(R.color.tint_BFBFBF));
        helper.setGone(R.id.rl_invalid, !DisplayUtils.isTrue(record.getIsValid()));
        helper.setGone(R.id.iv_cart, DisplayUtils.isTrue(record.getIsValid()));
        ImageView imageView = helper.getView(R.id.iv_goods);
        GlideUtils.loadImage(mContext, ImageUrlUtils.getSizedUrl(record.getImg(), AutoSizeUtils.mm2px(mContext, 270)), imageView);

        // 选择/取消
        final CheckBox checkBox = helper.getView(R.id.checkbox);
        // A recycled view still holds the previous row's listener when this setChecked runs; the
        // pressed check in the listener keeps that programmatic change from writing to the old
        // record or posting an event.
        checkBox.setChecked(record.isChecked());
        helper.setGone(R.id.checkbox, editMode);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    record.setChecked(isChecked);
                    // Recomputes the flag over all records, e.g. checking the last unchecked
                    // record of three posts true.
                    EventBus.getDefault().post(new MessageEvent("recently_viewed_goods_checked_all", isAllChecked()));
                }
            }
        });

        // Cart and similar clicks go to the adapter's child click listener.
        helper.addOnClickListener(R.id.iv_cart);
        helper.addOnClickListener(R.id.tv_similar);
    }

    /**
     * The checkboxes are redrawn programmatically, so this posts no all-checked event.
     */
    public void setAllChecked(boolean checked) {
        for (RecentlyViewed.RecordsBean record : getData()) {
            record.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Each checked record becomes a BrowserRequest with its good id and second value, in list
     * order; if none are checked the list is empty.
     */
    public List<BrowserRequest> getCheckedGoods() {
        List<BrowserRequest> ids = new ArrayList<>();
        for (RecentlyViewed.RecordsBean record : getData()) {
            if (record.isChecked()) {
                BrowserRequest goods = new BrowserRequest();
                goods.setGoodId(record.getGoodId());
                goods.setSecond(record.getSecond());
                ids.add(goods);
            }
        }
        return ids;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }


}
