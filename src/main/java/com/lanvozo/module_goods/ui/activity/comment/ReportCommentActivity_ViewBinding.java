package com.lanvozo.module_goods.ui.activity.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.i_2;
import androidx.annotation.x0;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;
import butterknife.c.g_2;

import app.goods.module.R;

public class ReportCommentActivity_ViewBinding implements Unbinder {
  private ReportCommentActivity target;

  private View submitView;

  @x0
  public ReportCommentActivity_ViewBinding(ReportCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @x0
  public ReportCommentActivity_ViewBinding(final ReportCommentActivity target, View source) {
    this.target = target;

    target.rvReport = g_2.c(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
    View view;
    // The submit button is bound both as a field and as the click source that calls submit().
    view = g_2.a(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = g_2.a(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept so unbind can detach the click listener.
    submitView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clicked) {
        target.submit();
      }
    });
    target.etContent = g_2.c(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @i_2
  public void unbind() {
    ReportCommentActivity target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvReport = null;
    target.btnSubmit = null;
    target.etContent = null;

    // Detaching the listener drops the button's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
