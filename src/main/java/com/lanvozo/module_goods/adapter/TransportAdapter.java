/*
 * Binds delivery options into rows showing a transport icon, a transport label and an estimate
 * text. Each option's send type code picks both the label, through the shared text helper, and the
 * icon.
 */
package com.lanvozo.module_goods.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanvozo.module_goods.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.entity.DeliveryModule;
import com.lanvozo.module_common.utils.OrderTextHelper;

import java.util.List;

public class TransportAdapter extends BaseQuickAdapter<DeliveryModule, BaseViewHolder> {

    public TransportAdapter(@Nullable List<DeliveryModule> data) {
        super(R.layout.item_transport, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryModule item) {
        ImageView iv_transport = helper.getView(R.id.iv_transport);
        String tranModeStr = OrderTextHelper.getTransportText(mContext, item.getSendType());

        // Only the codes "1", "2" and "3" set an icon. For any other code the view keeps whatever
        // image it already holds, from the layout or from a recycled row.
        switch (item.getSendType()) {
            case "1":
                iv_transport.setImageResource(R.drawable.ic_goods_details_transport_air);
                break;
            case "2":
                iv_transport.setImageResource(R.drawable.ic_goods_details_transport_ship);
                break;
            case "3":
                iv_transport.setImageResource(R.drawable.ic_goods_details_transport_car);
                break;
        }
        helper.setText(R.id.tv_tran_mode, tranModeStr);
        helper.setText(R.id.tv_time, item.getEstimeate());
    }
}
