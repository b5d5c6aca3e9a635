/*
 * Binds group-buy listings into item_group_buy_center rows and opens the goods detail page for a
 * row's goodsId when its join button is tapped. Based on getSoldOutMark, convert switches each row
 * between an active look, with the join button and stock progress bar, and a sold-out look, with
 * the sold-out label and finish info that shows the sold-out time in the price color. It also
 * shows the struck-through list price beside the minimum group price. For delivery type "1" it
 * adds a transport-mode label.
 */
package com.lanvozo.module_coupon.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.group.GroupBuyCenterInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_coupon.R;

public class GroupBuyCenterAdapter extends BaseQuickAdapter<GroupBuyCenterInfo, BaseViewHolder> {

    public GroupBuyCenterAdapter() {
        super(R.layout.item_group_buy_center);

        // btn_join_group is the only child registered for clicks, so this listener fires only for
        // that button. A null item from getItem is ignored.
        setOnItemChildClickListener((adapter, view, position) -> {
            GroupBuyCenterInfo item = getItem(position);
            if (item != null) {
                AppRouter.openGoodsDetailsById(item.getGoodsId());
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GroupBuyCenterInfo item) {

        holder.addOnClickListener(R.id.btn_join_group);

        // For any mark other than 0, the button becomes INVISIBLE and keeps its layout space,
        // whereas the setGone calls below collapse their views entirely.
        holder.setVisible(R.id.btn_join_group, item.getSoldOutMark() == 0);

        GlideUtils.loadImage(mContext, item.getMainPictureUrl(), ((ImageView)holder.getView(R.id.goods_cover)));

        holder.setText(R.id.goods_name, item.getGoodTitle());

        holder.setText(R.id.time, item.getEndTime());

        holder.setText(R.id.head_count, String.format(mContext.getResources().getString(R.string.group_head_count), item.getHeadcount()));

        holder.setText(R.id.group_price, BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(item.getGroupPriceMin())));

        holder.setText(R.id.price, BaseApplication.prefixCurrency(DecimalUtils.toDecimalString(item.getPrice())));
        TextView tv = holder.getView(R.id.price);
        // setFlags replaces all paint flags with strike-through, which also drops anti-aliasing,
        // so the next line turns it back on.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);// 抗锯齿

        holder.setGone(R.id.progress_bar_layout,  item.getSoldOutMark() == 0);
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        // The bar shows groupStock out of stock, both converted by DecimalUtils.toInt. For
        // example, stock 50 and groupStock 20 fill 40 percent of the bar.
        progressBar.setMax(DecimalUtils.toInt(item.getStock()));
        progressBar.setProgress(DecimalUtils.toInt(item.getGroupStock()));

        // Mark 1 shows the sold-out label and finish info, and mark 0 shows the progress bar. Any
        // other value hides all three of these, and the button is INVISIBLE.
        holder.setGone(R.id.tv_sold_out, item.getSoldOutMark() == 1);

        holder.setGone(R.id.group_finish_info,  item.getSoldOutMark() == 1);
        String org = String.format(mContext.getResources().getString(R.string.group_sold_out_info),
                item.getStock(), item.getSoldOutTime());

        SpannableString china = new SpannableString(org);
        // The span covers the last occurrence of the sold-out time in the formatted text, from its
        // start index to that index plus the time's length.
        int indexOf = org.lastIndexOf(item.getSoldOutTime());
        int end = indexOf + item.getSoldOutTime().length();
        china.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.priceColor)), indexOf, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.group_finish_info, china);


        String traderType = item.getTraderType();
        // The transport mode appears only for delivery type "1" with a non-empty trader type. A
        // trader type of "1" reads by_air, "2" reads by_sea, and any other value reads by_land.
        if ("1".equals(item.getDeliveryType()) && !TextUtils.isEmpty(traderType)) {
            holder.setGone(R.id.tv_tran_mode_v2, true);
            holder.setText(R.id.tv_tran_mode_v2, DisplayUtils.getStringFromContext(mContext,
                    "1".equals(traderType) ? R.string.by_air :
                            ("2".equals(traderType) ? R.string.by_sea :
                                    R.string.by_land)));
        } else {
            holder.setGone(R.id.tv_tran_mode_v2, false);
        }

    }
}
