/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves: only the members the app calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A layout whose content can be pulled down to refresh. */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh in progress. */
    void finishRefresh();

    void setEnableRefresh(boolean enabled);
}
