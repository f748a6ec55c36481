/*
 * Binds the views of MeFragment's layout to the fragment's fields and routes clicks to one
 * handler, using ButterKnife's generated-binder contract. bind looks up 35 view ids in the
 * inflated root and casts each one to the type of its field. For 21 of those views it also
 * attaches a debounced click listener that forwards the tapped view to target.onViewClicked, which
 * then switches on the view id. unbind sets the same 35 fields back to null. The fragment triggers
 * both methods through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

/**
 * The bound T extends MeFragment, so the binder can write the fragment's package-private view
 * fields directly and call its public onViewClicked. Those fields must stay non-private and in
 * this package for the assignments to compile.
 */
public class MeFragment$$ViewBinder<T extends com.dortelor.quduixiang.ui.fragment.MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView throws with the quoted description if the layout lacks that id.
   * castView then casts the view to the field's declared type and fails with the same kind of
   * message if the type does not match. The layout must therefore contain all 35 ids with
   * compatible view classes, or binding stops at the first one that fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners never read it, because each one gets the
    // tapped view as the doClick argument, so later reassignments do not affect earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.iv_my_kefu, "field 'ivMyKefu' and method 'onViewClicked'");
    target.ivMyKefu = finder.castView(view, R.id.iv_my_kefu, "field 'ivMyKefu'");
    // DebouncingOnClickListener ignores a click that arrives before its re-enable, posted to the
    // main thread, has run. A quick double tap therefore reaches onViewClicked once instead of
    // starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        // Every clickable view calls this same method, and the view id alone decides what happens.
        // A view added here with a listener needs a matching case in onViewClicked, or its clicks
        // do nothing.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound without a listener are display-only: the fragment sets their text, image or
    // visibility itself.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onViewClicked'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onViewClicked'");
    target.tvUse = finder.castView(view, R.id.tv_use, "field 'tvUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unuse, "field 'tvUnuse' and method 'onViewClicked'");
    target.tvUnuse = finder.castView(view, R.id.tv_unuse, "field 'tvUnuse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kefu, "field 'llKefu' and method 'onViewClicked'");
    target.llKefu = finder.castView(view, R.id.ll_kefu, "field 'llKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kefu_phone, "field 'llKefuPhone' and method 'onViewClicked'");
    target.llKefuPhone = finder.castView(view, R.id.ll_kefu_phone, "field 'llKefuPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gitf, "field 'ivGitf'");
    target.ivGitf = finder.castView(view, R.id.iv_gitf, "field 'ivGitf'");
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'rlMine'");
    target.rlMine = finder.castView(view, R.id.rl_mine, "field 'rlMine'");
    view = finder.findRequiredView(source, R.id.ll_my_team, "field 'llMyTeam' and method 'onViewClicked'");
    target.llMyTeam = finder.castView(view, R.id.ll_my_team, "field 'llMyTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_invite, "field 'llMyInvite' and method 'onViewClicked'");
    target.llMyInvite = finder.castView(view, R.id.ll_my_invite, "field 'llMyInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bind_chat, "field 'llBindChat' and method 'onViewClicked'");
    target.llBindChat = finder.castView(view, R.id.ll_bind_chat, "field 'llBindChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jifen_change, "field 'llJifenChange' and method 'onViewClicked'");
    target.llJifenChange = finder.castView(view, R.id.ll_jifen_change, "field 'llJifenChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_connect_us, "field 'llConnectUs' and method 'onViewClicked'");
    target.llConnectUs = finder.castView(view, R.id.ll_connect_us, "field 'llConnectUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tuikuan, "field 'llTuikuan' and method 'onViewClicked'");
    target.llTuikuan = finder.castView(view, R.id.ll_tuikuan, "field 'llTuikuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_with_draw, "field 'llWithDraw' and method 'onViewClicked'");
    target.llWithDraw = finder.castView(view, R.id.ll_with_draw, "field 'llWithDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // rl_login gets no listener, while rl_un_login below does. The fragment shows one of the pair
    // and hides the other, based on the saved login flag.
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.rl_un_login, "field 'rlUnLogin' and method 'onViewClicked'");
    target.rlUnLogin = finder.castView(view, R.id.rl_un_login, "field 'rlUnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_hint, "field 'tvTotalHint'");
    target.tvTotalHint = finder.castView(view, R.id.tv_total_hint, "field 'tvTotalHint'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.tv_invite_num, "field 'tvInviteNum'");
    target.tvInviteNum = finder.castView(view, R.id.tv_invite_num, "field 'tvInviteNum'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_unlogin, "field 'ivUserUnlogin'");
    target.ivUserUnlogin = finder.castView(view, R.id.iv_user_unlogin, "field 'ivUserUnlogin'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.tv_service_time, "field 'tvServiceTime'");
    view = finder.findRequiredView(source, R.id.ll_wangshen, "field 'llWangshen' and method 'onViewClicked'");
    target.llWangshen = finder.castView(view, R.id.ll_wangshen, "field 'llWangshen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // The cast follows the field's declared type, not the id prefix. rl_com must be a
    // LinearLayout, and rl_mine1 below must be an ImageView (or a subclass of one) in the layout.
    view = finder.findRequiredView(source, R.id.rl_com, "field 'rlCom'");
    target.rlCom = finder.castView(view, R.id.rl_com, "field 'rlCom'");
    view = finder.findRequiredView(source, R.id.rl_mine1, "field 'rlMine1' and method 'onViewClicked'");
    target.rlMine1 = finder.castView(view, R.id.rl_mine1, "field 'rlMine1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_total, "field 'llTotal'");
    target.llTotal = finder.castView(view, R.id.ll_total, "field 'llTotal'");
    view = finder.findRequiredView(source, R.id.tv_jifen_total_hint, "field 'tvJifenTotalHint'");
    target.tvJifenTotalHint = finder.castView(view, R.id.tv_jifen_total_hint, "field 'tvJifenTotalHint'");
    view = finder.findRequiredView(source, R.id.tv_jifen_total, "field 'tvJifenTotal'");
    target.tvJifenTotal = finder.castView(view, R.id.tv_jifen_total, "field 'tvJifenTotal'");
  }

  /**
   * Nulls the same 35 fields that bind assigned, and nothing else. The click listeners stay
   * attached to the discarded views. Between this call and the next bind, any code that touches
   * one of these fields gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivMyKefu = null;
    target.ivUser = null;
    target.tvUser = null;
    target.tvLevel = null;
    target.ivSet = null;
    target.tvTotal = null;
    target.llShare = null;
    target.tvUse = null;
    target.tvUnuse = null;
    target.llKefu = null;
    target.llKefuPhone = null;
    target.ivGitf = null;
    target.rlMine = null;
    target.llMyTeam = null;
    target.llMyInvite = null;
    target.llBindChat = null;
    target.llJifenChange = null;
    target.llConnectUs = null;
    target.llAboutUs = null;
    target.llTuikuan = null;
    target.llWithDraw = null;
    target.rlLogin = null;
    target.rlUnLogin = null;
    target.tvTotalHint = null;
    target.llHead = null;
    target.tvInviteNum = null;
    target.llLogin = null;
    target.ivUserUnlogin = null;
    target.tvServiceTime = null;
    target.llWangshen = null;
    target.rlCom = null;
    target.rlMine1 = null;
    target.llTotal = null;
    target.tvJifenTotalHint = null;
    target.tvJifenTotal = null;
  }
}
