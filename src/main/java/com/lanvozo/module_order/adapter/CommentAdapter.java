/*
 * Binds each comment-order record as a card with a single product and evaluation buttons. Which
 * button shows depends on the isComment state. The evaluation, review and shop views are
 * registered as child clicks for the host's listener.
 */
package com.lanvozo.module_order.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.CommentOrder;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.GlideUtils;

import com.lanvozo.module_order.R;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentOrder.RecordsBean, BaseViewHolder> {

    public CommentAdapter(@Nullable List<CommentOrder.RecordsBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentOrder.RecordsBean item) {


        helper.setText(R.id.tv_shop, item.getStoreName());
        helper.setText(R.id.tv_amount,BaseApplication.getCurrency()+ DecimalUtils.formatFixedTwo(item.getProductAmount()));

        // The count is shown with a literal "x" prefix, for example "x2".
        helper.setText(R.id.tv_goods_count, "x" + item.getGoodQuantity());
        // This layout shows the single-goods block and hides the goods list, so each record is
        // drawn as one product.
        helper.setGone(R.id.rl_single_goods, true);
        helper.setGone(R.id.rv_goods, false);
        GlideUtils.loadImage(mContext, item.getGoodImg(), (ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_name, item.getGoodName());
        helper.setText(R.id.tv_spec, item.getGoodAttr());

        helper.addOnClickListener(R.id.tv_evaluation);
        helper.addOnClickListener(R.id.tv_review);
        helper.addOnClickListener(R.id.tv_shop);

        int isComment = DecimalUtils.toInt(item.getIsComment());
        // The button bar is shown first, because a recycled row may have had it hidden by the last
        // branch below.
        helper.setGone(R.id.ll_btn, true);
        // The state is read with DecimalUtils.toInt. 0 shows only the first-evaluation button, 1
        // shows only the follow-up button, and any other number hides both buttons and the whole
        // bar.
        if (isComment == 0) {
            //去评价
            helper.setGone(R.id.tv_evaluation, true);
            helper.setGone(R.id.tv_review, false);

        } else if (isComment == 1) {
            //已评价,追评
            helper.setGone(R.id.tv_evaluation, false);
            helper.setGone(R.id.tv_review, true);
        } else {
            //已评价,已追评
            helper.setGone(R.id.tv_evaluation, false);
            helper.setGone(R.id.tv_review, false);
            helper.setGone(R.id.ll_btn, false);
        }
    }


}
