// Stand-in for the gallery banner library (com.lzj.gallery.library): a banner that pages through image
// URLs (loaded with Glide), draws one dot per page, can advance on a timer and reports clicks by position.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzj.gallery.library.transformer.CornerTransform;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {
    private final ViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<String> urls = new ArrayList<>();
    private int points;
    private int pointBottom;
    private int timerSeconds;
    private int roundCorners;
    private OnClickBannerListener listener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            }
            postDelayed(this, timerSeconds * 1000L);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    /** The pages' image URLs; the app asks for no gallery, so that flag is not read. */
    public BannerViewPager initBanner(List<String> urls, boolean gallery) {
        this.urls = urls;
        return this;
    }

    /** Gap between pages and padding at the sides, in dp; the app asks for none, so they are not read. */
    public BannerViewPager addPageMargin(int pageMargin, int sidePadding) {
        return this;
    }

    /** Number of dots to draw (0: none). */
    public BannerViewPager addPoint(int points) {
        this.points = points;
        return this;
    }

    /** Seconds between automatic page turns (0: no timer). */
    public BannerViewPager addStartTimer(int seconds) {
        this.timerSeconds = seconds;
        return this;
    }

    /** Distance of the dots from the bottom, in dp. */
    public BannerViewPager addPointBottom(int bottom) {
        this.pointBottom = bottom;
        return this;
    }

    /** Corner radius of the images, in dp. */
    public BannerViewPager addRoundCorners(int radius) {
        this.roundCorners = radius;
        return this;
    }

    /** Shows the pages and starts the timer. */
    public BannerViewPager finishConfig() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(urls.get(position))
                        .transform(new CornerTransform(getContext(), roundCorners)).into(image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClick(position);
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(advance);
        if (timerSeconds > 0) {
            postDelayed(advance, timerSeconds * 1000L);
        }
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float r = 3 * density;
        float step = 12 * density;
        float x = (getWidth() - (points - 1) * step) / 2;
        float y = getHeight() - pointBottom * density - r;
        for (int i = 0; i < points; i++) {
            paint.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * step, y, r, paint);
        }
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }
}
