/*
 * Arranges child views left to right and starts a new row when the next child no longer fits in
 * the width left inside the horizontal padding. onMeasure measures every child, then, for
 * wrap-content or unspecified heights, uses getDesiredHeight to sum the row heights. onLayout then
 * places children with the same row-breaking rule in layoutHorizontal, so both passes must break
 * rows identically or the height and the rows disagree. Child margins are used by neither pass.
 */
package com.dortelor.quduixiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinefeedLayout extends ViewGroup {

    public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    /**
     * 子控件从左到右横向排列，剩余宽度不足时换行
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutHorizontal();
    }

    /**
     * For example, with 100 px of content width and children 60 and 50 wide, the first goes at the
     * left padding leaving 40, and the second wraps to a row starting below the first child's
     * height.
     */
    private void layoutHorizontal() {
        int childCount = getChildCount();
        int maxWidth;
        int surplusWidth;
        int left;
        int top;
        int maxRowHeight;

        View child;
        int childWidth, childHeight;

        // Uses the measured width rather than the l and r arguments of onLayout, so it depends on
        // onMeasure having run.
        maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        surplusWidth = maxWidth;
        top = getPaddingTop();
        left = getPaddingLeft();
        maxRowHeight = 0;

        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (null == child || child.getVisibility() == GONE) {
                continue;
            }
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            // A child wider than the whole row also takes this branch on the first row, but
            // maxRowHeight is 0 there so top does not move; it then drives surplusWidth negative,
            // which forces the next child onto a new row.
            if (surplusWidth < childWidth) {
                top = top + maxRowHeight;
                left = getPaddingLeft();
                surplusWidth = maxWidth;
                maxRowHeight = 0;
            }
            setChildFrame(child, left, top, childWidth, childHeight);
            left += childWidth;
            surplusWidth -= childWidth;
            maxRowHeight = Math.max(maxRowHeight, childHeight);
        }
    }

    private void setChildFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

    /**
     * 关键：实现精确高度而优化布局的处理
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heighSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Children must be measured before getDesiredHeight, which reads their measured sizes.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }

        if (heighSpecMode == MeasureSpec.AT_MOST || heighSpecMode == MeasureSpec.UNSPECIFIED) {
            // 若是WRAP_CONTENT或者UNSPECIFIED，则使用计算出来的高度
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int height = getDesiredHeight(maxWidth);
            // An EXACTLY spec makes the default onMeasure report exactly this height instead of
            // the parent's limit.
            int heightMeasureSpecModify = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpecModify);
        } else {
            // 若是MeasureSpec指定的精确值，则直接使用此值
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 在给定的宽度下获取所有项应该占的高度
     * 给定父控件的Padding值
     *
     * @param maxWidth
     *         给定的宽度
     *
     * @return 高度
     */
    private int getDesiredHeight(int maxWidth) {
        int childWidth, childHeight, height, surplusWidth;

        int childCount = getChildCount();
        // 计算填充placement view的最大宽度
        maxWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        height = getPaddingTop() + getPaddingBottom();
        surplusWidth = maxWidth;
        int maxRowHeight = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // GONE children take no space here either, as in the layout pass.
            if (child.getVisibility() == GONE) {
                continue;
            }
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
            if (surplusWidth < childWidth) {
                height = height + maxRowHeight;
                surplusWidth = maxWidth;
                maxRowHeight = 0;
            }
            surplusWidth -= childWidth;
            maxRowHeight = Math.max(childHeight, maxRowHeight);
        }
        // The last row is never closed by a wrap inside the loop, so its height is added here;
        // with no visible children the result is just the vertical padding.
        height = height + maxRowHeight;
        return height;
    }

}
