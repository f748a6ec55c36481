/*
 * Looks up the fragment's banner and its share and save text views by id in the given source,
 * stores them in the fragment's fields, and sends clicks on both text views to onViewClicked;
 * unbind clears the three fields.
 */
package com.dortelor.quduixiang.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dortelor.quduixiang.R;

public class InviteFragment$$ViewBinder<T extends InviteFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent, so a layout
        // without these views cannot bind.
        target.bannerView = finder.castView(finder.findRequiredView(source, R.id.bannerView, "field 'bannerView'"), R.id.bannerView, "field 'bannerView'");
        View view;
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        // Debounced, so a rapid second tap is dropped rather than running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the fragment from holding views after its view is destroyed.
        target.bannerView = null;
        target.tvShare = null;
        target.tvSave = null;
    }
}
