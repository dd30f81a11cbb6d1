/*
 * Follows a ViewPager as its page-change listener: each scroll callback stores the page and
 * fraction, and onDraw paints one bar at that position. Every callback is then passed on to the
 * listener set through setOnPageChangeListener. State flows only from the pager's callbacks into
 * currentPage, positionOffset and scrolling. Nothing is drawn until setViewPager has been called
 * and the pager has an adapter.
 */
package com.example.lsxwork.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 的下划线指示器：宽度按页数等分，在当前页的位置画一条线，随滑动移动。
 * setFades(true) 时停止滑动后线会隐去，滑动时再出现。页面变化会转给 setOnPageChangeListener 设的监听。
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private boolean fades = true;
    private boolean scrolling;
    private int currentPage;
    private float positionOffset;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3165EC"));
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        invalidate();
    }

    public void setSelectedColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Starting page taken straight from the pager, so the bar is placed correctly before any
        // scroll.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // With fades on, the default, the bar shows only while the pager is not idle.
        if (count == 0 || (fades && !scrolling)) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // Example: 300 px wide with 3 pages, each bar is 100 px, and halfway from page 0 to page 1
        // (offset 0.5) it starts at 50 px.
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is under way onPageScrolled already moves the bar, so a selection only
        // snaps it into place when no scroll is in progress.
        if (!scrolling) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging and settling both count as scrolling; only idle does not.
        scrolling = state != ViewPager.SCROLL_STATE_IDLE;
        invalidate();
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
