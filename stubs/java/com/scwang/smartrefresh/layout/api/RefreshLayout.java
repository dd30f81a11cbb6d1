/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here serves: only the members the app calls. */
package com.scwang.smartrefresh.layout.api;

/** A layout whose content can be pulled down to refresh; the type the refresh listeners are handed. */
public interface RefreshLayout {
}
