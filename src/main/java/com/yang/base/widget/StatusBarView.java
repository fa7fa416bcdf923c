/*
 * A spacer view whose height always equals the status bar height reported by ScreenUtils.
 */
package com.yang.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import util.ScreenUtils;

/**
 * 占位状态栏高度的 View
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full width the parent offers and ignores both the height spec and any padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ScreenUtils.getStatusBarHeight());
    }
}
