/*
 * Shows the goods details pictures as a vertical list. newInstance puts the picture list in the
 * arguments as a Serializable, and initView copies it into produceItems and builds a
 * GoodsProduceAdapter that also receives the screen width.
 */
package com.lanvozo.module_goods.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvozo.module_common.base.BaseFragment;
import com.lanvozo.module_common.entity.GoodsDetails;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_goods.R;
import com.lanvozo.module_goods.R2;
import com.lanvozo.module_goods.adapter.GoodsProduceAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsProduceFragment extends BaseFragment {

    private static final String KEY_PARAM = "param";

    @BindView(R2.id.rv_produce)
    RecyclerView rvProduce;

    private final List<GoodsDetails.DetailsPicsBean> produceItems = new ArrayList<>();

    public static GoodsProduceFragment newInstance(ArrayList<GoodsDetails.DetailsPicsBean> parameters) {
        GoodsProduceFragment fragment = new GoodsProduceFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAM, parameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_produce;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Cleared first so that a repeated initView does not append the pictures twice; the
            // list given to newInstance must not be null, since it is passed straight to addAll.
            produceItems.clear();
            ArrayList<GoodsDetails.DetailsPicsBean> pics = (ArrayList<GoodsDetails.DetailsPicsBean>)
                    getArguments().getSerializable(KEY_PARAM);
            produceItems.addAll(pics);

            GoodsProduceAdapter goodsProduceAdapter = new GoodsProduceAdapter(produceItems, ScreenUtils.getScreenWidth(parentActivity));
            rvProduce.setLayoutManager(new LinearLayoutManager(context));
            rvProduce.setAdapter(goodsProduceAdapter);
        }

    }
}
