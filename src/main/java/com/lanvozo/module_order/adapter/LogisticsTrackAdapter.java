/*
 * Draws a logistics track as a vertical timeline, one row per track node. A node's checked flag
 * switches its marker, top line, spacing and event-name colour. The bottom connector is dropped on
 * the last row.
 */
package com.lanvozo.module_order.adapter;

import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_order.entity.LogisticsTrack;

import com.lanvozo.module_order.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LogisticsTrackAdapter extends BaseQuickAdapter<LogisticsTrack.LocusListBean, BaseViewHolder> {


    public LogisticsTrackAdapter(@Nullable List<LogisticsTrack.LocusListBean> data) {
        super(R.layout.item_logistics_track, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsTrack.LocusListBean item) {

        // The checked and unchecked markers are mutually exclusive. The top line is made
        // invisible, not gone, when checked, so its space still counts in the layout.
        helper.setGone(R.id.checked_view, item.isChecked());
        helper.setGone(R.id.unchecked_view, !item.isChecked());
        helper.setVisible(R.id.top_line, !item.isChecked());

        // The existing layout params object is changed in place, so the new height applies when
        // the row is laid out.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.top_line).getLayoutParams();

        // Checked rows get a 60 mm top line and yellow event name. Other rows get a 75 mm line and
        // grey text. AutoSizeUtils converts mm to pixels.
        if (item.isChecked()) {
            layoutParams.height = AutoSizeUtils.mm2px(mContext, 60);
            helper.setTextColor(R.id.tv_even_name,mContext.getResources().getColor(R.color.color_FFCE05));
        } else {
            layoutParams.height = AutoSizeUtils.mm2px(mContext, 75);
            helper.setTextColor(R.id.tv_even_name,mContext.getResources().getColor(R.color.tint_666666));
        }

        // Comparing with the adapter position means the last node has no line below it, which ends
        // the timeline.
        boolean isLastItem = helper.getAdapterPosition() == getData().size() - 1;
        helper.setGone(R.id.bottom_line, !isLastItem);

        //状态说明
        helper.setText(R.id.tv_status, "");
        //物流内容
        helper.setText(R.id.tv_desc, item.getContext());
        //物流时间
        helper.setText(R.id.tv_date, item.getCreateTime());
        //事件节点名称
        helper.setText(R.id.tv_even_name,item.getEventName());
        //事件节点
        helper.setGone(R.id.tv_even_name,!TextUtils.isEmpty(item.getEventName()));

    }


}
