/*
 * Opens the article detail screen for a row's id when its interpret link is tapped. The screen is
 * started through the fragment of whichever adapter built the listener, and unlike the collect and
 * comment buttons this needs no login.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.view.View;

import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;

public class DetailClickListener implements View.OnClickListener {
    public final BroadcastAdapter adapter;
    public final NewsListNewBean bean;
    /**
     * 标签页播报列表的行（BroadcastListAdapter）用这个，adapter 为 null
     */
    public final BroadcastListAdapter listAdapter;

    public DetailClickListener(BroadcastAdapter adapter, NewsListNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
        this.listAdapter = null;
    }

    public DetailClickListener(BroadcastListAdapter adapter, NewsListNewBean bean) {
        this.listAdapter = adapter;
        this.bean = bean;
        this.adapter = null;
    }

    @Override
    public void onClick(View v) {
        // The bundle is the same on both paths; only the fragment that starts the activity
        // differs.
        Bundle args = NewsDetailActivity.buildNewsBundleNoOriginal(bean.getId(), null, true);
        if (listAdapter != null) {
            listAdapter.fragment.openActivityWithExtras(NewsDetailActivity.class, args);
            return;
        }
        adapter.fragment.openActivityWithExtras(NewsDetailActivity.class, args);
    }
}
