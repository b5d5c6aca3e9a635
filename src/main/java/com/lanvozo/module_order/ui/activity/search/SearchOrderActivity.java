/*
 * Lets the user type an order keyword, stores it in the search history database and opens the
 * result list, while showing past keywords as tappable chips. History is reloaded from
 * SearchOrderRecordDaoUtil on every onResume and after clearing. refreshHistory rebuilds the chip
 * list from scratch each time. Only eight chips plus an expand arrow appear until the arrow is
 * tapped; after that, showAllHistory keeps the full list visible, since nothing here sets it back.
 */
package com.lanvozo.module_order.ui.activity.search;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.widget.CommonDialog;
import com.lanvozo.module_database.search.SearchOrderRecord;
import com.lanvozo.module_database.search.SearchOrderRecordDaoUtil;
import com.google.android.flexbox.FlexboxLayout;

import com.lanvozo.module_order.R;

import java.util.List;

/**
 * 搜索订单页面
 */
@Route(path = "/order/search_order")
public class SearchOrderActivity extends BaseActivity {
  @BindView(3042) EditText etWord;
  @BindView(3047) FlexboxLayout fblHistory;
  @BindView(3431) RelativeLayout rlHistory;
  /**
   * Starts false and is set only by the expand arrow; no code in this class clears it.
   */
  private boolean showAllHistory = false;

  /**
   * 清空所有历史记录
   */
  private void clearHistory() {
    SearchOrderRecordDaoUtil daoUtil =
        new SearchOrderRecordDaoUtil(getApplicationContext());
    daoUtil.deleteAll();
    // Refreshing after deleteAll hides both history containers, because the reloaded list is now
    // empty.
    refreshHistory();
  }

  /**
   * 加载历史记录
   */
  private List<SearchOrderRecord> loadHistory() {
    SearchOrderRecordDaoUtil util =
        new SearchOrderRecordDaoUtil(getApplicationContext());
    return util.loadAll();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_search_order;
  }

  @Override public void inflateContent() {
    setTitleText(getString(R.string.search));
    getTitleContainer().findViewById(R.id.iv_back)
        .setOnClickListener(view -> {
          AppRouter.openOrderListFinishing(this);
        });
    setupSearchAction();
  }

  /**
   * 点击键盘搜索键，搜索
   */
  private void setupSearchAction() {
    // Returning false leaves the editor action unconsumed, so default handling still runs after
    // the search.
    etWord.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        performSearch();
      }
      return false;
    });
  }

  private void performSearch() {
    String word = getTextTrimmed(etWord);
    // TextUtils.isEmpty is true for null as well as "", and in either case nothing is saved and no
    // navigation happens.
    if (TextUtils.isEmpty(word)) {
      return;
    }
    saveHistory(word);
    AppRouter.openSearchOrderList(word);
  }

  /**
   * 刷新历史记录view
   */
  private void refreshHistory() {
    List<SearchOrderRecord> historyList = loadHistory();
    rlHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    fblHistory.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);
    // Cleared first because refreshHistory runs on every resume; without this, the chips would be
    // appended again each time.
    fblHistory.removeAllViews();
    for (int i = 0, len = historyList.size(); i < len; i++) {
      SearchOrderRecord record = historyList.get(i);
      View historyItemView = View.inflate(this, R.layout.item_search_history, null);
      TextView tvContent = (TextView) historyItemView.findViewById(R.id.tv_content);
      // Index 8 is the ninth record. With showAllHistory false, records 0 to 7 become chips,
      // record 8 becomes the expand arrow, and the loop stops. With exactly 8 records no arrow
      // appears. With 20 records after the arrow is tapped, all 20 become chips.
      if (i != 8 || showAllHistory) {
        //如果没有点击显示全部，则显示8条就停止
        tvContent.setText(record.getKeyword());
        fblHistory.addView(historyItemView);
        // Tapping a chip fills the box and opens the results but does not call saveHistory, so the
        // stored history is left unchanged.
        historyItemView.setOnClickListener(view -> {
          String word = record.getKeyword();
          etWord.setText(word);
          AppRouter.openSearchOrderList(word);
        });
        continue;
      }

      // The arrow item reuses the history layout, hiding its text and showing iv_down.
      ImageView ivDown = (ImageView) historyItemView.findViewById(R.id.iv_down);
      ivDown.setVisibility(View.VISIBLE);
      tvContent.setVisibility(View.GONE);
      ivDown.setOnClickListener(view -> {
        showAllHistory = true;
        refreshHistory();
      });
      fblHistory.addView(historyItemView);
      break;
    }
  }

  private void saveHistory(String keyword) {
    SearchOrderRecord record = new SearchOrderRecord();
    record.setKeyword(keyword);

    SearchOrderRecordDaoUtil util =
        new SearchOrderRecordDaoUtil(getApplicationContext());
    List<SearchOrderRecord> records = util.loadAll();
    // indexOf compares using SearchOrderRecord.equals. A matching stored record is deleted before
    // the new one is inserted, so whether repeats collapse depends on that equality.
    int index = records.indexOf(record);
    if (index != -1) {
      util.delete(records.get(index));
    }
    util.insert(record);
  }

  /**
   * History is cleared only after the user confirms the dialog.
   */
  @OnClick(3136) public void delete() {
    showCommonDialog(getString(R.string.delete_all_search_history_tips),
        new CommonDialog.ConfirmListener() {
          @Override public void onConfirm() {
            clearHistory();
          }
        });
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    AppRouter.openOrderListFinishing(this);
  }

  @Override protected void onResume() {
    super.onResume();
    refreshHistory();
  }

  @OnClick(3780)
  public void search() {
    performSearch();
  }
}
