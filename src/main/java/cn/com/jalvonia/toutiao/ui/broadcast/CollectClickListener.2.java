package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import user.UserSession;

public class CollectClickListener implements View.OnClickListener{

    public final BroadcastListAdapter adapter;
    public final NewsListNewBean bean;

    public CollectClickListener(BroadcastListAdapter adapter, NewsListNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // If not logged in, the login screen opens and no request is sent.
        if (!UserSession.isLogin()) {
            adapter.fragment.openActivity(LoginActivity.class);
            return;
        }

        // The bean is recorded so onCollectResult can apply the new collected state to it.
        adapter.fragment.getPresenter().collect(bean.getId());
        TagBroadcastListFragment.setCollectBean(adapter.fragment, bean);
    }
}
