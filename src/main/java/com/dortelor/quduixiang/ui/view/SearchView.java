/*
 * Callbacks for hot keys (a HotKeyBean list), for a search and for loading more results
 * (ArticleBean lists), each with a failure message; there is no loginOut.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.pojo.ArticleBean;
import com.dortelor.quduixiang.model.pojo.HotKeyBean;

import java.util.List;

public interface SearchView {

    void getHotKeySuccess(List<HotKeyBean> hotKeyBeans);

    void getHotKeyFail(String msg);

    void searchDataSuccess(List<ArticleBean> beans);

    void searchDataFail(String msg);

    void loadMoreDataSuccess(List<ArticleBean> beans);

    void loadMoreDataFail(String msg);
}
