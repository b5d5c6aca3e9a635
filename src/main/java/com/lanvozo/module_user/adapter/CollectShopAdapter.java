/*
 * Shows followed shops with a logo, name, follower count, pin state, an optional action strip and
 * checkboxes for batch edits. The check state lives on each record. A user tap on a checkbox
 * updates its record and posts an EventBus message saying whether every shop is now checked.
 * checkAll sets every record at once and redraws, and getCheckedStoreIds reads the same flags to
 * collect store ids. setEditMode toggles the checkbox column on every row by forcing a full
 * rebind.
 */
package com.lanvozo.module_user.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_user.entity.CollectShop;

import com.lanvozo.module_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ================================================
 * 功    能：收藏的店铺
 * ================================================
 */

public class CollectShopAdapter extends BaseQuickAdapter<CollectShop.RecordsBean, BaseViewHolder> {

    /**
     * When true, convert shows each row's checkbox; it changes only through setEditMode, which
     * rebinds all rows.
     */
    private boolean editMode;

    public CollectShopAdapter(@Nullable List<CollectShop.RecordsBean> data) {
        super(R.layout.item_collect_shop, data);
    }


    /**
     * Returns false at the first unchecked record, so an empty list counts as all checked.
     */
    private boolean isAllChecked() {
        for (CollectShop.RecordsBean datum : getData()) {
            if (!datum.isChecked()) {
                return false;
            }
        }
        return true;
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectShop.RecordsBean item) {
        //店铺头像
        CircleImageView imageView = helper.getView(R.id.iv_shop);
        GlideUtils.loadImageWithPlaceholder(mContext, item.getStoreLogoUrl(), imageView, R.drawable.ic_default_shop_circle);
        //店铺名称
        helper.setText(R.id.tv_shop_name, item.getStoreName());
        //关注人数
        helper.setText(R.id.tv_follow, DecimalUtils.toInt(item.getCollectNum()) + mContext.getString(R.string.followers));
        //editMode
        helper.setGone(R.id.check_box, editMode);
        CheckBox checkBox = helper.getView(R.id.check_box);
        // This runs before the new listener is attached, so a recycled view's previous listener
        // can still fire for its old record; the isPressed check below makes it ignore this
        // change.
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only touch-driven changes update the record and post the event, so rebinding and
                // checkAll never post it.
                if (buttonView.isPressed()) {
                    item.setChecked(isChecked);
                    // Posts the all-checked state so the select-all control can follow.
                    EventBus.getDefault().post(new MessageEvent("collect_shop_checked_all", isAllChecked()));
                }
            }
        });
        //是否展示操作项
        helper.setGone(R.id.collect_option, item.isShowOption());
        //置顶的文案
        helper.setText(R.id.tv_top, DisplayUtils.isTrue(item.getIsTop()) ? mContext.getResources().getString(R.string.cancel_top) : mContext.getResources().getString(R.string.top));
        //置顶背景色
        helper.setBackgroundColor(R.id.rl_item, DisplayUtils.isTrue(item.getIsTop()) ? mContext.getResources().getColor(R.color.background) : mContext.getResources().getColor(R.color.white));
        //设置View点击事件
        helper.addOnClickListener(R.id.tv_top);
        // Both option buttons are registered as child-click targets, so their taps reach the item
        // child click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_cancel_collect);
    }

    /**
     * 全选取消全选
     */
    public void checkAll(boolean selectAll) {
        for (CollectShop.RecordsBean item : getData()) {
            item.setChecked(selectAll);
        }
        // Redraws every row so the checkboxes match the new flags. Because the change is not a
        // press, no checked-all event is posted.
        notifyDataSetChanged();
    }

    /**
     * 获取选中店铺的id
     */
    public List<String> getCheckedStoreIds() {
        // Collects the ids of checked records in list order, and returns an empty list when
        // nothing is checked.
        List<String> storeIds = new ArrayList<>();
        for (CollectShop.RecordsBean datum : getData()) {
            if (datum.isChecked()) {
                storeIds.add(datum.getStoreId());
            }
        }
        return storeIds;
    }


    /**
     * A full refresh is needed because checkbox visibility is applied row by row in convert.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }


}
