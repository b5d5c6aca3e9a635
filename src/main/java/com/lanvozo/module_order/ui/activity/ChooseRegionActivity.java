/*
 * Shows a screen, routed at /order/choose_region, with a region list and a side letter index;
 * while the user presses a letter on the index, that letter appears in a tip view, which is hidden
 * again on release.
 */
package com.lanvozo.module_order.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.ui.widget.letterindex.LetterBar;

import com.lanvozo.module_order.R;

@Route(path = "/order/choose_region")
public class ChooseRegionActivity extends BaseActivity {

    @BindView(R.id.rv_region)
    RecyclerView rvRegion;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.letter_bar)
    LetterBar letterBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_region;
    }

    @Override
    public void inflateContent() {
        // The title line is hidden while the title text is still set through the base class.
        getTitleLine().setVisibility(View.GONE);
        setTitleText(getString(R.string.choose_a_country_or_region));

        letterBar.setOnLetterChangeListener(new LetterBar.OnLetterChangeListener() {
            @Override
            public void onLetterReleased(String letter) {
                tvTip.setVisibility(View.GONE);
            }

            @Override
            public void onLetterSelected(String letter) {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(letter);
            }
        });
    }
}
