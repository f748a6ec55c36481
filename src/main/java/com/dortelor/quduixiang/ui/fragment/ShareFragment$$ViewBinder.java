/*
 * Connects a ShareFragment to its layout. Each of the three tab TextViews is looked up, stored in
 * the matching target field and given a click listener that forwards to target.onViewClicked, so
 * one method handles all three tabs by view id. unbind nulls the same fields so the fragment drops
 * its view references.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain all three tabs.
    view = finder.findRequiredView(source, R.id.tv_yaoqing, "field 'tvYaoqing' and method 'onViewClicked'");
    target.tvYaoqing = finder.castView(view, R.id.tv_yaoqing, "field 'tvYaoqing'");
    // Debouncing keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wenan, "field 'tvWenan' and method 'onViewClicked'");
    target.tvWenan = finder.castView(view, R.id.tv_wenan, "field 'tvWenan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ruanwen, "field 'tvRuanwen' and method 'onViewClicked'");
    target.tvRuanwen = finder.castView(view, R.id.tv_ruanwen, "field 'tvRuanwen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvYaoqing = null;
    target.tvWenan = null;
    target.tvRuanwen = null;
  }
}
