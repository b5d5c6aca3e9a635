/*
 * Copies the "title" and "html_text" intent extras into HtmlTextActivity's fields each time inject
 * runs.
 */
package com.lanvozo.module_main.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HtmlTextActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HtmlTextActivity substitute = (HtmlTextActivity)target;
        // Each field keeps its current value when the intent has no extras bundle or lacks the
        // key, because that value is passed as the getString default; the same rule applies to
        // htmlText below.
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
        substitute.htmlText = substitute.getIntent().getExtras() == null ? substitute.htmlText : substitute.getIntent().getExtras().getString("html_text", substitute.htmlText);
    }
}
