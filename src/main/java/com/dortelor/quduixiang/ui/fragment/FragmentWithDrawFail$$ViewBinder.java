/*
 * ButterKnife view binder for FragmentWithDrawFail. It looks up four views by resource id, casts
 * them into the fragment's package-visible fields, and clears those fields again on unbind.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;

public class FragmentWithDrawFail$$ViewBinder<T extends com.dortelor.quduixiang.ui.fragment.FragmentWithDrawFail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_copy_write, "field 'recyclerCopyWrite'");
    target.recyclerCopyWrite = finder.castView(view, R.id.recycler_copy_write, "field 'recyclerCopyWrite'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.LL_empty, "field 'LLEmpty'");
    target.LLEmpty = finder.castView(view, R.id.LL_empty, "field 'LLEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerCopyWrite = null;
    target.swipeRefresh = null;
    target.img = null;
    target.LLEmpty = null;
  }
}
