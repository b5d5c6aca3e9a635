/*
 * Binds each record of a promoted-user page into a list row, showing only that record's account.
 */
package com.lanvozo.module_user.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_user.entity.MyPromoteUserInfo;

import com.lanvozo.module_user.R;

public class MyPromoteUserInfoAdapter extends BaseQuickAdapter<MyPromoteUserInfo.RecordsBean, BaseViewHolder> {


    public MyPromoteUserInfoAdapter() {
        super(R.layout.item_my_promote_user_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyPromoteUserInfo.RecordsBean record) {
        // The account string goes into the phone view, and no other field of the record is bound.
        helper.setText(R.id.tv_phone, record.getAccount());
    }
}
