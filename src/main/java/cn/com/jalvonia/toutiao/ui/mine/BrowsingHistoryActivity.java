/*
 * Lists articles whose ids are stored in SharedPrefs under "read_article_list". initData reads the
 * ids and either fetches the articles through NewsListPresenter or, when none are stored, goes
 * straight to the empty state. Both paths end in onNewsListLoaded, which refills the list the
 * adapter reads and toggles the empty view. Errors only show a toast.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import mvp.NewsListPresenter;
import mvp.NewsListView;
import news.NewsListAdapter;
import utils.SharedPrefs;

/**
 * 浏览历史：读过的新闻（详情页记下的id），最近读的在前，点开看详情
 */
@LayoutId(R.layout.act_browsing_history)
public class BrowsingHistoryActivity extends BaseActivity<NewsListPresenter> implements NewsListView {

    public RecyclerView mList;
    public TextView mEmpty;
    /**
     * This one instance is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    public final List<NewsListNewBean> news = new ArrayList<>();

    @Override
    public NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    public void initView() {
        initTitleBar(getString(R.string.mine_history));
        mList = findViewById(R.id.history_list);
        mEmpty = findViewById(R.id.history_empty);
        mList.setLayoutManager(new LinearLayoutManager(context));
        // Item clicks are given an empty callback, so tapping a row does nothing on this screen.
        mList.setAdapter(new NewsListAdapter(context, news, bean -> {
        }, false));
    }

    @Override
    public void initData() {
        List<String> ids = SharedPrefs.getList(context, "read_article_list", String.class);
        if (ids == null || ids.isEmpty()) {
            // Calls the normal loaded path with an empty list, so the empty view shows without
            // making a request.
            onNewsListLoaded(new ArrayList<>(), null);
        } else {
            getPresenter().requestNewsByIds(ids);
        }
    }

    @Override
    public void onNewsListLoaded(List<NewsListNewBean> list, String pageId) {
        news.clear();
        news.addAll(list);
        mList.getAdapter().notifyDataSetChanged();
        // The empty view shows only when the list has no items, for example when nothing is stored
        // or the request returned zero rows.
        mEmpty.setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showMessageToast(msg);
    }

    @Override
    public void onLikeResult(NewsLikeBean bean) {
    }
}
