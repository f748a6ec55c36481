/*
 * Binds the withdrawal-history screen's views to the fields of WithDrawHisActivity and wires its
 * four clickable areas, the back row and three tab rows, to the activity's single
 * onViewClicked(View). That handler receives the clicked view, so the activity tells the rows
 * apart by id. unbind clears every field set here.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

public class WithDrawHisActivity$$ViewBinder<T extends WithDrawHisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    // rl_back is both stored and given a click handler. Its description names both, so a missing
    // view is reported against the field and the method.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    target.rlTopbarLayout = finder.castView(view, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    // The indicator strips are kept as plain View, so no cast is done and any view type in the
    // layout is accepted.
    view = finder.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.viewAll = view;
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    // Each tab listener passes the clicked view on unchanged; the activity's switch on its id
    // decides which page to show.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_in, "field 'viewIn'");
    target.viewIn = view;
    view = finder.findRequiredView(source, R.id.ll_in, "field 'llIn' and method 'onViewClicked'");
    target.llIn = finder.castView(view, R.id.ll_in, "field 'llIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_out, "field 'viewOut'");
    target.viewOut = view;
    view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut' and method 'onViewClicked'");
    target.llOut = finder.castView(view, R.id.ll_out, "field 'llOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  /**
   * Only the field references are dropped; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvReturn = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvOther = null;
    target.rlTopbarLayout = null;
    target.viewAll = null;
    target.llAll = null;
    target.viewIn = null;
    target.llIn = null;
    target.viewOut = null;
    target.llOut = null;
    target.flContent = null;
  }
}
