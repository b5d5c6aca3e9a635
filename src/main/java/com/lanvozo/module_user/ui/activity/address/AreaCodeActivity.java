/*
 * Shows international phone area codes as a list grouped under letter headers A to Z, and returns
 * the tapped code's prefix through EventBus. `inflateContent` installs the letter-bar listener,
 * creates the adapter, then loads. The adapter must exist before the load callback calls
 * `notifyDataSetChanged`. `loadAreaCodes` fetches through `loginService`, rebuilds the shared
 * `sections` list in place, and switches between content, empty and error states. The letter bar
 * scrolls to the matching header. `onDestroy` releases the service.
 */
package com.lanvozo.module_user.ui.activity.address;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.ILoginService;
import com.lanvozo.module_common.base.BaseActivity;
import com.lanvozo.module_common.entity.AreaCode;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.ui.widget.letterindex.LetterBar;
import com.lanvozo.module_user.R;
import com.lanvozo.module_user.adapter.AreaCodeAdapter;
import com.lanvozo.module_user.entity.AreaCodeSection;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国际电话区号
 */
@Route(path = "/user/area_code_list")
public class AreaCodeActivity extends BaseActivity {
    /**
     * Null until ARouter injection runs. `loadAreaCodes` and `onDestroy` both dereference it.
     */
    @Autowired(name = "/login/loginService")
    ILoginService loginService;
    /**
     * 数据源
     */
    private final List<AreaCodeSection> sections = new ArrayList<>();
    /**
     * Fixes the order of the sections. An entry that matches none of these letters under
     * `AreaCode.equals` never appears in the list.
     */
    private String[] letters = {
            "A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"};

    @BindView(3173)
    LetterBar letterBar;

    @BindView(3395)
    RecyclerView rvAreaCode;
    @BindView(3681)
    TextView tvTip;
    private LinearLayoutManager layoutManager;

    private AreaCodeAdapter adapter;

    private void loadAreaCodes() {
        showLoading();

        loginService.getAreaCodes(new ILoginService.LoginCallback<List<AreaCode>>() {
            @Override
            public void onError(Throwable e) {
                showError();
            }

            @Override
            public void onSuccess(List<AreaCode> areaCodes) {
                // Cleared before rebuilding, so a retry after an error does not duplicate rows.
                sections.clear();

                // For an empty result, `sections` stays empty and the empty state is shown. The
                // adapter is notified in both branches.
                if (!areaCodes.isEmpty()) {
                    buildSections(areaCodes);
                    showContent();
                } else {
                    showEmpty();
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setupAdapter() {
        adapter = new AreaCodeAdapter(sections);
        rvAreaCode.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            // The position is used directly as an index into `sections`, so the adapter's rows
            // must match the list one to one.
            AreaCodeSection section = sections.get(position);

            // Taps on letter header rows are ignored. Only an entry row posts a prefix.
            if (!section.isHeader) {
                String areaCode = section.t.getPhonePrefix();
                // Subscribers must match the key "choose_area_code". The payload is the prefix
                // string, not the `AreaCode` object.
                EventBus.getDefault().post(new MessageEvent("choose_area_code", areaCode));
                finish();
            }
        });
        rvAreaCode.setAdapter(adapter);
    }

    private void scrollToLetter(String letter) {
        for (int i = 0; i < sections.size(); i++) {
            AreaCodeSection section = sections.get(i);

            // Stops at the first header equal to the letter. A letter with no header, because no
            // codes match it, scrolls nowhere.
            if (section.isHeader && section.header.equals(letter)) {
                if (layoutManager != null) {
                    rvAreaCode.scrollToPosition(i);
                    // `scrollToPosition` alone only makes the row visible somewhere on screen. The
                    // offset call pins the header to the top edge.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
    }

    private void buildSections(List<AreaCode> areaCodes) {
        for (String letter : letters) {
            // A probe whose only field set is the country, holding the bare letter. Matching
            // relies entirely on `AreaCode.equals` against this probe.
            AreaCode key = new AreaCode();
            key.setCountry(letter);

            // A header is added only when at least one code matches. For example, if codes match
            // only "A" and "C", the result is header A, the A entries, header C, the C entries.
            if (areaCodes.contains(key)) {
                AreaCodeSection section = new AreaCodeSection(true, letter);
                sections.add(section);
            }

            // Scans the whole input once for each letter, so entries keep their input order within
            // a letter.
            for (AreaCode areaCode : areaCodes) {
                if (key.equals(areaCode)) {
                    AreaCodeSection section = new AreaCodeSection(areaCode);
                    sections.add(section);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_code;
    }

    @Override
    protected void onRetry() {
        loadAreaCodes();
    }

    @Override
    public void inflateContent() {
        getTitleLine().setVisibility(View.GONE);
        setTitleText(getString(R.string.delivery_to));
        letterBar.setOnLetterChangeListener(new LetterBar.OnLetterChangeListener() {
            @Override
            public void onLetterSelected(String letter) {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(letter);
                scrollToLetter(letter);
            }

            @Override
            public void onLetterReleased(String letter) {
                tvTip.setVisibility(View.GONE);
            }
        });

        setupAdapter();
        loadAreaCodes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the service only after the base class has finished its own teardown.
        loginService.release();
    }
}
