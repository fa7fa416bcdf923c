/*
 * A TextView whose onNonetwork only swaps its text for the no-network message; it sets no click
 * handling itself.
 */
package com.cyralin.eastfirst.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 加载状态视图：无网络时提示点击重试（点击由页面处理）
 */
public class LoadingView extends TextView {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onNonetwork() {
        setText(R.string.dfh_no_network);
    }
}
