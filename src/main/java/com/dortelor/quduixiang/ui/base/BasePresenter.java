package com.dortelor.quduixiang.ui.base;

import com.lzy.okgo.OkGo;

import java.lang.ref.WeakReference;

/**
 * Holds the view a presenter reports to. After detachView() getView() returns null, so a reply
 * that arrives after the screen is gone is dropped, and the requests tagged with this presenter
 * are cancelled.
 */
public abstract class BasePresenter<V> {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        OkGo.getInstance().cancelTag(this);
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
