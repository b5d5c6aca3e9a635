/*
 * Runs the search entry screen: a keyword box with live suggestions, a saved history list and a
 * tag area for hot or found words, each of which starts a search through doSearch. inflateContent
 * sets up the top bar, reads an optional shop id, wires the input and the suggestion list, and
 * asks the presenter for found words. onResume requests hot results, rebuilds the history and
 * shows the keyboard. The presenter answers through the show* callbacks, which refill the
 * suggestions, the tag area or the hint.
 */
package com.lanvozo.module_main.ui.activity.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.JsonUtils;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BaseMVPActivity;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_common.entity.LoginInfo;
import com.lanvozo.module_common.entity.SearchInfo;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.ItemDivider;
import com.lanvozo.module_common.utils.AnalyticsTracker;
import com.lanvozo.module_common.utils.KeyboardUtils;
import com.lanvozo.module_database.search.SearchRecordDaoUtil;
import com.lanvozo.module_database.search.SearchRecord;
import com.lanvozo.module_main.R;
import com.lanvozo.module_main.R2;
import com.lanvozo.module_main.adapter.AssociationAdapter;
import app.main.contract.MainContract;
import com.lanvozo.module_main.entity.AssociationResult;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.entity.HotSearchResult;
import com.lanvozo.module_main.entity.SearchAssociation;
import app.main.presenter.MainPresenter;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面，搜索联想
 */
@Route(path = "/main/global_search")
public class GlobalSearchActivity extends BaseMVPActivity<MainPresenter> implements MainContract.View {

    @BindView(R2.id.et_word)
    EditText etWord;
    @BindView(R2.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R2.id.fbl_history)
    FlexboxLayout fblHistory;
    @BindView(R2.id.fbl_search_found)
    FlexboxLayout fblSearchFound;
    @BindView(R2.id.ll_tag)
    LinearLayout llTag;
    @BindView(R2.id.rv_association)
    RecyclerView rvAssociation;
    @BindView(R2.id.rl_search_found)
    RelativeLayout rlSearchFound;
    @BindView(R2.id.ll_top_bar)
    View llTopBar;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    /**
     * Read once in inflateContent; when null, suggestion requests are sent without a user id.
     */
    private LoginInfo.UserInfoBean userInfo;
    /**
     * Created in initAssociationList during inflateContent; showSuggestions calls it, so
     * suggestions must not arrive before that.
     */
    private AssociationAdapter adapter;
    /**
     * The first hot-search name; it is shown as the hint and used when a search is made with an
     * empty box. It stays null until showHintResult supplies a name.
     */
    private String defaultKeyword;
    /**
     * Once set by the expand arrow, refreshHistory stops cutting the list after eight entries;
     * nothing in this class sets it back to false.
     */
    private boolean showAllHistory = false;
    /**
     * Copied from the search info; while it is non-empty, the history section stays hidden.
     */
    String shopId;
    @Autowired(name = "search_info")
    SearchInfo searchInfo;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<AssociationResult.SuggestionsBean> suggestions = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_global_search;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        setTitleText(getString(R.string.search));
        // The base title container is hidden because llTopBar serves as the bar; ImmersionBar pads
        // that bar below the status bar.
        getTitleContainer().setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(llTopBar)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        if (searchInfo != null) {
            shopId = searchInfo.getShopId();
        }
        userInfo = BaseApplication.getLoginUserInfo();
        initSearchInput();
        // The found words arrive later through showFoundWords.
        presenter.loadFoundWords();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showNetworkError() {
    }

    @OnClick(R2.id.iv_finish)
    public void clickFinish() {
        finish();
    }

    /**
     * A SearchInfo is created when none came with the intent, so the keyword can still be routed.
     * The same object is reused for later searches. History taps pass false, so they do not
     * re-save.
     */
    private void doSearch(String keyword, boolean saveHistory) {
        if (searchInfo == null) {
            searchInfo = new SearchInfo();
        }
        searchInfo.setSearchKeyword(keyword);
        if (saveHistory) {
            saveHistory(keyword);
        }
        recordKeyword(keyword);
        AppRouter.openGlobalSearchResult(searchInfo);
    }

