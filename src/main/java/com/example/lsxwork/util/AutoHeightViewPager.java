/*
 * Holds page views by position and measures only the current one.
 */
package com.example.lsxwork.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 高度随当前页变化的 ViewPager（放在 ScrollView 里用）：各页把自己的根 View 按页码登记，
 * 测量时取当前页 View 的完整高度；切页后调用 resetHeight 重新测量。可关闭左右滑动。
 */
public class AutoHeightViewPager extends ViewPager {

    private final Map<Integer, View> mChildrenViews = new HashMap<>();
    /**
     * Starts at 0, so page 0 sets the height until resetHeight is called.
     */
    private int current;
    private boolean scrollble = true;

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no view registered for the current page, the pager measures normally.
        View child = mChildrenViews.get(current);
        if (child != null) {
            // An unspecified height lets the page report its full content height, e.g. 1200 px,
            // which is then forced as the exact height of the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is off, both methods return false, so the pager neither consumes nor
        // intercepts touches and its children still receive them.
        return scrollble && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollble && super.onInterceptTouchEvent(ev);
    }
}
