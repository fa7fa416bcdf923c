/*
 * Handles the comment button. Rows from BroadcastListAdapter only get a toast saying commenting is
 * not open yet. Timeline rows require login and then open the article detail screen for the row's
 * id.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import session.UserSession;

import toast.ToastUtil;

public class CommentClickListener implements View.OnClickListener {
    public final BroadcastAdapter adapter;
    public final NewsListNewBean bean;
    /**
     * 标签页播报列表的行（BroadcastListAdapter）用这个，adapter 与 bean 为 null
     */
    public final BroadcastListAdapter listAdapter;

    public CommentClickListener(BroadcastAdapter adapter, NewsListNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
        this.listAdapter = null;
    }

    public CommentClickListener(BroadcastListAdapter adapter) {
        this.listAdapter = adapter;
        this.adapter = null;
        this.bean = null;
    }

    @Override
    public void onClick(View v) {
        if (listAdapter != null) {
            // Returns before the login check, so this path never touches the null adapter or bean.
            ToastUtil.show("评论功能暂未开放");
            return;
        }
        if (!UserSession.isLogin()) {
            adapter.fragment.openActivity(LoginActivity.class);
            return;
        }

        // Style is passed as null here, while openNewsTarget passes the row's style.
        Bundle args = NewsDetailActivity.buildNewsBundleNoOriginal(bean.getId(), null, true);
        adapter.fragment.openActivityWithExtras(NewsDetailActivity.class, args);
    }
}
