/*
 * Fetches home and search data through MainApi and hands each result to the attached
 * MainContract.View. Every load method builds an Observable from getApi(MainApi.class) and passes
 * it to BasePresenter.subscribe with a ResponseObserver created around the current view. In
 * onSuccess, each load checks isViewAttached before calling the matching show method, because the
 * response can arrive after the view has detached. loadDecoration adds the logged-in user's id to
 * the query and tells the view whether the response carried the default cache-control.
 * loadIndexData also stores the server time in MMKV.
 */
package app.main.presenter;

import com.lanvozo.module_common.api.cache.ApiCacheSetup;
import com.lanvozo.module_common.app.BaseApplication;
import com.lanvozo.module_common.base.BasePresenter;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.Dict;
import com.lanvozo.module_common.entity.HomeDataV2Root;
import com.lanvozo.module_common.entity.HomeRecommend;
import com.lanvozo.module_main.entity.AssociationResult;
import com.lanvozo.module_main.entity.HomeData;
import com.lanvozo.module_main.entity.HotSearchResult;
import com.tencent.mmkv.MMKV;

import app.main.api.MainApi;
import app.main.contract.MainContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void loadRecommendWords() {
        subscribe(getApi(MainApi.class).getRecommendWords(), new ResponseObserver<List<HomeRecommend>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<HomeRecommend>> response, List<HomeRecommend> data) {
                if (isViewAttached()) {
                    getView().showRecommendWords(data);
                }
            }
        });
    }

    @Override
    public void loadDecoration(Map<String, String> map, String cacheControl) {
        // A null map is replaced so that the userId put below has a target. A non-null map is
        // changed in place, so the caller's own map gains the userId entry.
        if (map == null) {
            map = new HashMap<>();
        }

        // The id is turned into text by string concatenation, so an id of 42 is sent as the query
        // value "42".
        if (BaseApplication.isLoggedIn() && BaseApplication.getUserInfo() != null) {
            // 会员 id ，不传递游客登录
            map.put("userId", BaseApplication.getUserInfo().getId() + "");
        }

        subscribe(getApi(MainApi.class).getDecorationMall(map, cacheControl),
                new ResponseObserver<List<HomeDataV2Root>>(getView()) {
                    @Override
                    protected void onSuccess(BaseResponse<List<HomeDataV2Root>> response, List<HomeDataV2Root> data) {
                        if (isViewAttached()) {
                            // DEFAULT_CACHE is the receiver of equals, so a null cache-control on
                            // the response gives false instead of throwing. The view then learns
                            // whether this list came back with the default cache setting.
                            getView().showDecoration(data, ApiCacheSetup.DEFAULT_CACHE.equals(response.getCacheControl()));
                        }
                    }
                });
    }

    @Override
    public void loadFoundWords() {
        subscribe(getApi(MainApi.class).getFoundWords(), new ResponseObserver<List<String>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<List<String>> response, List<String> data) {
                if (isViewAttached()) {
                    getView().showFoundWords(data);
                }
            }
        });
    }

    @Override
    public void loadSupplyCountries() {
        subscribe(getApi(MainApi.class).getSupplyCountries(), new ResponseObserver<Map<String, Dict>>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<Map<String, Dict>> response, Map<String, Dict> data) {
                if (isViewAttached()) {
                    getView().showSupplyCountries(data);
                }
            }
        });
    }

    @Override
    public void loadIndexData() {
        subscribe(getApi(MainApi.class).getIndexData(), new ResponseObserver<HomeData>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<HomeData> response, HomeData data) {
                // The time is saved before the view check, so server_time is updated even when no
                // view is attached. A null payload skips the save but is still passed on to
                // showIndexData.
                if (data != null) {
                    MMKV.defaultMMKV().putLong("server_time", data.getNowTime());
                }

                if (isViewAttached()) {
                    getView().showIndexData(data);
                }
            }
        });
    }

    @Override
    public void loadHintResult(String type) {
        subscribe(getApi(MainApi.class).getHintResult(type), new ResponseObserver<HotSearchResult>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<HotSearchResult> response, HotSearchResult data) {
                if (isViewAttached()) {
                    getView().showHintResult(data);
                }
            }
        });
    }

    @Override
    public void loadSuggestions(RequestBody requestBody) {
        // The request body is sent exactly as the caller built it; the presenter adds nothing to
        // it.
        subscribe(getApi(MainApi.class).getSuggestions(requestBody),
                new ResponseObserver<AssociationResult>(getView()) {
                    @Override
                    protected void onSuccess(BaseResponse<AssociationResult> response, AssociationResult data) {
                        if (isViewAttached()) {
                            getView().showSuggestions(data);
                        }
                    }
                });
    }

    @Override
    public void loadHotResult(String type) {
        // loadHotResult and loadHintResult both deliver a HotSearchResult and differ only in
        // endpoint and show method, so swapping them would hand the view results under the wrong
        // label.
        subscribe(getApi(MainApi.class).getHotResult(type), new ResponseObserver<HotSearchResult>(getView()) {
            @Override
            protected void onSuccess(BaseResponse<HotSearchResult> response, HotSearchResult data) {
                if (isViewAttached()) {
                    getView().showHotResult(data);
                }
            }
        });
    }

}
