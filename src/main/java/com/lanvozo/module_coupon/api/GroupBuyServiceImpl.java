/*
 * Sends group-buy requests over Retrofit and forwards each result to a callback, following the
 * same pattern as the coupon service. It makes sure the shared CompositeDisposable exists, builds
 * a GroupBuyApi proxy from RetrofitClient, and runs the call on the IO scheduler. It observes the
 * result on the main thread and adds the ResponseObserver to the container, so release() can
 * cancel everything still pending. Two of the three request methods take
 * ICouponService.CouponCallback rather than GroupBuyCallback.
 */
package com.lanvozo.module_coupon.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ext.ICouponService;
import com.lanvozo.module_common.api.ext.IGroupBuyService;
import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.base.ResponseObserver;
import com.lanvozo.module_common.entity.BasePage;
import com.lanvozo.module_common.entity.BaseResponse;
import com.lanvozo.module_common.entity.group.GroupBuyCenterInfo;
import com.lanvozo.module_common.entity.group.GroupHead;
import com.lanvozo.module_common.entity.group.GroupShareInfo;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

@Route(path = "/coupon/groupBuyService")
public class GroupBuyServiceImpl implements IGroupBuyService {

    /**
     * Null until the first request and again after release(). Each request method creates it on
     * demand before adding its observer.
     */
    protected CompositeDisposable disposables;

    /**
     * No setup is needed, because the request methods create the container themselves.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Drops the container after dispose(), so the next request creates a fresh one. Repeated calls do
     * nothing.
     */
    @Override
    public void release() {
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Pages the buyer group-buy activity list. The map is the caller's own object and is changed
     * in place before it is sent.
     */
    @Override
    public void getGroupBuyCenter(final GroupBuyCallback<BasePage<GroupBuyCenterInfo>> callback, Map<String, String> map) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Only an absent or null pageSize is filled, so {"pageNum":"2"} goes out as
        // pageNum=2&pageSize=20, while any value the caller set, including "", is sent unchanged.
        // A null map fails here with NullPointerException before any request starts.
        if (map.get("pageSize") == null) map.put("pageSize", "20");

        ResponseObserver<BasePage<GroupBuyCenterInfo>> observer = RetrofitClient.getInstance().createRetrofit().create(GroupBuyApi.class).listGroupBuyPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<BasePage<GroupBuyCenterInfo>>() {
                    // The callback gets the whole BasePage, not just its records. A null callback
                    // drops the result, but the request still completes.
                    @Override
                    protected void onSuccess(BaseResponse<BasePage<GroupBuyCenterInfo>> response, BasePage<GroupBuyCenterInfo> info) {
                        if (callback != null)
                            callback.onSuccess(info);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base error handling runs first, and it still runs when callback is
                        // null.
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }
                });
        disposables.add(observer);
    }


    /**
     * Both ids go into the URL path in the order buyerId then groupHeadId, and the result arrives
     * through a CouponCallback on the main thread.
     */
    @Override
    public void getGroupShareInfo(String buyerId, String groupHeadId, ICouponService.CouponCallback<GroupShareInfo> callback) {
        if (disposables == null)
            disposables = new CompositeDisposable();

        ResponseObserver<GroupShareInfo> observer = RetrofitClient.getInstance().createRetrofit().create(GroupBuyApi.class).findGroupShare(buyerId, groupHeadId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GroupShareInfo>() {
                    @Override
                    protected void onSuccess(BaseResponse<GroupShareInfo> response, GroupShareInfo info) {
                        if (callback != null)
                            callback.onSuccess(info);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }
                });
        disposables.add(observer);

    }


    /**
     * Fetches head information for groupHeadId alone, without the buyer id that getGroupShareInfo
     * also sends.
     */
    @Override
    public void getGroupHead(String groupHeadId, ICouponService.CouponCallback<GroupHead> callback) {
        if (disposables == null)
            disposables = new CompositeDisposable();

        ResponseObserver<GroupHead> observer = RetrofitClient.getInstance().createRetrofit().create(GroupBuyApi.class).findGroupHead(groupHeadId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResponseObserver<GroupHead>() {
                    @Override
                    protected void onSuccess(BaseResponse<GroupHead> response, GroupHead head) {
                        if (callback != null)
                            callback.onSuccess(head);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null)
                            callback.onError(throwable);
                    }
                });
        // Registering the observer ties this request to release(). An observer left out of the
        // container would not be cancelled there, and its callback could still fire afterwards.
        disposables.add(observer);
    }
}
