// Replacement for SmartRefreshLayout 1.x: a view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or clears the "no more data" look. Returns true when the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
