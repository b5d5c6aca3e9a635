/*
 * Binds each order record as a store block that holds its own vertical list of goods. For every
 * bound record it creates an AfterSaleOrderGoodsAdapter over that record's items. It wires the
 * item's apply button to the after-sale type screen and a tap on the row to goods details.
 */
package com.lanvozo.module_order.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.DividerItemDecoration;
import com.lanvozo.module_order.entity.Order;

import com.lanvozo.module_order.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AfterSaleOrderAdapter extends BaseQuickAdapter<Order.RecordsBean, BaseViewHolder> {

    public AfterSaleOrderAdapter(@Nullable List<Order.RecordsBean> data) {
        super(R.layout.item_after_sale, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order.RecordsBean item) {


        // The more icon is always hidden in this after-sale list.
        helper.setGone(R.id.iv_more,false);

        //店铺名称
        helper.setText(R.id.tv_shop, item.getStoreName());
        // The listeners below close over this list, so a position they receive indexes the items
        // of the record that was bound here.
        List<Order.RecordsBean.ItemsBean> list = item.getItems();
        RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        // A new layout manager and child adapter are made on every bind. This is how a recycled
        // row drops the previous record's goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter adapter = new AfterSaleOrderGoodsAdapter(list);
        // Only the tv_apply child is handled. The child adapter registers that id through
        // addOnClickListener, and other child views are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Order.RecordsBean.ItemsBean bean = list.get(position);
                if (view.getId() == R.id.tv_apply) {
                    //申请售后
                    AppRouter.openSelectAfterSaleType(bean.getId(), false);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap anywhere else on a goods row opens its product details by goods id.
                AppRouter.openGoodsDetailsById(list.get(position).getGoodId());
            }
        });
        recyclerView.setAdapter(adapter);

        // Item decorations stay on a recycled RecyclerView. Without this guard, every rebind would
        // add another white divider and the gaps would grow.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL,
                    mContext.getResources().getColor(R.color.white),
                    AutoSizeUtils.mm2px(mContext, 60)));
        }
    }


}
