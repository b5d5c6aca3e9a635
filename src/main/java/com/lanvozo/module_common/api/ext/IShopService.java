package com.lanvozo.module_common.api.ext;

import com.lanvozo.module_common.api.IProviderService;

import okhttp3.RequestBody;

/**
 * One request: cancelStoreAttention sends a caller-built body and reports a Boolean.
 */
public interface IShopService extends IProviderService {

    void cancelStoreAttention(RequestBody body, ShopCallback<Boolean> callback);

    interface ShopCallback<T> {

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
