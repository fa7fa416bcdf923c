/*
 * Handles the collect button for rows from two adapters. The constructor used decides the path,
 * since one of adapter and listAdapter is always null. On either path, a user who is not logged in
 * is sent to the login screen first. On the timeline path it asks the presenter to toggle the
 * collect state and records the bean so onCollectResult can update that row.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import session.UserSession;

public class CollectClickListener implements View.OnClickListener {
    public final BroadcastAdapter adapter;
    public final NewsListNewBean bean;
    /**
     * 标签页播报列表的行（BroadcastListAdapter）用这个，adapter 为 null
     */
    public final BroadcastListAdapter listAdapter;

    public CollectClickListener(BroadcastAdapter adapter, NewsListNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
        this.listAdapter = null;
    }

    public CollectClickListener(BroadcastListAdapter adapter, NewsListNewBean bean) {
        this.listAdapter = adapter;
        this.bean = bean;
        this.adapter = null;
    }

    @Override
    public void onClick(View v) {
        if (listAdapter != null) {
            onListItemClick();
            return;
        }
        if (!UserSession.isLogin()) {
            adapter.fragment.openActivity(LoginActivity.class);
            return;
        }

        adapter.fragment.getPresenter().toggleCollect(bean.getId());
        // Stored right after the request is issued; onCollectResult reads it to apply the returned
        // state.
        adapter.fragment.collectBean = bean;
    }

    public void onListItemClick() {
        if (!UserSession.isLogin()) {
            listAdapter.fragment.openActivity(LoginActivity.class);
            return;
        }

        // The tag-list path calls collect rather than toggleCollect and records the bean through
        // TagBroadcastListFragment.
        listAdapter.fragment.getPresenter().collect(bean.getId());
        TagBroadcastListFragment.setCollectBean(listAdapter.fragment, bean);
    }
}
