/*
 * Shows message records by putting each record's send time, title and content into three text
 * views, with no formatting.
 */
package com.lanvozo.module_user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_user.entity.MsgList;

import com.lanvozo.module_user.R;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgList.RecordsBean, BaseViewHolder> {
    public MsgListAdapter(@Nullable List<MsgList.RecordsBean> data) {
        // Each row uses item_msg_list; data may be passed in here or supplied later through the
        // base adapter.
        super(R.layout.item_msg_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgList.RecordsBean item) {
        helper.setText(R.id.tv_time, item.getSendTime());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
