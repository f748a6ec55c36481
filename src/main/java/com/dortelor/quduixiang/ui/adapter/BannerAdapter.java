package com.dortelor.quduixiang.ui.adapter;

/**
 * IndexFragment only declares a field of this type; the banner itself is drawn by BannerViewPager.
 */
public class BannerAdapter {
}
