/*
 * Full-screen pager that shows a list of pictures, one PictureFragment per UrlInfo, opening at a
 * given index with a "current/total" counter. inflateContent builds the adapter around the
 * fragments list, and loadPictures then fills that list from the intent data. Changing page
 * updates the counter and stops any Jzvd video that was playing.
 */
package com.lanvozo.module_common.ui.activity;

import android.annotation.SuppressLint;
import android.transition.Fade;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.R;
import com.lanvozo.module_common.R2;
import com.lanvozo.module_common.adapter.PictureFragmentAdapter;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.UrlInfo;
import com.lanvozo.module_common.router.RoutePaths;
import com.lanvozo.module_common.ui.fragment.PictureFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
@Route(path = RoutePaths.PICTURE_PREVIEW)
public class PicturePreviewActivity extends BaseActivity {

    @BindView(R2.id.picture_pager)
    ViewPager picturePager;

    @BindView(R2.id.tv_count)
    TextView tvCount;

    @BindView(R2.id.ll_finish)
    LinearLayout llFinish;

    /**
     * Must be non-null when loadPictures runs, since it is iterated directly. An empty list gives
     * an empty pager and a counter of 1/0.
     */
    @Autowired(name = "picture_list")
    ArrayList<UrlInfo> pictureList;

    /**
     * Zero-based index of the picture to open; the counter shows this value plus one.
     */
    @Autowired(name = "picture_list_current_position")
    int currentPosition;

    private List<PictureFragment> fragments = new ArrayList<>();
    private PictureFragmentAdapter pagerAdapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_picture_preview;
    }

    @Override
    public void inflateContent()
    {
        getWindow().setEnterTransition(new Fade().setDuration(1000));
        getWindow().setExitTransition(new Fade().setDuration(1000));

        getTitleContainer().setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(llFinish)
                .transparentBar()
                .init();

        // The adapter is given the same fragments list that loadPictures fills afterwards, which
        // is why notifyDataSetChanged follows the filling.
        pagerAdapter = new PictureFragmentAdapter(getSupportFragmentManager(), fragments);
        picturePager.setAdapter(pagerAdapter);
        picturePager.addOnPageChangeListener(pageChangeListener);

        loadPictures();
    }

    private void loadPictures()
    {
        for (UrlInfo url : pictureList)
        {
            fragments.add(PictureFragment.newInstance(url));
        }

        if (pagerAdapter != null)
        {
            pagerAdapter.notifyDataSetChanged();
        }

        // Worked case: five pictures with currentPosition 2 open the third page and show 3/5.
        picturePager.setCurrentItem(currentPosition);
        tvCount.setText((currentPosition + 1) + "/" + fragments.size());
    }

    @OnClick(R2.id.iv_finish)
    public void back()
    {
        finish();
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            tvCount.setText((position + 1) + "/" + fragments.size());

            // Stops any playing video once the user moves to another page.
            Jzvd.releaseAllVideos();
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (picturePager != null && pageChangeListener != null)
        {
            // Detaches the listener so it is no longer called after destroy.
            picturePager.removeOnPageChangeListener(pageChangeListener);
        }
    }
}
