/*
 * Connects FragmentLoanUnPass's four view fields to views in its layout. bind looks up each
 * field's id in the source view and casts the view to the field's type. unbind nulls the same
 * fields.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;

public class FragmentLoanUnPass$$ViewBinder<T extends FragmentLoanUnPass> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is missing, and castView when the view has the
    // wrong type; the quoted field name appears only in that error text.
    view = finder.findRequiredView(source, R.id.recycler_copy_write, "field 'recyclerCopyWrite'");
    target.recyclerCopyWrite = finder.castView(view, R.id.recycler_copy_write, "field 'recyclerCopyWrite'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.LL_empty, "field 'LLEmpty'");
    target.LLEmpty = finder.castView(view, R.id.LL_empty, "field 'LLEmpty'");
  }

  @Override public void unbind(T target) {
    // Releases every view reference bind set, so the old view tree is not held by the fragment.
    target.recyclerCopyWrite = null;
    target.swipeRefresh = null;
    target.img = null;
    target.LLEmpty = null;
  }
}
