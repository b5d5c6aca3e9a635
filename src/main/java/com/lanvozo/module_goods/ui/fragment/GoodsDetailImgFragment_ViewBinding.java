/*
 * Binds GoodsDetailImgFragment's views with ButterKnife. The image view is found once, assigned to
 * goodImg and given a click listener that calls imgClick, and the video player is found as a
 * TMVideoPlayer. A missing or mistyped view makes the constructor fail. unbind may run only once;
 * it clears both fields and the listener.
 */
package com.lanvozo.module_goods.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvozo.module_common.ui.widget.TMVideoPlayer;
import com.lanvozo.module_goods.R;

public class GoodsDetailImgFragment_ViewBinding implements Unbinder {
  private GoodsDetailImgFragment target;

  private View view2130;

  @UiThread
  public GoodsDetailImgFragment_ViewBinding(final GoodsDetailImgFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goods_img, "field 'goodImg' and method 'imgClick'");
    target.goodImg = Utils.castView(view, R.id.goods_img, "field 'goodImg'", ImageView.class);
    view2130 = view;
    // Repeated taps in quick succession are filtered, so a burst posts the click event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", TMVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImg = null;
    target.videoPlayer = null;

    view2130.setOnClickListener(null);
    view2130 = null;
  }
}
