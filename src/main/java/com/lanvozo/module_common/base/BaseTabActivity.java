/*
 * Base activity that shows a tab strip above a ViewPager and hides the title line.
 * inflateContent() adds one tab per entry from getTitles(), registers a listener that
 * smooth-scrolls the pager to the selected tab, and links the strip to the pager. It then sets the
 * pager's offscreen limit and installs the subclass's FragmentStatePagerAdapter. onDestroy()
 * removes the listener that setupTabs() added.
 */
package com.lanvozo.module_common.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import com.lanvozo.module_common.R;
import com.lanvozo.module_common.R2;

public abstract class BaseTabActivity extends BaseActivity {
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.view_pager)
    public ViewPager viewPager;
    @BindView(R2.id.fl_ext)
    public FrameLayout flExt;

    /**
     * Kept in a field so that onDestroy() can remove the same instance it added; reselecting or
     * unselecting a tab does nothing.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), true);
        }

        @Override public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override public void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    private void setupTabs() {
        // getTitles() is called here and again in setupViewPager(), so it should return the same
        // titles each time.
        for (String title : getTitles()) tabLayout.addTab(tabLayout.newTab().setText(title));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager() {
        // The limit is taken from getTitles().length, one per page. With 3
        // titles the limit is 3 and every page stays alive.
        viewPager.setOffscreenPageLimit(getTitles().length);
        viewPager.setAdapter(getPagerAdapter());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_tab;
    }

    @Override
    public void inflateContent() {
        getTitleLine().setVisibility(View.GONE);
        // Tabs are set up before setupViewPager().
        setupTabs();
        setupViewPager();
    }

    public abstract String[] getTitles();

    public abstract androidx.fragment.app.FragmentStatePagerAdapter getPagerAdapter();

    @Override protected void onDestroy() {
        super.onDestroy();
        // tabLayout is null once the binding's unbind() has run, and in that case removal is
        // skipped.
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
    }
}
