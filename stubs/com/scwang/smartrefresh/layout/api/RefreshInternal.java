// Replacement for SmartRefreshLayout 1.x: what the layout needs from a header or footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {
    /** The view the layout adds and moves. */
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Colours from {@link RefreshLayout#setPrimaryColorsId}: [0] background, [1] text and icons. */
    void setPrimaryColors(int... colors);

    /**
     * A refresh or load-more has ended. Returns how many milliseconds the result stays visible
     * before the layout moves the view back.
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
