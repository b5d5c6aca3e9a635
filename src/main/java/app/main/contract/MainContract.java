package app.main.contract;

import com.lanvozo.module_common.base.MvpContract;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_main.entity.AssociationResult;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.entity.HotSearchResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Each load call in Presenter is answered through the View show method of the same name, and only
 * while the view is attached.
 */
public interface MainContract {

    interface View extends MvpContract.MvpView {

        void showRecommendWords(List<HomeRecommend> data);

        /**
         * tag is true only when the response's cache-control equals
         * ApiCacheSetup.DEFAULT_CACHE, as MainPresenter sets it.
         */
        void showDecoration(List<HomeDataV2Root> data, boolean tag);

        void showFoundWords(List<String> data);

        void showSupplyCountries(Map<String, Dict> data);

        void showIndexData(HomeData data);

        void showHintResult(HotSearchResult result);

        void showHotResult(HotSearchResult result);

        /**
         * 搜索联想
         */
        void showSuggestions(AssociationResult result);
    }

    interface Presenter extends MvpContract.MvpPresenter<View> {

        void loadRecommendWords();

        void loadDecoration(Map<String, String> map, String cacheControl);

        void loadFoundWords();

        void loadSupplyCountries();

        void loadIndexData();

        /**
         * type becomes the last path segment of the request.
         */
        void loadHintResult(String type);

        void loadHotResult(String type);

        /**
         * 搜索联想
         */
        void loadSuggestions(RequestBody requestBody);
    }
}
