/*
 * Finds the loan screen's title-bar views and its card list by id and assigns them to
 * loanActivity's fields, casting each to the field's type; unbind sets them back to null. No click
 * handlers are set here, so the activity wires its own listeners.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;

public class loanActivity$$ViewBinder<T extends loanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws, naming the field, if the layout lacks the id or the view has
   * another type. The activity's layout must therefore contain all ten of these views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_right_share, "field 'rlRightShare'");
    target.rlRightShare = finder.castView(view, R.id.rl_right_share, "field 'rlRightShare'");
    view = finder.findRequiredView(source, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    target.rlTopbarLayout = finder.castView(view, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    view = finder.findRequiredView(source, R.id.rec_credit_card, "field 'recCreditCard'");
    target.recCreditCard = finder.castView(view, R.id.rec_credit_card, "field 'recCreditCard'");
  }

  /**
   * After this the fields are null, so they must not be read once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.tvReturn = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvOther = null;
    target.tvRight = null;
    target.rlRight = null;
    target.ivRight = null;
    target.rlRightShare = null;
    target.rlTopbarLayout = null;
    target.recCreditCard = null;
  }
}
