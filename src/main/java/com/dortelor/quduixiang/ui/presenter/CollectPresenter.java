/*
 * Keeps a page counter for a paged list: refreshing resets it to zero and each load-more call adds
 * one.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.CollectView;

public class CollectPresenter extends BasePresenter<CollectView> {

    private int mCurrentPage;

    public void getRefreshData() {
        mCurrentPage=0;
    }

    //加载更多
    public void getMoreData() {
        mCurrentPage++;
    }
}
