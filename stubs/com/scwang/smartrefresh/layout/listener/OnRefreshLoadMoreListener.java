// Replacement for SmartRefreshLayout 1.x: listener for pull-down refresh and pull-up load-more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    /** A refresh started; end it with {@link RefreshLayout#finishRefresh(boolean)}. */
    void onRefresh(RefreshLayout refreshLayout);

    /** A load-more started; end it with {@link RefreshLayout#finishLoadMore(int, boolean, boolean)}. */
    void onLoadMore(RefreshLayout refreshLayout);
}
