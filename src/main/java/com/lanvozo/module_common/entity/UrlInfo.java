/*
 * Describes one media URL, whether it points to a video, and an optional cover image URL.
 */
package com.lanvozo.module_common.entity;

import java.io.Serializable;

public class UrlInfo implements Serializable {
    private String url;
    private boolean isVideo;
    /**
     * The constructor does not set this, so it stays null until setVideoCoverUrl is called.
     */
    private String videoCoverUrl;

    public UrlInfo(String url, boolean isVideo) {
        this.url = url;
        this.isVideo = isVideo;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }
}
