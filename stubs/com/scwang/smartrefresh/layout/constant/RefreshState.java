// Replacement for SmartRefreshLayout 1.x: the states a SmartRefreshLayout goes through.
package com.scwang.smartrefresh.layout.constant;

/**
 * None is the resting state. Pulling down goes PullDownToRefresh, ReleaseToRefresh, RefreshReleased,
 * Refreshing, RefreshFinish and back to None; pulling up goes PullUpToLoad, ReleaseToLoad,
 * LoadReleased, Loading, LoadFinish and back to None. ReleaseToTwoLevel exists for headers that
 * switch on it; this layout never enters it.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
