/*
 * ViewPager whose swiping is switched by one flag, checked on both touch paths.
 */
package com.example.lsxwork.util.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭左右滑动的 ViewPager：setScroll(false) 后只能用 setCurrentItem 切页。
 */
public class ScrollViewPager extends ViewPager {

    private boolean scroll = true;

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off the pager consumes no touches at all.
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also stops the pager from stealing touches from its children, so
        // child views keep receiving them while swiping is off.
        return scroll && super.onInterceptTouchEvent(ev);
    }
}
