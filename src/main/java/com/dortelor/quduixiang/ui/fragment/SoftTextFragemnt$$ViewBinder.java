/*
 * Looks up the RecyclerView and SwipeRefreshLayout of a SoftTextFragemnt layout and stores them in
 * its fields, failing if either id is missing; unbind nulls both fields so the fragment releases
 * the views.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;

public class SoftTextFragemnt$$ViewBinder<T extends SoftTextFragemnt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_copy_write, "field 'recyclerCopyWrite'");
    target.recyclerCopyWrite = finder.castView(view, R.id.recycler_copy_write, "field 'recyclerCopyWrite'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerCopyWrite = null;
    target.swipeRefresh = null;
  }
}
