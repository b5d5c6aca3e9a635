/*
 * Contract for six ad requests. Each takes a caller-built okhttp RequestBody and answers through
 * an AdCallback with a Boolean or a Throwable.
 */
package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;

import okhttp3.RequestBody;

public interface IAdService extends IProviderService {

    void createAd(RequestBody request, AdCallback<Boolean> callback);

    void updateAd(RequestBody request, AdCallback<Boolean> callback);

    void reportAdClick(RequestBody request, AdCallback<Boolean> callback);

    void queryAd(RequestBody request, AdCallback<Boolean> callback);

    void reportAd(RequestBody request, AdCallback<Boolean> callback);

    void uploadAdsConversion(RequestBody request, AdCallback<Boolean> callback);

    /**
     * Has the same two methods as the other services' callbacks but is a separate type, so another
     * service's callback cannot be passed here.
     */
    interface AdCallback<T> {

        /**
         * 调用成功回调
         */
        void onSuccess(T result);

        /**
         * 调用失败回调
         */
        void onError(Throwable throwable);
    }
}
