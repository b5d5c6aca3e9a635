/*
 * Displays one media entry on the goods details page, either an image or a video, chosen from the
 * arguments written by newInstance. initView reads the url, the video flag and the cover url back,
 * shows only the matching view and loads the content at screen width. Taps on the image and
 * touches on the video player both post the same "goods_detail_picture_clicked" event on the
 * default EventBus. A video touch first saves the playback position for its url, and onDestroy
 * releases the player.
 */
package com.lanvozo.module_goods.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.lanvozo.module_common.base.BaseFragment;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.ui.widget.TMVideoPlayer;
import com.lanvozo.module_common.utils.GlideUtils;
import com.lanvozo.module_common.utils.ImageUrlUtils;
import com.lanvozo.module_common.utils.LogUtils;
import com.lanvozo.module_common.utils.ScreenUtils;
import com.lanvozo.module_goods.R;
import com.lanvozo.module_goods.R2;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情图片imgFragment
 */
public class GoodsDetailImgFragment extends BaseFragment {
    public static final String KEY_URL = "url";
    public static final String KEY_IS_VIDEO = "is_video";
    public static final String KEY_VIDEO_COVER_URL = "video_cover_url";
    private String url;
    private boolean isVideo;
    private String videoCoverUrl;
    @BindView(R2.id.goods_img)
    ImageView goodImg;
    @BindView(R2.id.videoPlayer)
    TMVideoPlayer videoPlayer;

    /**
     * Arguments must be built here because initView only reads the Bundle; a fragment created
     * another way loads nothing.
     */
    public static GoodsDetailImgFragment newInstance(String url , boolean isVideo ,String videoCoverUrl) {
        GoodsDetailImgFragment fragment = new GoodsDetailImgFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_VIDEO_COVER_URL, videoCoverUrl);
        bundle.putBoolean(KEY_IS_VIDEO, isVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_detail_img;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @OnClick(R2.id.goods_img)
    public void imgClick() {
        EventBus.getDefault().post(new MessageEvent("goods_detail_picture_clicked"));
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            url = getArguments().getString(KEY_URL);
            isVideo = getArguments().getBoolean(KEY_IS_VIDEO);
            videoCoverUrl = getArguments().getString(KEY_VIDEO_COVER_URL);
            // Video mode: the cover, sized to the screen width, goes into the player's poster view
            // only when a cover url is given, and the player is set up with an empty title string.
            if (isVideo){
                videoPlayer.setVisibility(View.VISIBLE);
                goodImg.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(videoCoverUrl))
                    GlideUtils.loadGoodsImage(context, ImageUrlUtils.getSizedUrl(videoCoverUrl, ScreenUtils.getScreenWidth(parentActivity)), videoPlayer.posterImageView);
                videoPlayer.setUp(url, "");
                // Saves the current playback position keyed by the video url through JZUtils
                // before posting the click event.
                videoPlayer.setOnTouchCallback(new TMVideoPlayer.OnTouchCallback() {
                    @Override
                    public void onTouched() {
                        LogUtils.error(videoPlayer.getCurrentPositionWhenPlaying() + "");
                        JZUtils.saveProgress(context, url, videoPlayer.getCurrentPositionWhenPlaying());
                        EventBus.getDefault().post(new MessageEvent("goods_detail_picture_clicked"));
                    }
                });
            }else {
                videoPlayer.setVisibility(View.GONE);
                goodImg.setVisibility(View.VISIBLE);
                // An empty image url leaves the ImageView blank instead of asking Glide to load
                // it.
                if (!TextUtils.isEmpty(url))
                    GlideUtils.loadGoodsImage(context, ImageUrlUtils.getSizedUrl(url, ScreenUtils.getScreenWidth(parentActivity)), goodImg);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Releases every video player registered with the library, not only this one, before the
        // field is cleared.
        Jzvd.releaseAllVideos();
        videoPlayer = null;
        super.onDestroy();
    }
}
