/*
 * Lets the user pick the app language from a list fetched as the "sys_language_type" dictionary.
 * Entries matching the saved locale, or the system locale when none is saved, are checked as they
 * load. Taps move the selection in LanguageAdapter. The Done text turns the checked value into a
 * Locale and, if LocaleUtils reports a change, reopens the main page with the back stack cleared.
 * dictList is shared with the adapter, so appended entries appear after notifyDataSetChanged.
 */
package com.lanvozo.module_settings.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvozo.module_common.api.ext.IBasicService;
import com.lanvozo.module_common.base.BaseListActivity;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.utils.LocaleUtils;
import com.lanvozo.module_settings.adapter.LanguageAdapter;

import com.lanvozo.module_settings.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/settings/language_settings")
public class SetupLanguageActivity extends BaseListActivity<Dict, BaseViewHolder> {
    @Autowired(name = "/basic/basicService")
    IBasicService basicService;
    private           LanguageAdapter languageAdapter;
    /**
     * This same list instance is handed to LanguageAdapter in getAdapter, and loadData appends to
     * it rather than replacing it.
     */
    private final     List<Dict>      dictList = new ArrayList<>();

    /**
     * A value with one hyphen is compared to "language-country", so "zh-CN" matches a Locale of zh
     * and CN. Any other value is compared to the language alone, so "en" matches every English
     * locale.
     */
    private List<Dict> markCurrentLanguage(List<Dict> dictList) {
        Locale locale;
        for (Dict dict : dictList) {
            locale = LocaleUtils.loadSavedLocale(this);
            if (locale == null) {
                locale = LocaleUtils.getSystemLocale(SetupLanguageActivity.this);
            }
            String currLocaleLanguage = locale.getLanguage();
            String currLocaleCountry = locale.getCountry();

            // split("-") gives two parts only for exactly one hyphen. A value with two hyphens has
            // three parts and goes to the language-only comparison.
            String[] values = dict.getValue().split("-");
            if (values.length == 2) {
                if (dict.getValue().equals(currLocaleLanguage + '-' + currLocaleCountry)) {
                    dict.setChecked(true);
                }
            } else {
                if (dict.getValue().equals(currLocaleLanguage)) {
                    dict.setChecked(true);
                }
            }
        }
        return dictList;
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected void onRightTextClick(TextView view) {
        if (languageAdapter == null) {
            return;
        }
        String value = languageAdapter.getCheckedItem().getValue();
        String[] values = value.split("-");
        Locale newLocale;
        // For example, "pt-BR" becomes new Locale("pt", "BR"), while "en" becomes new
        // Locale("en").
        if (values.length == 2) {
            newLocale = new Locale(values[0], values[1]);
        } else {
            newLocale = new Locale(values[0]);
        }
        // The main page is reopened only when updateLocale returns true.
        if (LocaleUtils.updateLocale(this, newLocale)) {
            AppRouter.openMainPageCleared();
        }
    }

    @Override
    public BaseQuickAdapter<Dict, BaseViewHolder> getAdapter() {
        if (languageAdapter == null) {
            languageAdapter = new LanguageAdapter(dictList);
        }
        return languageAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Left empty because isRefreshEnabled returns false.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        setTitleAndRightText(getString(R.string.language_settings), getString(R.string.done));
        showLoading();
        basicService.getDicts("sys_language_type", new IBasicService.BasicCallback<List<Dict>>() {
            @Override
            public void onError(Throwable error) {
                showError();
            }

            @Override
            public void onSuccess(List<Dict> data) {
                if (data == null || data.isEmpty()) {
                    showEmpty();
                    return;
                }
                showContent();
                // Entries are marked before they are added, so the checked state is already set
                // when the adapter redraws.
                dictList.addAll(markCurrentLanguage(data));
                languageAdapter.notifyDataSetChanged();
            }
        });
        // A tap only moves the selection; nothing is applied until the Done text is pressed.
        languageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                languageAdapter.selectPosition(position);
            }
        });
    }

    @Override
    public boolean isStaggeredLayout() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }


    @Override
    protected void onDestroy() {
        // The service is released before super.onDestroy runs.
        basicService.release();
        super.onDestroy();
    }
}
