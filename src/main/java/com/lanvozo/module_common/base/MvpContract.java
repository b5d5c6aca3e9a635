package com.lanvozo.module_common.base;

/**
 * The MVP contract every page contract extends. ResponseObserver drives a view through these
 * hooks; pages override the ones they show.
 */
public interface MvpContract {

    interface MvpView {
        /** A request started. */
        default void showRequestLoading() {
        }

        /** A request ended with an answer. */
        default void hideLoading() {
        }

        /** A request succeeded without data. */
        default void onSuccessWithoutData() {
        }

        /** A request failed. */
        default void showNetworkError() {
        }

        default void showLoading() {
        }

        default void showContent() {
        }

        default void showEmpty() {
        }

        default void showError() {
        }
    }

    interface MvpPresenter<V extends MvpView> {
        void attachView(V view);

        void detachView();
    }
}
