/*
 * Paged list of articles the user has liked, drawn by NewsListAdapter. initData requests a page
 * with tpp as the page size and loadnum as the offset, and showLikes or onLoadError reports the
 * result. Tapping a row hands the article's id, url, style, title and picture to openNewsLink,
 * which picks the target screen from the url. A CancelLikeEvent from the event bus removes the
 * matching article locally without reloading.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;

import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mvp.MyLikePresenter;
import mvp.MyLikeView;

import adapter.CommonAdapter;

import annotation.LayoutId;
import annotation.Presenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.CancelLikeEvent;

import util.StringUtils;

import news.NewsListAdapter;

/**
 * Describe: 我的点赞
 *
 */
@LayoutId(R.layout.act_my_like)
@Presenter
public class MyLikeActivity extends BaseActivity<MyLikePresenter> implements MyLikeView   {

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;
    /**
     * Shared by reference with the adapter, so it is edited in place and followed by
     * notifyDataSetChanged.
     */
    public List<NewsListNewBean> likes;
    public NewsListAdapter adapter;


    @Override
    public MyLikePresenter createPresenter() {
        return new MyLikePresenter(this);
    }

    public final void initAdapter() {
        likes = new ArrayList<>();
        NewsListAdapter.OnNewsClickListener newsClickListener = new NewsListAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(NewsListNewBean bean) {

            }
        };

        adapter = new NewsListAdapter(context, likes, newsClickListener, false);

        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mPullRefreshView.setAdapter(adapter);
        // Row taps are routed here, by position into likes, rather than through the listener given
        // to the constructor.
        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                NewsListNewBean bean = likes.get(pos);
                String nid = bean.getId();
                String url = bean.getUrl();
                String type = bean.getStyle();
                String title = bean.getTitle();
                String img = bean.getPic();

                openNewsLink(nid,url,type,title,img);
            }
        });
    }

    /**
     * With no url, a non-empty id opens NewsDetailActivity with that id and style. With a url, the
     * prefix decides the target: channel_ opens NewsListActivity with the remainder as COLUMN_ID,
     * article_ opens NewsDetailActivity, and zt_ opens NewsTopicActivity. Plain http or https
     * links go to WebNewsDetailActivity. A url matching none of these opens nothing. Example: the
     * channel prefix followed by "12" gives COLUMN_ID "12".
     */
    public void openNewsLink(String nid, String url, String type, String title, String img) {

        // TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(url)) {
            if (StringUtils.isNotEmpty(nid)) {
                openActivityWithBundle(NewsDetailActivity.class, NewsDetailActivity.buildNewsBundleNoOriginal(nid,type, true));

            } else {
                type.equals("baoliao");
            }
        } else {
            if (url.startsWith("jalvonia://channel_")) {
                // replaceFirst takes a regex, but these prefixes contain no special characters, so
                // exactly the prefix is stripped.
                url = url.replaceFirst("jalvonia://channel_", "");
                Bundle bundle = new Bundle();
                bundle.putString("COLUMN_ID", url);
                openActivityWithBundle(NewsListActivity.class, bundle);
            } else if (url.startsWith("jalvonia://article_")) {
                url = url.replaceFirst("jalvonia://article_", "");
                Bundle bundle = NewsDetailActivity.buildNewsBundleNoOriginal(url, type,true);
                openActivityWithBundle(NewsDetailActivity.class, bundle);
            } else if (url.startsWith("jalvonia://zt_")) {
                url = url.replaceFirst("jalvonia://zt_", "");
                Bundle bundle = NewsTopicActivity.buildArgs(url);
                openActivityWithBundle(NewsTopicActivity.class, bundle);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                WebNewsDetailActivity.start(context, nid, url, title, img);

            }
        }

    }

    @Override
    public void onLoadError(String error) {
        showMessageToast(error);
        finishLoadFailed(adapter.getItemCount());
    }

    @Override
    public void showLikes(List<NewsListNewBean> list) {
        // The first page replaces the list and later pages are appended.
        if (isFirstPage()) {
            likes.clear();
        }
        likes.addAll(list);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void initView() {
        initTitleBar("我的点赞");
        super.initPullRefreshLayout();
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        initAdapter();
    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        // The page size is sent as a string. loadnum is 0 for the first page and otherwise the
        // count of rows already shown.
        params.put("tpp", getPageSizeStr());
        if (isFirstPage()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        getPresenter().loadLikes(params);
    }

    /**
     * An empty id is ignored. Otherwise only the first article with an equal id is removed, and
     * the loop stops there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelLikeEvent(CancelLikeEvent event) {
        String id = event.getId();
        if (StringUtils.isNotEmpty(id)) {
            for (Iterator<NewsListNewBean> iter = likes.iterator(); iter.hasNext(); ) {
                NewsListNewBean bean = iter.next();
                if (id.equals(bean.getId())) {
                    iter.remove();
                    adapter.notifyDataSetChanged();
                    finishLoad(adapter.getItemCount());
                    break;
                }
            }
        }
    }


}
