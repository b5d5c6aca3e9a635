/*
 * Stand-in for Banner 1.x (com.youth.banner), written from the app's callers: not the real library.
 */
package com.youth.banner.listener;

/** Told which page of the banner was tapped (0-based, in the order of the images). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
