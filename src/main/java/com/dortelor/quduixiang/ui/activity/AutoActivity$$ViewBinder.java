/*
 * Binds AutoActivity's view fields: bind resolves sixteen required ids against source, casts each
 * view to its field's declared type and assigns it on target. unbind sets the same sixteen fields
 * back to null. No listeners are attached here; the activity sets its own click and checked-change
 * handlers in initListener, which relies on these fields already being bound.
 */
package com.dortelor.quduixiang.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class AutoActivity$$ViewBinder<T extends AutoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // viewHead is a plain View, so the found view is stored without a castView call.
        view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
        target.viewHead = view;
        // Each findRequiredView call fails with an error carrying its description string if the id
        // is missing, so all sixteen ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
        target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
        // Unlike the about screen's binder, rl_back gets no listener here; AutoActivity's
        // initListener makes it finish the activity.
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
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        // castView fails with an error naming the field when the found view is not of the field's
        // type, so these ids must map to a RecyclerView, a RadioButton and a Button.
        view = finder.findRequiredView(source, R.id.recycler_dhm, "field 'recyclerDhm'");
        target.recyclerDhm = finder.castView(view, R.id.recycler_dhm, "field 'recyclerDhm'");
        // rbProtocol's checked state is what gates submission, through the activity's read flag.
        view = finder.findRequiredView(source, R.id.rb_protocol, "field 'rbProtocol'");
        target.rbProtocol = finder.castView(view, R.id.rb_protocol, "field 'rbProtocol'");
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
        target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
        target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    }

    /**
     * Must null every field that bind set, so the two lists have to stay in step whenever a view
     * is added or removed.
     */
    @Override
    public void unbind(T target) {
        //類似onDestroy()裡面的一系列 = null
        target.viewHead = null;
        target.tvReturn = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.tvOther = null;
        target.tvRight = null;
        target.rlRight = null;
        target.ivRight = null;
        target.rlRightShare = null;
        target.rlTopbarLayout = null;
        target.rlHead = null;
        target.tvTip = null;
        target.recyclerDhm = null;
        target.rbProtocol = null;
        target.tvProtocol = null;
        target.btSubmit = null;
    }
}
