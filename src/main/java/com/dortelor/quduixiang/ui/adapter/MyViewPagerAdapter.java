/*
 * Pages a fixed list of prebuilt views. Each page object is the view itself, added to and removed
 * from the container as the pager asks.
 */
package com.dortelor.quduixiang.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    private List<View> viewLists;
    public MyViewPagerAdapter(List<View> viewLists){
        this.viewLists = viewLists;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(viewLists.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(viewLists.get(position));

        return viewLists.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return viewLists!=null ? viewLists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the page key.
        return view == object;
    }
}
