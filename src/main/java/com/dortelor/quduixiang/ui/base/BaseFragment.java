/*
 * Ties a presenter to the fragment's lifetime: onCreate builds it with createPresenter and
 * attaches the fragment as its view, and onDestroy detaches it, while provideContentViewId
 * supplies the layout. Attachment happens before inflation, so every view field is still null when
 * the presenter first holds the fragment. The subclasses shown start their requests from initData,
 * which runs after the views exist.
 */
package com.dortelor.quduixiang.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the MVP fragments. onCreateView only inflates, so that the subclass binds its views
 * after it; initView, initData and initListener run once the view is created.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {

    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked. A subclass that does not implement V still attaches, and only
            // fails with ClassCastException when the presenter calls a method on getView().
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(provideContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }
}
