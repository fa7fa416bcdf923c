package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;

import toast.ToastUtil;

/**
 * Clicking only shows a tip; no comment screen is opened.
 */
public class CommentClickListener implements View.OnClickListener {

    public final BroadcastListAdapter adapter;

    public CommentClickListener(BroadcastListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.showTip("评论功能暂未开放");
    }
}