    @Override
    public void showSuggestions(AssociationResult suggestions) {
        // The list is cleared before the check, so a null or empty result empties the suggestion
        // list.
        this.suggestions.clear();
        if (suggestions != null && suggestions.getSuggestions() != null && !suggestions.getSuggestions().isEmpty()) {
            this.suggestions.addAll(suggestions.getSuggestions());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showIndexData(HomeData data) {
    }

    @Override
    public void showHotResult(HotSearchResult hotSearchList) {
        // 热搜结果
        if (hotSearchList != null && hotSearchList.getResult() != null && !hotSearchList.getResult().isEmpty()) {
            // Both this method and showFoundWords rebuild the same fblSearchFound area, so
            // whichever answer arrives last decides the tags shown.
            rlSearchFound.setVisibility(View.VISIBLE);
            showHotSearchTags(hotSearchList.getResult());
        } else {
            rlSearchFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDecoration(List<HomeDataV2Root> homeDecoration, boolean isPullToRefresh) {
    }

    @Override
    public void showSupplyCountries(Map<String, Dict> map) {

    }

    @Override
    public void showHintResult(HotSearchResult hotSearchList) {
        //热搜结果
        if (hotSearchList != null && hotSearchList.getResult() != null && !hotSearchList.getResult().isEmpty()) {
            // Only the first result is used. An empty result keeps the previous hint and default
            // keyword.
            defaultKeyword = hotSearchList.getResult().get(0).getName();
            etWord.setHint(defaultKeyword);
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    private void clearHistory() {
        // Deletes every record, then rebuilds the history views, which hides the section because
        // the list is now empty.
        new SearchRecordDaoUtil(getApplicationContext()).deleteAll();
        refreshHistory();
    }

    private List<SearchRecord> loadHistory() {
        SearchRecordDaoUtil recordDaoUtil = new SearchRecordDaoUtil(getApplicationContext());
        // The newest-first order becomes the display order in refreshHistory.
        return recordDaoUtil.loadAllNewestFirst();
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the untrimmed length, so typing only spaces still switches to the suggestion
            // list and sends a request, but without a query name. Every edit sends a new request.
            if (s.length() > 0) {
                rvAssociation.setVisibility(View.VISIBLE);
                llTag.setVisibility(View.GONE);
                requestAssociation();
            } else {
                rvAssociation.setVisibility(View.GONE);
                llTag.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Sent as the hits field of each suggestion query.
     */
    private static final String DEFAULT_HITS = "10";

    /**
     * 获取联想搜索
     */
    private void requestAssociation() {
        // The query is serialized to JSON; it carries a query name only when the trimmed text is
        // non-empty, and a user id only when a user is logged in.
        SearchAssociation query = new SearchAssociation();
        query.setHits(DEFAULT_HITS);
        String search = getTextTrimmed(etWord);
        if (!TextUtils.isEmpty(search)) {
            query.setQueryName(search);
        }
        if (userInfo != null) {
            query.setUserId(userInfo.getId());
        }
        presenter.loadSuggestions(JsonUtils.toJson(query));
    }

    private void initAssociationList() {
        adapter = new AssociationAdapter(suggestions);
        adapter.openLoadAnimation();
        rvAssociation.setLayoutManager(new LinearLayoutManager(this));
        rvAssociation.addItemDecoration(new ItemDivider());
        rvAssociation.setAdapter(adapter);
        // position indexes the shared suggestions list; tapping a suggestion searches its text and
        // saves it to history.
        adapter.setOnItemClickListener((adapter1, view, position) -> doSearch(suggestions.get(position).getSuggestion(), true));
    }

    @OnClick({R2.id.iv_delete})
    public void delete() {
        // clearHistory is passed as the action the dialog runs; history is not cleared here
        // directly.
        showCommonDialog(getString(R.string.delete_all_search_history_tips), this::clearHistory);
    }

    /**
     * Finds an existing record through indexOf (SearchRecord's equals), deletes it and inserts the
     * new one. If equals compares keywords, searching "shoes" again moves it to the front instead
     * of adding a second entry. Only the first match is removed.
     */
    private void saveHistory(String key) {
        SearchRecord unique = new SearchRecord();
        unique.setKeyword(key);
        SearchRecordDaoUtil daoUtil = new SearchRecordDaoUtil(getApplicationContext());
        List<SearchRecord> historyList = daoUtil.loadAllNewestFirst();
        int index = historyList.indexOf(unique);
        if (index != -1)
            daoUtil.delete(historyList.get(index));
        daoUtil.insert(unique);
    }

    private void initSearchInput() {
        // The keyboard search key uses the trimmed text, falls back to the hint keyword, and does
        // nothing when both are empty. It returns false in every case, so the action is never
        // reported as consumed.
        etWord.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String search = getTextTrimmed(etWord);
                if (TextUtils.isEmpty(search)) {
                    if (TextUtils.isEmpty(defaultKeyword)) {
                        return false;
                    }
                    search = defaultKeyword;
                }
                doSearch(search, true);
            }
            return false;
        });
        etWord.addTextChangedListener(textWatcher);
        // Creates the adapter here so it exists before any text change or suggestion answer uses
        // it.
        initAssociationList();
    }

    private void recordKeyword(String key) {
        AnalyticsTracker.trackSearch(this, key);
    }

    @Override
    public void showRecommendWords(List<HomeRecommend> recommendWord) {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showFoundWords(List<String> foundWords) {
        // 搜索发现
        if (foundWords != null && !foundWords.isEmpty()) {
            rlSearchFound.setVisibility(View.VISIBLE);
            showSearchFound(foundWords);
        } else {
            rlSearchFound.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, so the field is checked for null before the watcher is
        // removed.
        if (etWord != null) {
            etWord.removeTextChangedListener(textWatcher);
        }
    }

    @OnClick(R2.id.tv_search)
    public void search() {
        // Uses the same fallback as the keyboard search key: trimmed text first, then
        // defaultKeyword, otherwise no search.
        String search = getTextTrimmed(etWord);
        if (TextUtils.isEmpty(search)) {
            if (TextUtils.isEmpty(defaultKeyword)) {
                return;
            }
            search = defaultKeyword;
        }
        doSearch(search, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the tags refresh after returning from the result screen.
        presenter.loadHotResult("1");
        // Rebuilt on every resume, so a keyword saved by the last search appears on return.
        refreshHistory();
        KeyboardUtils.showSoftInput(this, etWord);
    }

    private void refreshHistory() {
        List<SearchRecord> data = loadHistory();
        // History is shown only when records exist and no shop id is set; the two views always
        // share the same visibility.
        rlHistory.setVisibility(!data.isEmpty() && TextUtils.isEmpty(shopId) ? View.VISIBLE : View.GONE);
        fblHistory.setVisibility(!data.isEmpty() && TextUtils.isEmpty(shopId) ? View.VISIBLE : View.GONE);
        fblHistory.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            SearchRecord supplierVo = data.get(i);
            View addView = View.inflate(this, R.layout.item_search_history, null);
            TextView search = addView.findViewById(R.id.tv_content);
            // While collapsed, the ninth slot (i == 8) becomes an expand arrow and the loop stops.
            // For example, 12 records show 8 keywords plus the arrow; tapping the arrow rebuilds
            // the list with all 12. Exactly 9 records also show 8 keywords plus the arrow.
            if (i == 8 && !showAllHistory) {
                ImageView tvDown = addView.findViewById(R.id.iv_down);
                tvDown.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                tvDown.setOnClickListener(v -> {
                    showAllHistory = true;
                    refreshHistory();
                });
                fblHistory.addView(addView);
                break;
            } else {
                search.setText(supplierVo.getKeyword());
                fblHistory.addView(addView);
            }

            // Searches from history without saving again. The arrow view breaks out of the loop
            // before reaching this line, so only its icon has a listener.
            addView.setOnClickListener(v -> doSearch(supplierVo.getKeyword(), false));
        }
    }

    /**
     * 热搜展示
     *
     * @param supplierList 热搜词（集合）
     */
    private void showHotSearchTags(List<HotSearchResult.ResultBean> supplierList) {
        // Replaces any found-word tags with one tag per hot name; tapping a tag searches that name
        // and saves it to history.
        fblSearchFound.removeAllViews();
        for (HotSearchResult.ResultBean supplierVo : supplierList) {
            String search = supplierVo.getName();
            View addView = View.inflate(this, R.layout.item_search_history, null);
            TextView tvSearch = addView.findViewById(R.id.tv_content);
            tvSearch.setText(search);
            fblSearchFound.addView(addView);
            addView.setOnClickListener(v -> doSearch(search, true));

        }
    }

    /**
     * 搜索发现展示
     *
     * @param supplierList 搜索发现词（集合），每项可用逗号分隔多个词
     */
    private void showSearchFound(List<String> supplierList) {
        fblSearchFound.removeAllViews();
        for (String supplier : supplierList) {
            // Empty pieces are skipped, so "a,,b" gives two tags, "a" and "b".
            for (String split : supplier.split(",")) {
                if (!TextUtils.isEmpty(split)) {
                    View addView = View.inflate(this, R.layout.item_search_history, null);
                    TextView tvSearch = addView.findViewById(R.id.tv_content);
                    tvSearch.setText(split);
                    fblSearchFound.addView(addView);
                    addView.setOnClickListener(v -> doSearch(split, true));
                }
            }
        }
    }
}
