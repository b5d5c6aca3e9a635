/*
 * Shows one group-buy row per SKU, labelled with a fixed string and holding a nested list of price
 * ladders bound by GoodsGroupSpecAdapter. The serial given at construction is passed to every
 * nested adapter to limit which ladders can be picked. The ladder chosen in any row is kept in
 * selectedLadder and reported with its SKU to the OnLadderChangeListener.
 */
package com.lanvozo.module_common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.group.GroupSpuVo;
import com.lanvozo.module_common.ui.widget.SimpleSpacingDecoration;
import com.lanvozo.module_common.utils.SpecLayoutManager;

import com.lanvozo.module_common.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 商品详情页面 -> 商品团属性的adapter
 * */
public class GoodsGroupAttrAdapter extends BaseQuickAdapter<GroupSpuVo.SkuListBean, BaseViewHolder> {

    /**
     * Ladder serial number that stays selectable. As GoodsGroupSpecAdapter reads it, -1 leaves
     * every ladder selectable.
     */
    private int selectedSerial;
    private GroupSpuVo.SkuListBean.LadderListBean selectedLadder;
    private OnLadderChangeListener ladderChangeListener;

    public GoodsGroupAttrAdapter(int serial) {
        super(R.layout.item_goods_attr);
        selectedSerial = serial;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupSpuVo.SkuListBean item) {
        helper.setText(R.id.tv_attr, R.string.type_of_group_buy);

        RecyclerView rvSpec = helper.getView(R.id.rv_spec);
        RecyclerView.LayoutManager layoutManager = new SpecLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rvSpec.setLayoutManager(layoutManager);
        if (rvSpec.getItemDecorationCount()==0) {
            rvSpec.addItemDecoration(new SimpleSpacingDecoration(0, AutoSizeUtils.mm2px(mContext, 54)));
        }
        // Clearing the checked flags means each bind starts with no ladder chosen. The nested
        // adapter's constructor then reports null, so selectedLadder is reset and the listener
        // gets (item, null) on every bind.
        for (GroupSpuVo.SkuListBean.LadderListBean ladderBean : item.getLadderList()) {
            ladderBean.setChecked(false);
        }
        GoodsGroupSpecAdapter goodsGroupSpecAdapter = new GoodsGroupSpecAdapter(item.getLadderList(),
                selectedSerial, ladder -> {
            selectedLadder = ladder;
            if (ladderChangeListener != null) {
                ladderChangeListener.onLadderSelected(item, ladder);
            }
        });
        rvSpec.setAdapter(goodsGroupSpecAdapter);
    }

    public void setLadderChangeListener(OnLadderChangeListener ladderChangeListener) {
        this.ladderChangeListener = ladderChangeListener;
    }

    public void setSelectedLadder(GroupSpuVo.SkuListBean.LadderListBean selectedLadder) {
        this.selectedLadder = selectedLadder;
    }

    public GroupSpuVo.SkuListBean.LadderListBean getSelectedLadder() {
        return selectedLadder;
    }

    public interface OnLadderChangeListener {
        void onLadderSelected(GroupSpuVo.SkuListBean bean,GroupSpuVo.SkuListBean.LadderListBean ladder);
    }

}
