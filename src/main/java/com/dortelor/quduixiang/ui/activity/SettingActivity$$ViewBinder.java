/*
 * Connects SettingActivity's fifteen view fields to the views of its layout, and sends clicks on
 * six of them to the activity's single onViewClicked method. bind looks up each id in source,
 * casts the view to the field's declared type and stores it on target. unbind later clears every
 * field again. The fields are assigned directly, so they must stay visible to this package, and
 * bind must run once the layout's views exist.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is missing from source, and castView throws when
   * the view's type does not match the field. Both put the quoted description in the message, so a
   * layout that lacks any id here fails at bind time rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description also names onViewClicked because this view gets a click listener below as
    // well as a field.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // moved on, so a fast double tap on back runs onViewClicked once, not twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // onViewClicked chooses its action by the clicked view's id, so each id given a listener
          // here needs a matching case there.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    target.rlTopbarLayout = finder.castView(view, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
    view = finder.findRequiredView(source, R.id.ll_change_pass, "field 'llChangePass' and method 'onViewClicked'");
    target.llChangePass = finder.castView(view, R.id.ll_change_pass, "field 'llChangePass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_log_out, "field 'llLogOut' and method 'onViewClicked'");
    target.llLogOut = finder.castView(view, R.id.ll_log_out, "field 'llLogOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on only tv_user_protocol and tv_user_yinsi get listeners; ivRight, rlRightShare
    // and tvVersion are only stored.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.rl_right_share, "field 'rlRightShare'");
    target.rlRightShare = finder.castView(view, R.id.rl_right_share, "field 'rlRightShare'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onViewClicked'");
    target.tvUserProtocol = finder.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_yinsi, "field 'tvUserYinsi' and method 'onViewClicked'");
    target.tvUserYinsi = finder.castView(view, R.id.tv_user_yinsi, "field 'tvUserYinsi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, and through them the views
   * still hold target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tvReturn = null;
    target.tvTitle = null;
    target.rlBack = null;
    target.tvOther = null;
    target.tvRight = null;
    target.rlRight = null;
    target.rlTopbarLayout = null;
    target.llChangePass = null;
    target.llAboutUs = null;
    target.llLogOut = null;
    target.ivRight = null;
    target.rlRightShare = null;
    target.tvVersion = null;
    target.tvUserProtocol = null;
    target.tvUserYinsi = null;
  }
}
