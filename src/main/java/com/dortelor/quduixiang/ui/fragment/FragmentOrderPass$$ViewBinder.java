/*
 * Copies four views from the inflated layout into FragmentOrderPass's package-private fields on
 * bind, and sets those fields back to null on unbind. ButterKnife's Finder fails with the quoted
 * field name if an id is absent or the view has a different type. The layout must therefore hold
 * all four ids.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;

public class FragmentOrderPass$$ViewBinder<T extends FragmentOrderPass> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recyclerCopyWrite = null;
    target.swipeRefresh = null;
    target.img = null;
    target.LLEmpty = null;
  }
}
