/*
 * Lists the price ladders of one group-buy SKU as single-choice check boxes, each labelled with
 * currency, group price, head count and a people label. Ladders whose serial number differs from
 * the given serial are greyed and disabled, unless the serial is -1. The listener receives null
 * once at construction. After each click it receives the ladder left checked, or null, with the
 * checked flags stored in the beans themselves.
 */
package com.lanvozo.module_common.adapter;

import android.annotation.SuppressLint;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.entity.group.GroupSpuVo;
import com.lanvozo.module_common.utils.DecimalUtils;
import com.lanvozo.module_common.utils.DisplayUtils;

import com.lanvozo.module_common.R;

import java.util.List;

/**
 * 商品详情页面 -> 商品团阶梯的adapter
 * */
public class GoodsGroupSpecAdapter extends BaseQuickAdapter<GroupSpuVo.SkuListBean.LadderListBean, BaseViewHolder> {

    private OnLadderClickListener clickListener;
    private int selectedSerial;

    public GoodsGroupSpecAdapter(@Nullable List<GroupSpuVo.SkuListBean.LadderListBean> data,
                                 int serial,
                                 OnLadderClickListener listener) {
        super(R.layout.item_goods_spec, data);
        clickListener = listener;
        selectedSerial = serial;
        if (clickListener != null) {
            clickListener.onLadderClicked(null);
        }
    }

    /**
     * Keeps a single choice over the beans: only the clicked index is set, and only if the box
     * ended up checked, so tapping the checked box again clears all of them. For position 1 with
     * click true, the flags become [false, true, false]; with click false, all are false.
     * notifyDataSetChanged then rebinds every box to the new flags.
     */
    private void updateChecked(List<GroupSpuVo.SkuListBean.LadderListBean> data, int position, boolean click) {
        for (int i=0;i<data.size();i++) {
            GroupSpuVo.SkuListBean.LadderListBean ladderListBean = data.get(i);
            ladderListBean.setChecked(i == position && click);
        }
        notifyDataSetChanged();
    }

    private GroupSpuVo.SkuListBean.LadderListBean getCheckedLadder() {
        for (GroupSpuVo.SkuListBean.LadderListBean ladderListBean : getData()) {
            if (ladderListBean.isChecked()) {
                return ladderListBean;
            }
        }
        return null;
    }

    @SuppressLint({"UseCompatLoadingForColorStateLists", "SetTextI18n"})
    @Override
    protected void convert(BaseViewHolder helper, final GroupSpuVo.SkuListBean.LadderListBean item) {
        CheckBox checkBox = helper.getView(R.id.cb_spec);
        checkBox.setText(BaseApplication.getCurrency() + DecimalUtils.toBigDecimal(item.getGroupPrice()) +
                " / " + item.getHeadcount() + " " +
                DisplayUtils.getStringFromContext(mContext, R.string.people_group));

        // Disabled rows drop the checked-change listener and are not re-checked from the bean.
        // Enabled rows restore the selector background, colour state list and checked state, which
        // a recycled disabled view would otherwise keep.
        if (selectedSerial != -1 && item.getSerialNumber() != selectedSerial) {
            checkBox.setBackgroundResource(R.drawable.shape_gray);
            checkBox.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2));
            checkBox.setEnabled(false);
            checkBox.setOnCheckedChangeListener(null);
        } else {
            checkBox.setBackgroundResource(R.drawable.spec_bg_selector);
            checkBox.setTextColor(mContext.getResources().getColorStateList(R.color.spec_text_selector));
            checkBox.setEnabled(true);
            checkBox.setChecked(item.isChecked());
        checkBox.setOnClickListener(v -> {
                    updateChecked(getData(), helper.getAdapterPosition(), checkBox.isChecked());
                    if(clickListener != null)
                        clickListener.onLadderClicked(getCheckedLadder());
                });
        }
    }

    public interface OnLadderClickListener {
        void onLadderClicked(GroupSpuVo.SkuListBean.LadderListBean ladder);
    }

}
