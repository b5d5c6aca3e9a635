package com.lanvozo.module_shop.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvozo.module_common.api.ApiManager;
import com.lanvozo.module_common.api.ext.IShopService;
import com.lanvozo.module_common.base.BaseObserver;
import com.lanvozo.module_common.entity.BaseResponse;

import e.b.u0.b;

import okhttp3.RequestBody;

@Route(path = "/shop/shopService")
public class ShopServiceImpl implements IShopService {
    //保持订阅，防止内存泄露
    protected b compositeDisposable;

    @Override
    public void dispose() {
        // Calling dispose twice, or before any submitShop, does nothing.
        if (compositeDisposable != null) {
            compositeDisposable.h();
            // Nulled so the next submitShop builds a fresh container.
            compositeDisposable = null;
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void submitShop(RequestBody requestBody, final ShopCallback<Boolean> callback) {
        if (compositeDisposable == null)
            compositeDisposable = new b();
        // Kept in compositeDisposable so that dispose() reaches this request too.
        BaseObserver<Boolean> disposable =
                ApiManager.getInstance().getRetrofit().a(
                        ShopApi.class)
                        .cancelAttention(requestBody)
                        .c(e.b.e1.b.b())
                        .a(e.b.s0.d.a.a())
                        .f(new BaseObserver<Boolean>() {
                            @Override
                            protected void onSuccess(BaseResponse<Boolean> response, Boolean data) {
                                if (callback != null)
                                    callback.onSuccess(data);
                            }

                            @Override
                            public void a(Throwable throwable) {
                                // Base handling runs before the caller hears of the error. A null
                                // callback gets nothing.
                                super.a(throwable);
                                if (callback != null)
                                    callback.onError(throwable);
                            }
                        });
        compositeDisposable.b(disposable);
    }
}
