/*
 * Wires a ProcotolActivity's title-bar views and its WebView to the layout, and clears them on
 * unbind. Each id is looked up in source, cast to the field type and stored on target. A missing
 * or wrongly typed view fails with the quoted description. Only the back row gets a listener. It
 * calls the no-argument onViewClicked, so a tap there just closes the screen.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

public class ProcotolActivity$$ViewBinder<T extends ProcotolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Debounced, so a rapid double tap makes a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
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
    // The WebView that will show the fetched agreement page.
    view = finder.findRequiredView(source, R.id.web_about_us, "field 'webAboutUs'");
    target.webAboutUs = finder.castView(view, R.id.web_about_us, "field 'webAboutUs'");
  }

  /**
   * Nulls the same eight fields that bind set, so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.tvReturn = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvOther = null;
    target.tvRight = null;
    target.rlRight = null;
    target.rlTopbarLayout = null;
    target.webAboutUs = null;
  }
}
