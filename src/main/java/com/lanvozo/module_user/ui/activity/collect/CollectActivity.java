/*
 * Sets up the two collection tabs through BaseTabActivity and keeps one editMode flag for the
 * screen. Tapping the right title text toggles edit mode for the current page. Leaving a page in
 * edit mode turns it off for the page that was left. Each change relabels the right text and posts
 * a MessageEvent on EventBus, with a key that depends on the tab. The routed position picks the
 * first tab shown once the pager is ready.
 */
package com.lanvozo.module_user.ui.activity.collect;

import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseTabActivity;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.adapter.CollectPagerAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏: collected goods (tab 0) and shops (tab 1). The right title text switches the shown
 * tab's list into edit mode and back.
 */
@Route(path = "/user/collection")
public class CollectActivity extends BaseTabActivity {
    /**
     * The tab opened first.
     */
    @Autowired(name = "position")
    int position;

    /**
     * One flag for the whole screen, not one per tab; it is true while the tab shown last is being
     * edited.
     */
    private boolean editMode;

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleAndRightText(getString(R.string.my_collection), getString(R.string.edit));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Leaving a tab ends its edit mode.
                if (editMode) {
                    // 1 - page is the other tab, the one just left, so moving to page 1 ends edit
                    // mode on page 0. This holds only with exactly two tabs.
                    switchEditMode(1 - page, false);
                }
            }
        });
        // The listener is added first, but editMode is still false here, so jumping to the routed
        // tab posts no event.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onRightTextClick(TextView rightText) {
        // From false, a tap posts edit mode on for the current page and the text becomes done; the
        // next tap reverses both.
        switchEditMode(viewPager.getCurrentItem(), !editMode);
    }

    private void switchEditMode(int page, boolean editMode) {
        this.editMode = editMode;
        getRightText().setText(editMode ? R.string.done : R.string.edit);
        // Page 0 maps to the goods key and any other page to the shop key.
        EventBus.getDefault().post(new MessageEvent(page == 0 ? "switch_collect_goods_edit_mode" : "switch_collect_shop_edit_mode", editMode));
    }

    @Override
    public String[] getTitles() {
        return getResources().getStringArray(R.array.collect_types);
    }

    @Override
    public FragmentStatePagerAdapter getPagerAdapter() {
        // The titles are read from the same string array as the tabs, so the number of pages
        // follows collect_types.
        return new CollectPagerAdapter(getSupportFragmentManager(), getTitles());
    }
}
