/*
 * Wires BanliDetailActivity's ten view fields to views in its layout, activity_about_us. bind
 * finds each id in source, casts the view to the field's declared type and assigns it; unbind
 * nulls the same fields. No listeners are attached here, so the activity sets up the back click
 * itself in initListener.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;

public class BanliDetailActivity$$ViewBinder<T extends BanliDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the layout lacks any of these ids, including the top-bar extras
    // tvRight, ivRight and rlRightShare, binding throws with the quoted field name in the message.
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
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_right_share, "field 'rlRightShare'");
    target.rlRightShare = finder.castView(view, R.id.rl_right_share, "field 'rlRightShare'");
    view = finder.findRequiredView(source, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    target.rlTopbarLayout = finder.castView(view, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    view = finder.findRequiredView(source, R.id.web_about_us, "field 'webAboutUs'");
    target.webAboutUs = finder.castView(view, R.id.web_about_us, "field 'webAboutUs'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references once the activity is done lets its views be collected even while
    // the activity object itself is still referenced.
    target.tvReturn = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvOther = null;
    target.tvRight = null;
    target.rlRight = null;
    target.ivRight = null;
    target.rlRightShare = null;
    target.rlTopbarLayout = null;
    target.webAboutUs = null;
  }
}
