/*
 * A ListView with one footer that acts as a load-more button. A footer click, or reaching the end
 * while auto load is on, goes through startLoadMore. startLoadMore calls onLoadMore only when
 * loading is enabled, a listener is set and no load is running. The footer then shows the loading
 * text until the caller calls stopLoadMore. onRefresh is never called from here.
 */
package com.cyralin.eastfirst.common.view.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;
import util.DensityUtils;

/**
 * 带“加载更多”底栏的 ListView：点击底栏或（自动加载时）滑到底部即回调 onLoadMore，stopLoadMore 后可再次加载
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView footerText;
    private IXListViewListener listener;
    private boolean pullLoadEnable;
    private boolean autoLoadEnable;
    /**
     * Set when a load starts and cleared only by stopLoadMore. It stops repeated scroll callbacks
     * at the bottom from firing onLoadMore again.
     */
    private boolean loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 底栏隐藏时外层高度为 0，不占一行
        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setPadding(0, DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12));
        footerText.setVisibility(GONE);
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Passing false makes the footer non-selectable as a list item, so only the text's own
        // click listener reacts.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    /**
     * 下拉刷新：本列表没有刷新头，只有加载更多
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerText.setVisibility(enable ? VISIBLE : GONE);
        // Leaves the loading text in place while a load is running.
        if (!loading) {
            footerText.setText(R.string.dfh_load_more);
        }
    }

    /**
     * 滑到底部时自动加载
     */
    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText(R.string.dfh_load_more);
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footerText.setText(R.string.dfh_loading);
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so this fires once the footer is on screen. For
        // example, 20 items plus the footer give 21, and a first row of 15 with 6 visible reaches
        // 21. Checking visibleItemCount > 0 skips calls made while no row is shown.
        if (autoLoadEnable && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
