/*
 * Lists invite rewards. Each row shows the invitee's account, the reward amount prefixed with a
 * plus sign, and the registration time inserted into the time_x format string.
 */
package com.lanvozo.module_user.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.RewardPage;
import com.lanvozo.module_common.utils.DecimalUtils;

import com.lanvozo.module_user.R;

/**
 * 功    能：邀请好友奖励详情
 */
public class InviteRewardDetailsAdapter extends BaseQuickAdapter<RewardPage.Records, BaseViewHolder> {


    /**
     * Starts with no data; rows are supplied later through the base adapter's data methods.
     */
    public InviteRewardDetailsAdapter() {
        super(R.layout.item_invite_reward_details);
    }



    @Override
    protected void convert(@NonNull BaseViewHolder holder, RewardPage.Records item) {
        // Every record must have non-null invitee info, because its account is read without a
        // check.
        holder.setText(R.id.tv_code,item.getInviteeInfo().getAccount());
        holder.setText(R.id.tv_reward,"+"+ DecimalUtils.formatDecimalString(item.getAmount()));
        holder.setText(R.id.register_time, String.format(mContext.getString(R.string.time_x),item.getRegisterTime()));

    }


}
