/*
 * Passes each item's adapter position to the subclass, which fills outRect; a view being removed
 * can report NO_POSITION, which is -1.
 */
package com.example.lsxwork.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距：子类在 setOutRect 里按条目位置设置上下左右的间距。
 */
public abstract class DividerByRecyclerView extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setOutRect(outRect, parent.getChildAdapterPosition(view));
    }

    protected abstract void setOutRect(Rect outRect, int itemPosition);
}
