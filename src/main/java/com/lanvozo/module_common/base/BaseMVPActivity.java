/*
 * Gives an activity a presenter: inflateContent() creates it and attaches the activity as its
 * view, and onDestroy() detaches it and clears the field.
 */
package com.lanvozo.module_common.base;

public abstract class BaseMVPActivity<P extends MvpContract.MvpPresenter> extends BaseActivity implements MvpContract.MvpView {
    protected P presenter;

    @Override
    public void inflateContent() {
        // A subclass that overrides inflateContent() without calling super never gets a presenter,
        // and the presenter stays null whenever createPresenter() returns null.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
    }

    public abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
