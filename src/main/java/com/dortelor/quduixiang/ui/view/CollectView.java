/*
 * Callbacks for refreshing an ArticleBean list and loading more of it, each with a failure
 * message, plus a loadComplete signal.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.pojo.ArticleBean;

import java.util.List;

public interface CollectView {

    void onRefreshSuccess(List<ArticleBean> beans);

    void onRefreshFail(String msg);

    void onLoadMoreSuccess(List<ArticleBean> beans);

    void onLoadMoreFail(String msg);

    void loadComplete();

}
