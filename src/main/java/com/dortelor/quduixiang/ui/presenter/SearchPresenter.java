/*
 * Holds only a page counter for search paging: searchData resets mCurrentPage to 0 and getMoreData
 * adds one. None of these methods sends a request.
 */
package com.dortelor.quduixiang.ui.presenter;

import com.dortelor.quduixiang.ui.base.BasePresenter;
import com.dortelor.quduixiang.ui.view.SearchView;

public class SearchPresenter extends BasePresenter<SearchView> {

    private int mCurrentPage = 0;

    /**
     * 获取热门搜索
     */
    public void getHotKeyData() {

    }

    /**
     * 搜索
     *
     * @param key
     */
    public void searchData(String key) {
        mCurrentPage = 0;
    }

    /**
     * 加载更多
     *
     * @param key
     */
    public void getMoreData(String key) {
        mCurrentPage++;
    }
}
