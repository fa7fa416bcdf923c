package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import session.UserSession;

/**
 * After the login check, requests a collect toggle and records the bean so onCollectResult updates
 * it. A second tap before the result arrives replaces the recorded bean.
 */
public class CollectClickListener implements View.OnClickListener {
    public final BroadcastAdapter adapter;
    public final NewsListNewBean bean;

    public CollectClickListener(BroadcastAdapter adapter, NewsListNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.isLoggedIn()) {
            adapter.fragment.launchActivity(LoginActivity.class);
            return;
        }

        adapter.fragment.getPresenter().toggleCollect(bean.getId());
        adapter.fragment.collectBean = bean;
    }
}
