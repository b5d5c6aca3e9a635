/*
 * Lists proof entries, each row showing a description, a creation time and two image grids built
 * from comma-separated voucher strings. The required vouchers always fill the pictures grid. The
 * optional vouchers fill the screenshot grid, which is hidden when their string is empty.
 */
package com.lanvozo.module_order.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.ui.widget.GridItemSpacingDecoration;
import com.lanvozo.module_order.entity.ProofDetails;

import com.lanvozo.module_order.R;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ProofAdapter extends BaseQuickAdapter<ProofDetails.OmsOrderReturnWorkAllegesBean, BaseViewHolder> {

    public ProofAdapter(@Nullable List<ProofDetails.OmsOrderReturnWorkAllegesBean> data) {
        super(R.layout.item_proof, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProofDetails.OmsOrderReturnWorkAllegesBean item) {

        helper.setText(R.id.tv_desc, item.getWorkDesc());
        helper.setText(R.id.tv_time, item.getCreateTime());

        RecyclerView mustImagesRv = helper.getView(R.id.rv_pictures);
        RecyclerView optionalImagesRv = helper.getView(R.id.rv_screenshot);

        // Splits on commas, so "a.jpg,b.jpg" gives two pictures; an empty string still gives one
        // empty entry, because split returns the whole string when no comma is found.
        List<String> mustImages = Arrays.asList(item.getWorkMustVoucher().split(","));
        setupPictureList(mustImagesRv, mustImages);
        String optionalWorkVoucher = item.getWorkOptionalVoucher();
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the screenshot
        // grid.
        if (!TextUtils.isEmpty(optionalWorkVoucher)) {
            optionalImagesRv.setVisibility(View.VISIBLE);
            List<String> optionalImages = Arrays.asList(optionalWorkVoucher.split(","));
            setupPictureList(optionalImagesRv, optionalImages);
        } else {
            optionalImagesRv.setVisibility(View.GONE);
        }
    }

    private void setupPictureList(RecyclerView rv, List<String> pictures) {
        // A new picture adapter and layout manager are set on every bind, replacing those of the
        // recycled row.
        UploadPictureAdapter picDetailAdapter = new UploadPictureAdapter(pictures, 5);
        // Three columns with vertical scrolling turned off, so the grid lays out fully inside the
        // row and the outer list handles scrolling.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 复用的列表项已有间距，不再重复添加
        if (rv.getItemDecorationCount() < 1) {
            rv.addItemDecoration(new GridItemSpacingDecoration(3, AutoSizeUtils.mm2px(mContext, 15), false));
        }

        rv.setAdapter(picDetailAdapter);
    }
}
