/*
 * A ViewPager that shows the invite posters as an endless gallery. Pages map to posters by
 * position modulo the poster count, and neighbouring posters peek in from both sides, scaled by a
 * zoom transformer. The builder calls must run in order: initBanner first, because the others use
 * its adapter, and finishConfig last, because it attaches that adapter.
 */
package com.dortelor.quduixiang.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.dortelor.quduixiang.model.InviteBean;
import com.dortelor.quduixiang.transformer.ZoomPageTransformer;
import com.dortelor.quduixiang.ui.adapter.BannerPagerAdapter;

import java.util.List;

/**
 * 邀请海报的轮播: 用 BannerPagerAdapter 显示海报(图片、推荐人和二维码),currentIndex 是当前海报在列表中的位置。
 * 用法: initBanner(...).addPageMargin(...).addRoundCorners(...).finishConfig()
 */
public class BannerViewPager extends ViewPager {

    public int currentIndex;
    private int size;
    private BannerPagerAdapter mAdapter;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps a page to its poster: with 4 posters, page 1003 is poster 3.
                currentIndex = position % size;
            }
        });
    }

    /**
     * 总是画廊模式(邀请页传 true): 左右露出相邻的海报,并缩小两侧的海报
     */
    public BannerViewPager initBanner(List<String> urls, boolean isGallery, List<InviteBean.ResultBean> list) {
        this.size = urls.size();
        mAdapter = new BannerPagerAdapter(urls, getContext(), list);
        mAdapter.setOnClickImagesListener(new BannerPagerAdapter.OnClickImagesListener() {
            @Override
            public void onImagesClick(int position) {
                //点击海报不做处理,分享和保存用下面的按钮
            }
        });
        return this;
    }

    /**
     * @param pageMargin 海报之间的间距(dp)
     * @param padding    两侧露出的宽度(dp)
     */
    public BannerViewPager addPageMargin(int pageMargin, int padding) {
        setPageMargin(dp(pageMargin));
        setPadding(dp(padding), 0, dp(padding), 0);
        // Without this, the padding would clip the neighbouring posters it leaves room for.
        setClipToPadding(false);
        return this;
    }

    /**
     * @param radius 海报图片的圆角(dp)
     */
    public BannerViewPager addRoundCorners(int radius) {
        mAdapter.setmRoundCorners(radius);
        return this;
    }

    public void finishConfig() {
        setPageTransformer(false, new ZoomPageTransformer());
        setOffscreenPageLimit(2);
        setAdapter(mAdapter);
        // 从很长的页数中间的第一张海报开始,左右都能一直滑动
        int middle = mAdapter.getCount() / 2;
        // Rounds the middle page down to a multiple of size so the start page is poster 0; for
        // example, a count of 1000 and 3 posters give middle 500 and start 498.
        setCurrentItem(middle - middle % size, false);
        currentIndex = 0;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
