/*
 * Scales and fades ViewPager pages by their offset from the centre. The current page (position 0)
 * is full size and opaque, while pages one width or more to either side sit at 0.85 scale and
 * MIN_ALPHA.
 */
package com.dortelor.quduixiang.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1f;
    private static final float MIN_SCALE = 0.85f;
    private float MIN_ALPHA = 1.0f;

    public ZoomPageTransformer() {
    }

    /**
     * minAlpha is the alpha of pages one or more widths away. The default of 1 means no fading.
     */
    public ZoomPageTransformer(float minAlpha) {
        this.MIN_ALPHA = minAlpha ;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1f) { // [-Infinity,-1)
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        } else if (position < 1f) { // [-1,1)
            // The factor moves linearly between 0.85 and 1. At position 0.5 it is 0.85 + 0.5 *
            // 0.15 = 0.925, and with minAlpha 0.5 the alpha below is 0.5 + 0.5 * 0.5 = 0.75.
            float scaleFactor = MIN_SCALE
                    + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            // A page right of centre is shifted left and a page left of centre is shifted right,
            // by the factor in pixels. At exactly 0 the translation is left as it was.
            if (position > 0) {
                view.setTranslationX(-scaleFactor);
            }else  if(position < 0){
                view.setTranslationX(scaleFactor);
            }
            view.setScaleY(scaleFactor);
            view.setScaleX(scaleFactor);
            view.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA)
                    * (1 - Math.abs(position)));
        } else { // [1,+Infinity)
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }
    }
}
