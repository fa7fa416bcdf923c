// Replacement for SmartRefreshLayout 1.x: the layout's interface, as used by the app.
package com.scwang.smartrefresh.layout.api;

import android.view.animation.Interpolator;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** All setters return this layout so calls can be chained. */
public interface RefreshLayout {
    /** Height of the header in dp; pulling past it and releasing starts a refresh. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** Height of the footer in dp; pulling past it and releasing starts a load-more. */
    RefreshLayout setFooterHeight(float heightDp);

    /** Colour resource ids handed to header and footer: [0] background, [1] text and icons. */
    RefreshLayout setPrimaryColorsId(int... colorResIds);

    /** Start a load-more by itself when the content is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Bounce after a fling hits an edge. Only stored: this layout never bounces (as with false). */
    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    /** Let the content be dragged past an edge whose refresh or load-more is disabled. */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /** Duration in ms of the move back after release or finish. */
    RefreshLayout setReboundDuration(int duration);

    RefreshLayout setReboundInterpolator(Interpolator interpolator);

    /** Also enables load-more unless {@link #setEnableLoadMore} was called. */
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a running refresh; the header shows the result, then moves back. */
    RefreshLayout finishRefresh(boolean success);

    /** Shows the header and refreshes as if pulled; false while busy or disabled. */
    boolean autoRefresh();

    /**
     * After delayed ms ends a running load-more. noMoreData true also calls setNoMoreData(true);
     * false leaves the no-more-data flag as it is.
     */
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    /** While true, pulling up only shows the footer's "no more data" text and never loads. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
