package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import session.UserSession;

/**
 * Sends signed-out users to login. Signed-in users get the item's news detail page, the same
 * target as the interpret link.
 */
public class CommentClickListener implements View.OnClickListener {
    public final BroadcastAdapter adapter;
    public final NewsListNewBean bean;

    public CommentClickListener(BroadcastAdapter adapter, NewsListNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            adapter.fragment.launchActivity(LoginActivity.class);
            return;
        }

        Bundle args = NewsDetailActivity.buildNewsBundleNoOriginal(bean.getId(), null, true);
        adapter.fragment.launchActivityWithExtras(NewsDetailActivity.class, args);
    }
}
