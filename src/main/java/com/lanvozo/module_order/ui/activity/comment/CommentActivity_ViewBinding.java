/*
 * Binds CommentActivity's views by id and wires the add-picture click, then clears them on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one does the
 * work, storing each view in the activity's package-private field. unbind reverses every step and
 * may run only once.
 */
package com.lanvozo.module_order.ui.activity.comment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import com.lanvozo.module_order.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View addPictureView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout or the view has another
    // type, so layout changes surface at bind time.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // rl_add_picture is both a field and a click target. The found view is cast into rlAddPicture
    // and also kept in addPictureView, so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.rl_add_picture, "field 'rlAddPicture' and method 'addPictureClick'");
    target.rlAddPicture = Utils.castView(view, R.id.rl_add_picture, "field 'rlAddPicture'", RelativeLayout.class);
    addPictureView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // rapid double tap calls addPictureClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPictureClick();
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.svGoods = Utils.findRequiredViewAsType(source, R.id.sv_goods, "field 'svGoods'", SimpleRatingBar.class);
    target.svPacking = Utils.findRequiredViewAsType(source, R.id.sv_packing, "field 'svPacking'", SimpleRatingBar.class);
    target.svSpeed = Utils.findRequiredViewAsType(source, R.id.sv_speed, "field 'svSpeed'", SimpleRatingBar.class);
    target.svDelivery = Utils.findRequiredViewAsType(source, R.id.sv_delivery, "field 'svDelivery'", SimpleRatingBar.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.llGoodsScore = Utils.findRequiredViewAsType(source, R.id.ll_goods_score, "field 'llGoodsScore'", LinearLayout.class);
    target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImg = null;
    target.rlAddPicture = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.etContent = null;
    target.svGoods = null;
    target.svPacking = null;
    target.svSpeed = null;
    target.svDelivery = null;
    target.llScore = null;
    target.llGoodsScore = null;
    target.cbAnonymous = null;

    // Removing the listener drops the anonymous listener's reference to the activity before the
    // view reference is released.
    addPictureView.setOnClickListener(null);
    addPictureView = null;
  }
}
