/*
 * Presenters call getApi() to get a Retrofit service proxy for an API interface, then pass its
 * call and a ResponseObserver to subscribe(). The view is read through getView(), and
 * isViewAttached() tells whether it is still set.
 */
package com.lanvozo.module_common.base;

import com.lanvozo.module_common.api.RetrofitClient;
import com.lanvozo.module_common.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base: holds the view while it is attached and the requests it started; detaching
 * disposes them, so no answer reaches a closed page.
 */
public abstract class BasePresenter<V extends MvpContract.MvpView> implements MvpContract.MvpPresenter<V> {
    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        // clear(), unlike dispose(), leaves the composite usable, so subscribe() calls made after
        // a later attachView() are kept again.
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public <T> T getApi(Class<T> api) {
        return RetrofitClient.getInstance().createRetrofit().create(api);
    }

    public <T> void subscribe(Observable<BaseResponse<T>> observable, ResponseObserver<T> observer) {
        // Work runs on the io scheduler and results arrive on the main thread; subscribeWith
        // returns the observer itself, which is the disposable kept.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
