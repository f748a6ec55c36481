/*
 * Connects MemberFragment's view fields to its inflated layout. bind looks up each required view
 * by resource id, casts it to the field's type and stores it on the target, and gives the content
 * title row its click handler; unbind clears the same fields. MemberFragment calls bind through
 * ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the
 * fields hold views only between those two calls.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

public class MemberFragment$$ViewBinder<T extends MemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted description if the id is not in the layout, so
    // renaming a layout id without updating this line breaks binding at runtime.
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
    target.ivQy = finder.castView(finder.findRequiredView(source, R.id.iv_qy, "field 'ivQy'"), R.id.iv_qy, "field 'ivQy'");
    // This one view is both stored in a field and given a listener, which is why its description
    // names both uses.
    view = finder.findRequiredView(source, R.id.rl_content_title, "field 'rlContentTitle' and method 'onViewClicked'");
    target.rlContentTitle = finder.castView(view, R.id.rl_content_title, "field 'rlContentTitle'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap toggles the question panel once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvQuestion1 = finder.castView(finder.findRequiredView(source, R.id.tv_question1, "field 'tvQuestion1'"), R.id.tv_question1, "field 'tvQuestion1'");
    target.tvAnswer1 = finder.castView(finder.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1'"), R.id.tv_answer1, "field 'tvAnswer1'");
    target.tvQuestion2 = finder.castView(finder.findRequiredView(source, R.id.tv_question2, "field 'tvQuestion2'"), R.id.tv_question2, "field 'tvQuestion2'");
    target.tvAnswer2 = finder.castView(finder.findRequiredView(source, R.id.tv_answer2, "field 'tvAnswer2'"), R.id.tv_answer2, "field 'tvAnswer2'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    target.rvSheet = finder.castView(finder.findRequiredView(source, R.id.rv_sheet, "field 'rvSheet'"), R.id.rv_sheet, "field 'rvSheet'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.ivLeft = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
    target.llShenfen1 = finder.castView(finder.findRequiredView(source, R.id.ll_shenfen1, "field 'llShenfen1'"), R.id.ll_shenfen1, "field 'llShenfen1'");
    target.llTujing1 = finder.castView(finder.findRequiredView(source, R.id.ll_tujing1, "field 'llTujing1'"), R.id.ll_tujing1, "field 'llTujing1'");
    target.tvShenfen = finder.castView(finder.findRequiredView(source, R.id.tv_shenfen, "field 'tvShenfen'"), R.id.tv_shenfen, "field 'tvShenfen'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the views go once the hierarchy is destroyed; fragment code that
    // touches these fields after onDestroyView will find null.
    target.ivImage = null;
    target.ivQy = null;
    target.rlContentTitle = null;
    target.tvQuestion1 = null;
    target.tvAnswer1 = null;
    target.tvQuestion2 = null;
    target.tvAnswer2 = null;
    target.llContent = null;
    target.rvSheet = null;
    target.tvName = null;
    target.ivLeft = null;
    target.llShenfen1 = null;
    target.llTujing1 = null;
    target.tvShenfen = null;
  }
}
