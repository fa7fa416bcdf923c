/*
 * Keeps CollapsingToolbarLayout's scrim behaviour and reports each change between scrim shown and
 * hidden to one listener as expanded or collapsed.
 */
package cn.com.jalvonia.toutiao.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 两种状态
 */
public class ToolbarLayout extends CollapsingToolbarLayout {

    public boolean expanded;
    public OnChangeListener changeListener;

    public ToolbarLayout(Context context) {
        super(context);
    }

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        super.setScrimsShown(shown, animate);
        // The scrim state is passed to the parent first, then only real changes are reported;
        // expanded starts false, so a first call with shown false fires nothing.
        if (changeListener == null || expanded == shown) return;

        // The assignment inside the condition records the new state before the callback runs.
        if ((expanded = shown)) {
            changeListener.onExpanded();
        } else {
            changeListener.onCollapsed();
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnChangeListener {
        void onExpanded();

        void onCollapsed();
    }
}
