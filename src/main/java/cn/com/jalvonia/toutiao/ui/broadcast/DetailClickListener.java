package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;

/**
 * Opens the item's news detail page, with no style, from the interpret link.
 */
public class DetailClickListener implements View.OnClickListener {
    public final BroadcastAdapter adapter;
    public final NewsListNewBean bean;

    public DetailClickListener(BroadcastAdapter adapter, NewsListNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Bundle args = NewsDetailActivity.buildNewsBundleNoOriginal(bean.getId(), null, true);
        adapter.fragment.launchActivityWithExtras(NewsDetailActivity.class, args);
    }
}
