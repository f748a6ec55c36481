/*
 * Callbacks for a banner list, refreshed and additional ArticleBean lists, and a toggle for the
 * refresh indicator. All loads share one error callback.
 */
package com.dortelor.quduixiang.ui.view;

import com.dortelor.quduixiang.model.pojo.ArticleBean;
import com.dortelor.quduixiang.model.pojo.BannerBean;

import java.util.List;

public interface HomeView {

    void getBannerDataSuccess(List<BannerBean> list);

    void getDataError(String msg);

    void showRefreshView(Boolean isShow);

    void getRefreshDataSuccess(List<ArticleBean> list);

    void getMoreDataSuccess(List<ArticleBean> list);
}
