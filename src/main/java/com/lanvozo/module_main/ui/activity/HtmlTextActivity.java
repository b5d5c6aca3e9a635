/*
 * Shows a titled screen whose body is HTML text. The title and the markup arrive as injected
 * intent extras, and inflateContent puts the title in the title bar and the parsed HTML into a
 * single TextView.
 */
package com.lanvozo.module_main.ui.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;

import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;

@Route(path = "/main/html_text")
public class HtmlTextActivity extends BaseActivity {
  @Autowired(name = "title")
  String title;
  @Autowired(name = "html_text")
  String htmlText;
  @BindView(R2.id.tv_html_text)
  TextView tvHtmlText;

  @Override
  public int getLayoutId() {
    return R.layout.activity_html_text;
  }

  @Override
  public void inflateContent() {
    // A missing title is shown as an empty title instead of passing null.
    setTitleText( title == null ? "" : title );
    tvHtmlText.setText( Html.fromHtml( htmlText ) );
  }
}
