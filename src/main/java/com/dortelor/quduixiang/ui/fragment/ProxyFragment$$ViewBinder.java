/*
 * Connects the fragment's layout views to its fields and routes four of those views' clicks to one
 * handler. In bind, each lookup finds a required view in the source, casts it to the field's type
 * and stores it on the target. Four views (rl_content_title, iv_sjdl, iv_mfsj, iv_right) also get
 * a click listener that calls target.onViewClicked, which tells them apart by view id. unbind
 * clears every field that bind set, so the target keeps no views once it is unbound.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.widget.RoundImageView;

public class ProxyFragment$$ViewBinder<T extends ProxyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in the library's error message when a required view is
   * missing or has the wrong type. In that case binding stops at that view, and the fields after
   * it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the generic type the field needs, so a RoundImageView field and a TextView
    // field use the same call shape.
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
    target.ivQy = finder.castView(finder.findRequiredView(source, R.id.iv_qy, "field 'ivQy'"), R.id.iv_qy, "field 'ivQy'");
    // For views that also take a click, the found view is kept in a local variable. That lets it
    // be cast to the field and also given a listener without a second lookup.
    view = finder.findRequiredView(source, R.id.rl_content_title, "field 'rlContentTitle' and method 'onViewClicked'");
    target.rlContentTitle = finder.castView(view, R.id.rl_content_title, "field 'rlContentTitle'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled. All four listeners pass the view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestion1 = finder.castView(finder.findRequiredView(source, R.id.tv_question1, "field 'tvQuestion1'"), R.id.tv_question1, "field 'tvQuestion1'");
    target.tvAnswer1 = finder.castView(finder.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1'"), R.id.tv_answer1, "field 'tvAnswer1'");
    target.tvQuestion2 = finder.castView(finder.findRequiredView(source, R.id.tv_question2, "field 'tvQuestion2'"), R.id.tv_question2, "field 'tvQuestion2'");
    target.tvAnswer2 = finder.castView(finder.findRequiredView(source, R.id.tv_answer2, "field 'tvAnswer2'"), R.id.tv_answer2, "field 'tvAnswer2'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.rvSheet = finder.castView(finder.findRequiredView(source, R.id.rv_sheet, "field 'rvSheet'"), R.id.rv_sheet, "field 'rvSheet'");
    view = finder.findRequiredView(source, R.id.iv_sjdl, "field 'ivSjdl' and method 'onViewClicked'");
    target.ivSjdl = finder.castView(view, R.id.iv_sjdl, "field 'ivSjdl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_mfsj, "field 'ivMfsj' and method 'onViewClicked'");
    target.ivMfsj = finder.castView(view, R.id.iv_mfsj, "field 'ivMfsj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.llSj = finder.castView(finder.findRequiredView(source, R.id.ll_sj, "field 'llSj'"), R.id.ll_sj, "field 'llSj'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.llShenfen = finder.castView(finder.findRequiredView(source, R.id.ll_shenfen, "field 'llShenfen'"), R.id.ll_shenfen, "field 'llShenfen'");
    target.llTujing = finder.castView(finder.findRequiredView(source, R.id.ll_tujing, "field 'llTujing'"), R.id.ll_tujing, "field 'llTujing'");
    target.tvShenfen1 = finder.castView(finder.findRequiredView(source, R.id.tv_shenfen1, "field 'tvShenfen1'"), R.id.tv_shenfen1, "field 'tvShenfen1'");
  }

  /**
   * Nulls all seventeen fields in the same order as bind. After this, any code that touches a
   * field outside the bound period sees null.
   */
  @Override public void unbind(T target) {
    target.ivImage = null;
    target.ivQy = null;
    target.rlContentTitle = null;
    target.tvQuestion1 = null;
    target.tvAnswer1 = null;
    target.tvQuestion2 = null;
    target.tvAnswer2 = null;
    target.llContent = null;
    target.rvSheet = null;
    target.ivSjdl = null;
    target.tvName = null;
    target.ivMfsj = null;
    target.llSj = null;
    target.ivRight = null;
    target.llShenfen = null;
    target.llTujing = null;
    target.tvShenfen1 = null;
  }
}
