package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;

/**
 * Opens the news detail screen for this row. Only the news id is taken from the bean.
 */
public class DetailClickListener implements View.OnClickListener{

    public final BroadcastListAdapter adapter;
    public final NewsListNewBean bean;

    public DetailClickListener(BroadcastListAdapter adapter, NewsListNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(bean.getId(), null, true);
        adapter.fragment.openActivityWithExtras(NewsDetailActivity.class, bundle);
    }
}
