/*
 * Binds CommentDetailsActivity's @BindView fields to views found under a root view and wires its
 * three @OnClick methods, then undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as the root. Each lookup uses a findRequired call, which throws
 * when the id is missing or the view has the wrong type, naming the quoted field or method. unbind
 * can run once; a second call throws IllegalStateException.
 */
package com.lanvozo.module_order.ui.activity.comment;

import android.view.View;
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

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; set to null there to mark the binding as
   * cleared.
   */
  private CommentDetailsActivity target;

  /**
   * Views with click listeners are kept so unbind can remove their listeners.
   */
  private View rlInputCommentView;

  private View ivCartView;

  private View llLikeView;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // Binds against the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.svGoods = Utils.findRequiredViewAsType(source, R.id.sv_goods, "field 'svGoods'", SimpleRatingBar.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.llAdditionalComment = Utils.findRequiredViewAsType(source, R.id.ll_additional_comment, "field 'llAdditionalComment'", LinearLayout.class);
    target.rvAdditionalComment = Utils.findRequiredViewAsType(source, R.id.rv_additional_comment, "field 'rvAdditionalComment'", RecyclerView.class);
    target.tvAdditionalComment = Utils.findRequiredViewAsType(source, R.id.tv_additional_comment, "field 'tvAdditionalComment'", TextView.class);
    target.llInputComment = Utils.findRequiredViewAsType(source, R.id.ll_input_comment, "field 'llInputComment'", LinearLayout.class);
    // This view is both a bound field and a click target, so it is found once, then cast and given
    // the inputComment listener.
    view = Utils.findRequiredView(source, R.id.rl_input_comment, "field 'rlInputComment' and method 'inputComment'");
    target.rlInputComment = Utils.castView(view, R.id.rl_input_comment, "field 'rlInputComment'", RelativeLayout.class);
    rlInputCommentView = view;
    // Debouncing listeners keep rapid repeated taps from running the method more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputComment();
      }
    });
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    // Bound as a plain View, so no cast is needed.
    target.inputEmptySpace = Utils.findRequiredView(source, R.id.input_empty_space, "field 'inputEmptySpace'");
    // The cart and like views have click handlers but no fields.
    view = Utils.findRequiredView(source, R.id.iv_cart, "method 'showCart'");
    ivCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'likeComment'");
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    // Guards against a second unbind; the target is cleared first, so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPic = null;
    target.rvReply = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvSpec = null;
    target.tvContent = null;
    target.svGoods = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvReplyCount = null;
    target.tvLikeCount = null;
    target.ivLike = null;
    target.llAdditionalComment = null;
    target.rvAdditionalComment = null;
    target.tvAdditionalComment = null;
    target.llInputComment = null;
    target.rlInputComment = null;
    target.etInputComment = null;
    target.inputEmptySpace = null;

    // Removing the listeners drops their references to the activity before the views themselves
    // are released.
    rlInputCommentView.setOnClickListener(null);
    rlInputCommentView = null;
    ivCartView.setOnClickListener(null);
    ivCartView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
  }
}
