package com.lanvozo.module_common.base;

import com.lanvozo.module_common.api.ApiException;
import com.lanvozo.module_common.api.ExceptionHandler;
import com.lanvozo.module_common.entity.BaseResponse;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one API call: a success code hands the data to onSuccess, any other code becomes
 * an ApiException; errors go to ExceptionHandler and, when a view was given, to its hooks.
 */
public abstract class ResponseObserver<T> extends DisposableObserver<BaseResponse<T>> {
    private final MvpContract.MvpView view;

    public ResponseObserver() {
        this(null);
    }

    public ResponseObserver(MvpContract.MvpView view) {
        this.view = view;
    }

    protected abstract void onSuccess(BaseResponse<T> response, T data);

    @Override
    protected void onStart() {
        if (view != null) {
            view.showRequestLoading();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() != 0 && response.getCode() != 200) {
            dispose();
            onError(new ApiException(response.getCode(), response.getMsg(), response.getRequestUrl()));
            return;
        }
        if (view != null && response.getData() == null) {
            view.onSuccessWithoutData();
        }
        onSuccess(response, response.getData());
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandler.handleException(e);
        if (view != null) {
            view.showNetworkError();
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
