/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves: only the members the app calls. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Refresh and load-more in one listener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    /**
     * Nothing in this stub ever calls onLoadMore; SmartRefreshLayout calls it when the content is
     * pulled up at its end.
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
