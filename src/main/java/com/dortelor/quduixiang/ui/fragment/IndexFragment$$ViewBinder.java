/*
 * Connects IndexFragment to its inflated layout. bind looks up twenty-one views by resource id and
 * stores each one in the matching package-private field of the fragment. It also attaches
 * debounced click listeners to five of those views, and all five forward to the fragment's single
 * onViewClicked handler. unbind later sets the same twenty-one fields back to null, so the fields
 * hold views only between a bind and the next unbind.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

/**
 * The type parameter T lets one binder serve IndexFragment or any subclass of it, since it touches
 * only fields and the one method declared on IndexFragment.
 */
public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view takes the same two steps. findRequiredView throws an exception naming the
   * description text when the id is absent under source. castView then converts the found View to
   * the field's declared type and fails with the same kind of message on a type mismatch. Reusing
   * the single local view variable lets a click listener be attached right after the field is
   * stored.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_union, "field 'tvUnion'");
    target.tvUnion = finder.castView(view, R.id.tv_union, "field 'tvUnion'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_telecom, "field 'tvTelecom'");
    target.tvTelecom = finder.castView(view, R.id.tv_telecom, "field 'tvTelecom'");
    view = finder.findRequiredView(source, R.id.banner_3d, "field 'banner3d'");
    target.banner3d = finder.castView(view, R.id.banner_3d, "field 'banner3d'");
    view = finder.findRequiredView(source, R.id.indicator_line, "field 'indicatorLine'");
    target.indicatorLine = finder.castView(view, R.id.indicator_line, "field 'indicatorLine'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    view = finder.findRequiredView(source, R.id.iv_union, "field 'ivUnion'");
    target.ivUnion = finder.castView(view, R.id.iv_union, "field 'ivUnion'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses.
    view = finder.findRequiredView(source, R.id.ll_union, "field 'llUnion' and method 'onViewClicked'");
    target.llUnion = finder.castView(view, R.id.ll_union, "field 'llUnion'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap calls onViewClicked once. The listener captures the
    // final target and passes the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mobile, "field 'ivMobile'");
    target.ivMobile = finder.castView(view, R.id.iv_mobile, "field 'ivMobile'");
    view = finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile' and method 'onViewClicked'");
    target.llMobile = finder.castView(view, R.id.ll_mobile, "field 'llMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_telecom, "field 'ivTelecom'");
    target.ivTelecom = finder.castView(view, R.id.iv_telecom, "field 'ivTelecom'");
    view = finder.findRequiredView(source, R.id.ll_telecom, "field 'llTelecom' and method 'onViewClicked'");
    target.llTelecom = finder.castView(view, R.id.ll_telecom, "field 'llTelecom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.iv_qiandao, "field 'ivQiandao' and method 'onViewClicked'");
    target.ivQiandao = finder.castView(view, R.id.iv_qiandao, "field 'ivQiandao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xinyongka, "field 'llXinyongka'");
    target.llXinyongka = finder.castView(view, R.id.ll_xinyongka, "field 'llXinyongka'");
    view = finder.findRequiredView(source, R.id.ll_wangdai, "field 'llWangdai'");
    target.llWangdai = finder.castView(view, R.id.ll_wangdai, "field 'llWangdai'");
  }

  /**
   * Clears exactly the fields that bind set, dropping the fragment's references to the destroyed
   * view hierarchy. The click listeners stay attached to the old views, but the fragment no longer
   * holds those views.
   */
  @Override
  public void unbind(T target) {
    target.tvUnion = null;
    target.tvMobile = null;
    target.tvTelecom = null;
    target.banner3d = null;
    target.indicatorLine = null;
    target.viewPager = null;
    target.points = null;
    target.ivUnion = null;
    target.llUnion = null;
    target.ivMobile = null;
    target.llMobile = null;
    target.ivTelecom = null;
    target.llTelecom = null;
    target.ivMessage = null;
    target.tvHot = null;
    target.tvSearch = null;
    target.ivQiandao = null;
    target.llThree = null;
    target.ivShare = null;
    target.llXinyongka = null;
    target.llWangdai = null;
  }
}
