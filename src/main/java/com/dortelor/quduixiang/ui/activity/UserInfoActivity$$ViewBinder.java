/*
 * Binds the views of the user-info layout into the activity's fields and connects three of them to
 * the activity's click handler. bind looks up each id in the given source, casts the view to the
 * field's type and stores it. unbind sets the same fields back to null. bind must run before the
 * activity reads any of these fields, and ButterKnife.bind in the activity's onCreate is what runs
 * it.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

/**
 * The generic bound lets this binder fill UserInfoActivity or any subclass; it writes the fields
 * directly, so they cannot be private.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: it holds the found view until it is cast and, for
    // clickable views, given a listener.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView fails the same way on a type mismatch, so every id here must exist in
    // activity_user_info with a matching view type.
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // rl_back, rl_photo and iv_bank_add all call the same onViewClicked, which tells them apart by
    // view id; the debouncing listener ignores rapid repeat clicks.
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
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.rl_photo, "field 'rlPhoto' and method 'onViewClicked'");
    target.rlPhoto = finder.castView(view, R.id.rl_photo, "field 'rlPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_bank_add, "field 'ivBankAdd' and method 'onViewClicked'");
    target.ivBankAdd = finder.castView(view, R.id.iv_bank_add, "field 'ivBankAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_bank, "field 'rlNoBank'");
    target.rlNoBank = finder.castView(view, R.id.rl_no_bank, "field 'rlNoBank'");
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
  }

  /**
   * Clears each of the fifteen fields that bind set, in the same order; the click listeners set on
   * the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvReturn = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvOther = null;
    target.rlTopbarLayout = null;
    target.ivUser = null;
    target.rlPhoto = null;
    target.tvUser = null;
    target.tvNum = null;
    target.ivBankAdd = null;
    target.rlNoBank = null;
    target.ivBank = null;
    target.tvCardNum = null;
    target.rlBank = null;
    target.tvBankName = null;
  }
}
