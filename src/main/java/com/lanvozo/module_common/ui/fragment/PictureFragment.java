/*
 * Shows one media page, either a zoomable image or a video, from a UrlInfo passed in through the
 * argument bundle built by newInstance. initView reads that UrlInfo back and, when its URL is
 * non-empty, shows one of the two views and hides the other. onResume starts the video only for
 * the page that becomes visible, and onDestroy stops playback. Both view fields are filled and
 * cleared by PictureFragment_ViewBinding, so they hold views only between binding and unbind.
 */
package com.lanvozo.module_common.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.lanvozo.module_common.base.BaseFragment;
import com.lanvozo.module_common.entity.UrlInfo;
import com.lanvozo.module_common.ui.widget.TMVideoPlayer;
import com.lanvozo.module_common.utils.GlideUtils;
import com.github.chrisbanes.photoview.PhotoView;

import com.lanvozo.module_common.R;

public class PictureFragment extends BaseFragment {
    public static final String urlInfoKey = "url_info";
    /**
     * Filled by PictureFragment_ViewBinding when views are bound and set back to null by its
     * unbind().
     */
    @BindView(3296)
    PhotoView goodImg;
    @BindView(3595)
    TMVideoPlayer videoPlayer;

    /**
     * The UrlInfo travels as a Serializable in the arguments, so it is restored together with the
     * fragment; initView reads it back under the same urlInfoKey.
     */
    public static PictureFragment newInstance(UrlInfo info) {
        PictureFragment fragment = new PictureFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(urlInfoKey, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        // releaseAllVideos is static on Jzvd, so it stops every Jzvd player, not only this page's.
        // Nulling the field makes the null check in onResume skip the player from here on.
        Jzvd.releaseAllVideos();
        videoPlayer = null;
        super.onDestroy();
    }

    /**
     * The pager resumes only the page on screen, so a video starts here and not while its page is
     * made beside the shown one; posted, as the pager then releases the video of the page left.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only a player still in STATE_NORMAL is started, so a player that has left that state is
        // not restarted on every resume.
        if (videoPlayer != null && videoPlayer.getVisibility() == View.VISIBLE && videoPlayer.state == Jzvd.STATE_NORMAL) {
            videoPlayer.post(videoPlayer::startVideo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_picture;
    }

    @Override
    public void initView() {
        // With no arguments, no UrlInfo or an empty URL, neither view's visibility is changed, and
        // both keep what the layout gives them.
        if (getArguments() != null) {
            UrlInfo info = (UrlInfo) getArguments().getSerializable(urlInfoKey);
            if (info != null) {
                String url = info.getUrl();

                if (!TextUtils.isEmpty(url)) {
                    if (info.isVideo()) {
                        videoPlayer.setVisibility(View.VISIBLE);
                        String coverUrl = info.getVideoCoverUrl();
                        if (!TextUtils.isEmpty(coverUrl)) {
                            // The cover goes into the player's poster view; with no cover URL the
                            // poster view is left untouched.
                            GlideUtils.loadImage(context, coverUrl, videoPlayer.posterImageView);
                        }
                        goodImg.setVisibility(View.GONE);
                        // An empty title is passed. Playback itself begins in onResume once this
                        // page is the resumed one.
                        videoPlayer.setUp(url, "");
                    } else {
                        videoPlayer.setVisibility(View.GONE);
                        goodImg.setVisibility(View.VISIBLE);
                        // icon_default_goods is shown in the PhotoView while the image loads.
                        GlideUtils.loadImageWithPlaceholder(context, url, goodImg, R.drawable.icon_default_goods);
                    }
                }
            }
        }
    }
}
