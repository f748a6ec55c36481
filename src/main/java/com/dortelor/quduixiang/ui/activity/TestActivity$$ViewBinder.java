/*
 * Connects TestActivity's eight view fields to the ids of its layout. bind finds each view in
 * source, casts it to the field's type and assigns it, and unbind nulls all eight. No listeners
 * are set, so these views are only stored.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type makes findRequiredView or castView throw, with the
    // field named in the message.
    View view;
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    target.rlTopbarLayout = finder.castView(view, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    view = finder.findRequiredView(source, R.id.btn_print, "field 'btnPrint'");
    target.btnPrint = finder.castView(view, R.id.btn_print, "field 'btnPrint'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops target from holding the views after unbind.
    target.tvReturn = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvOther = null;
    target.tvRight = null;
    target.rlRight = null;
    target.rlTopbarLayout = null;
    target.btnPrint = null;
  }
}
