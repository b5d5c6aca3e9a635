/*
 * Lets one view drive several presenters through the single MvpPresenter a PresenterFragment
 * holds; each added presenter is attached at once to the group's current view.
 */
package com.lanvozo.module_common.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Several presenters serving one view: attaching or detaching the group does it to each.
 */
public class PresenterGroup<V extends MvpContract.MvpView> implements MvpContract.MvpPresenter<V> {
    private final List<MvpContract.MvpPresenter<V>> presenters = new ArrayList<>();
    private V view;

    public PresenterGroup(V view) {
        this.view = view;
    }

    public void addPresenters(MvpContract.MvpPresenter<V> presenter) {
        presenters.add(presenter);
        presenter.attachView(view);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
        for (MvpContract.MvpPresenter<V> presenter : presenters) {
            presenter.attachView(view);
        }
    }

    @Override
    public void detachView() {
        // The list and the stored view are both kept, so a later attachView() reattaches the same
        // presenters; a presenter added twice is attached and detached twice.
        for (MvpContract.MvpPresenter<V> presenter : presenters) {
            presenter.detachView();
        }
    }
}
