/*
 * Looks up each view of the withdrawal screen by its resource id, casts it to the type of the
 * matching field on WithDrawActivity and stores it there, then clears those same fields on unbind.
 * Only the submit button gets a click handler, which calls the activity's onViewClicked; every
 * other view is just assigned. bind must run before the activity reads any of these fields, and
 * after unbind they are all null again.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws an exception naming the field when the
   * layout has no view with that id, and castView, which throws the same way when the view's class
   * does not match the field type. A layout missing any of these fifteen ids therefore stops the
   * binding at that view.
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
    view = finder.findRequiredView(source, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    target.rlTopbarLayout = finder.castView(view, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.et_bank_card, "field 'etBankCard'");
    target.etBankCard = finder.castView(view, R.id.et_bank_card, "field 'etBankCard'");
    view = finder.findRequiredView(source, R.id.et_with_draw, "field 'etWithDraw'");
    target.etWithDraw = finder.castView(view, R.id.et_with_draw, "field 'etWithDraw'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    // The debouncing listener drops further taps until the main thread has handled the pending
    // one, which guards against repeated clicks arriving together on the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_right_share, "field 'rlRightShare'");
    target.rlRightShare = finder.castView(view, R.id.rl_right_share, "field 'rlRightShare'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Nulls the same fields that bind filled, so the activity no longer holds the views; the click
   * handler set on the submit button stays on that view.
   */
  @Override public void unbind(T target) {
    target.tvReturn = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvOther = null;
    target.rlTopbarLayout = null;
    target.tvName = null;
    target.tvCard = null;
    target.etBankCard = null;
    target.etWithDraw = null;
    target.btSubmit = null;
    target.tvRight = null;
    target.rlRight = null;
    target.ivRight = null;
    target.rlRightShare = null;
    target.tvContent = null;
  }
}
