package com.dortelor.quduixiang.ui.base;

/**
 * Holds the view a presenter reports to. After detachView() getView() returns null, so a reply
 * that arrives after the screen is gone is dropped.
 */
public abstract class BasePresenter<V> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
