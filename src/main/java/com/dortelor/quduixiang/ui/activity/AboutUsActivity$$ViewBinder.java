/*
 * Wires AboutUsActivity's view fields to the inflated layout. bind looks up each required id in
 * source, casts the view to the field's type and stores it on target, and gives rl_back a
 * debounced click listener that calls target.onViewClicked. unbind drops the same six references,
 * so the fields are non-null only between the two calls.
 */
package com.dortelor.quduixiang.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;
import com.dortelor.quduixiang.widget.IconFontTextView;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the description string when the id is
        // absent from source, so every id here must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
        target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
        // The found view stays in view until the listener below is attached to rl_back; only then
        // is view reused for the next lookup.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        //類似给按钮设置点击事件
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
        target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'");
        view = finder.findRequiredView(source, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
        target.rlTopbarLayout = finder.castView(view, R.id.rl_topbar_layout, "field 'rlTopbarLayout'");
        view = finder.findRequiredView(source, R.id.web_about_us, "field 'webAboutUs'");
        target.webAboutUs = finder.castView(view, R.id.web_about_us, "field 'webAboutUs'");
    }

    @Override
    public void unbind(T target) {
        //類似onDestroy()裡面的一系列 = null
        target.tvReturn = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.tvOther = null;
        target.rlTopbarLayout = null;
        target.webAboutUs = null;
    }
}
