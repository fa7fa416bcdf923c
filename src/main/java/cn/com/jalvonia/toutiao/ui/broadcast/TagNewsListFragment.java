/*
 * Shows a paged, pull-to-refresh list of news items for one tag through the shared
 * NewsListAdapter. It uses the same request, duplicate-filtering and counting flow as the
 * broadcast list, but has no date headers, activity header binding or collect handling. loadData
 * sends the page size, offset, tag and broadcast flag to TagPresenter; onTagListLoaded drops items
 * repeated from the previous page, and showNewList appends the rest and finishes the load. Rows
 * may play video through GSYVideoManager, so scrolling the playing row out of view, hiding,
 * pausing or destroying the fragment stops or releases playback.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.bean.TagBean;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.LayoutId;

import base.BaseFragment;

import mvp.TagPresenter;
import mvp.TagView;

import news.NewsListAdapter;
import util.StringUtils;

/**
 * 标签聚合列表
 */
@LayoutId(R.layout.common_pull_rv)
public class TagNewsListFragment extends BaseFragment<TagPresenter> implements TagView {

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    public NewsListAdapter adapter;

    public LinearLayoutManager layoutManager;

    public List<NewsListNewBean> dataList;

    public boolean isFirstPage = true;

    public List<NewsListNewBean> pageList = new ArrayList<>();//当前页数据
    public List<NewsListNewBean> loadedList = new ArrayList<>();//上一次加载的数据
    /**
     * Counts every item the server returned, duplicates included. It is passed to finishLoad.
     */
    public int totalCount = 0;//全部数据条数

    /**
     * Read from the arguments built in newInstance; sent as the "tag" and "is_lianbo" request
     * parameters.
     */
    public String tag;
    public String isBroadcast;

    public static TagNewsListFragment newInstance(String tag, String isBroadcast) {
        TagNewsListFragment fragment = new TagNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAG", tag);
        bundle.putString("IS_BROADCAST", isBroadcast);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {

    }

    @Override
    public TagPresenter createPresenter() {
        return new TagPresenter(this);
    }

    @Override
    public void initView() {
        Bundle bundle = super.getArguments();
        if (bundle != null) {
            tag = bundle.getString("TAG");
            isBroadcast = bundle.getString("IS_BROADCAST");
        }
        super.initRefreshLayout();

        initRecyclerView();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tpp", getPageSize());
        // A refresh requests from offset 0; a load-more uses the number of rows already shown, for
        // example 40 after two full pages of 20.
        if (isRefresh()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        params.put("tag", tag);
        params.put("is_lianbo", isBroadcast);

        getPresenter().loadTagList(params);
    }

    /**
     * This list ignores collect results.
     */
    @Override
    public void onCollectResult(NewsBoxBean result) {
    }

    @Override
    public void onTagListLoaded(TagBean result) {
        List<NewsListNewBean> newsList = result.getList();
        // 没有数据时接口可能返回 null，按空列表处理
        if (newsList == null) newsList = new ArrayList<>();
        pageList.clear();

        boolean needPut;
        if (!isRefresh()) {
            //这里加的是本次请求返回的数据长度
            if (StringUtils.isNotEmpty(newsList)) {
                totalCount += newsList.size();
            } else {
                totalCount += 0;
            }

            //和上次缓存的接口数据对比，重复的去掉，不展示
            for (int i = 0; i < newsList.size(); i++) {
                needPut = true;
                for (int j = 0; j < loadedList.size(); j++) {
                    if (newsList.get(i).getId().equals(loadedList.get(j).getId())) {
                        needPut = false;
                        break;
                    }
                }

                if (needPut) {
                    pageList.add(newsList.get(i));
                }
            }

            // An empty response, or one made up entirely of repeats, ends load-more in the
            // no-more-data state without touching dataList.
            if (pageList.size() == 0) {
                refreshLayout.finishLoadMore(0, true, false);
                onNoMoreData();
                return;
            }

            showNewList(pageList);
        } else {
            //初始化
            if (StringUtils.isNotEmpty(newsList)) {
                totalCount = newsList.size();
            } else {
                totalCount = 0;
            }

            // A refresh replaces the list rather than appending to it.
            dataList.clear();
            pageList.addAll(newsList);
            showNewList(pageList);
        }
    }

    /**
     * 展示新一页数据
     */
    public final void showNewList(List<NewsListNewBean> list) {
        // This page becomes the reference for the next duplicate check.
        loadedList.clear();
        loadedList.addAll(list);//存起来已加载的数据

        dataList.addAll(pageList);
        adapter.notifyDataSetChanged();
        Log.e("dataNum", totalCount + "");
        // finishLoad receives the running count of server items, duplicates included, not
        // dataList.size().
        finishLoad(totalCount);
    }

    @Override
    public void onLoadError(String error) {
        showToast(error);
        // On failure, finishLoadFailed receives the number of rows currently shown.
        finishLoadFailed(adapter.getItemCount());
    }

    public final void initRecyclerView() {
        dataList = new ArrayList<>();
        NewsListAdapter.OnNewsClickListener listener = data -> {

        };

        adapter = new NewsListAdapter(
                context,
                dataList,
                listener,
                true,
                "61",
                null);
        layoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.setAdapter(adapter);

        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The bounds of the visible rows are recomputed on every scroll callback.
            public int firstVisible;
            public int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //当前可见的首尾位置
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // This acts only when the play position is non-negative. For example, with the
                // video playing at position 5, visible rows 3..8 return early, while visible rows
                // 6..12 go on to the release check.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int currentPlayPosition = GSYVideoManager.instance().getPlayPosition();
                    if (currentPlayPosition >= firstVisible && currentPlayPosition <= lastVisible) {
                        return;
                    }

                    //播放位置已滑出可见范围且非全屏时，释放视频
                    if (!GSYVideoManager.isFullState(getActivity())) {
                        GSYVideoManager.releaseAllVideos();
                        // After release, every row is rebound so each row's player view reflects
                        // the stopped state.
                        getAdapter(TagNewsListFragment.this).notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * A static accessor used by the anonymous scroll listener to reach the adapter.
     */
    public static NewsListAdapter getAdapter(TagNewsListFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Videos are released as soon as the page stops being visible, before the superclass
        // records the hint.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
