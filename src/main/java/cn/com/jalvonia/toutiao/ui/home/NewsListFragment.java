/*
 * Shows one column of a paged news feed in a RecyclerView and reports analytics for it. initData
 * reads the column arguments and builds the list. loadData sends a request whose offset depends on
 * refresh versus load-more. onNewsListLoaded either replaces the list or appends only items
 * missing from the previous batch, then updateList notifies the adapter. The first response's
 * message becomes pageId, which drives the page enter and leave reports in onResume, onPause and
 * item clicks. Video playback is released when the tab is hidden, when the fragment is destroyed,
 * or when the playing row scrolls out of view.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.NewsListPresenter;
import mvp.NewsListView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import news.NewsListAdapter;

import device.DeviceUtils;
import utils.SharedPrefs;

import annotation.LayoutId;

import base.BaseFragment;

import session.UserSession;
import network.NetworkUtil;
import analytics.Analytics;
import util.StringUtils;

@LayoutId(R.layout.frg_home_list)
public class NewsListFragment extends BaseFragment<NewsListPresenter> implements NewsListView {
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;

    /**
     * Backing list shared with the adapter; it is created in setupRecyclerView, so it stays null
     * until initData has run.
     */
    public List<NewsListNewBean> newsList;

    public NewsListAdapter adapter;
    public String colId;
    public boolean wantLocation;
    public String colTag;
    public boolean isLoadingMore = false;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    /**
     * Reused buffer for the items of the latest response that will be added; it is cleared at the
     * start of each response.
     */
    public List<NewsListNewBean> newItems = new ArrayList<>();
    /**
     * Holds only the most recently added batch, not the whole feed, so duplicate checks compare
     * against the previous page alone.
     */
    public List<NewsListNewBean> displayedItems = new ArrayList<>();
    /**
     * Running count of items the server returned, duplicates included; a refresh resets it and
     * load-more adds to it, and a value of zero makes showLoadingDialog show the animation.
     */
    public int dataCount = 0;

    /**
     * Packs the column arguments for initData; wantLoc is stored as a flag, so 0 gives WANT_LOC
     * true and any other value gives false.
     */
    public static NewsListFragment newInstance(String colId, int wantLoc, String colTag) {
        Bundle args = new Bundle();
        args.putString("COL_ID", colId);
        args.putBoolean("WANT_LOC", 0 == wantLoc);
        args.putString("COL_TAG", colTag);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    public void initData() {
        Bundle bundle = super.getArguments();
        if (bundle != null) {
            colId = bundle.getString("COL_ID");
            wantLocation = bundle.getBoolean("WANT_LOC");
            colTag = bundle.getString("COL_TAG");
        }
        // 初始化视图
        initRefreshLayout();
        setupRecyclerView();
    }
    /**
     * Records the batch as the last one displayed, appends it to the shared list, and gives the
     * adapter the pageId known by now (which may still have been null when the adapter was built).
     * It then reports dataCount to the base class's finishLoad.
     */
    public final void updateList(List<NewsListNewBean> newItems) {
        displayedItems.clear();
        displayedItems.addAll(newItems);
        newsList.addAll(this.newItems);
        adapter.setPageId(this.pageId);
        adapter.notifyDataSetChanged();
        Log.e("dataNum", dataCount + "");
        finishLoad(dataCount);
    }

    @Override
    public void loadData() {
        // No request is sent before initData has set a column id.
        if (colId != null) {
            Map<String, Object> map = new HashMap<>();
            // tpp is the page size and loadnum the offset; a refresh starts at 0, while load-more
            // uses the adapter's item count, so 20 rows on screen give loadnum 20.
            map.put("tpp", getPageSize());
            if (this.isRefresh())
                map.put("loadnum", 0);
            else
                map.put("loadnum", this.adapter.getItemCount());
            map.put("type", colId);
            if (!TextUtils.isEmpty(colTag))
                map.put("tag", colTag);
            map.put("android_version", DeviceUtils.getAndroidVersion(context));
            getPresenter().requestNewsList(map);
        }
    }

    @Override
    public void onLikeResult(NewsLikeBean bean) {
    }

    @Override
    public void showLoadingDialog() {
        // The animation appears only while nothing has been counted, that is before the first load
        // or after a refresh that returned no items; onNewsListLoaded hides it again.
        if (0 == dataCount) {
            mLoading.playAnimation();
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the tab stops any video so it does not keep playing off screen.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onNewsListLoaded(List<NewsListNewBean> list, String msg) {
        // pageId is taken from the first response's message only, and later messages are ignored;
        // the page enter is reported at that point only when the tab is visible and the load was a
        // refresh.
        if (pageId == null) {
            pageId = msg;
            if (getUserVisibleHint() && isRefresh()) {
                onPageEnter();
            }
        }
        mLoading.setVisibility(View.GONE);
        // 没有数据时接口可能返回 null，按空列表处理
        if (list == null) list = new ArrayList<>();
        newItems.clear();
        if (!isRefresh()) {
            if (StringUtils.isNotEmpty(list)) {
                dataCount += list.size();
            } else {
                dataCount += 0;
            }

            // 只保留尚未显示过的新闻
            for (int i = 0; i < list.size(); i ++) {
                boolean contains = false;
                for (int j = 0; j < displayedItems.size(); j ++) {
                    if (list.get(i).getId().equals(displayedItems.get(j).getId())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    newItems.add(list.get(i));
                }
            }
            // If every item is a duplicate, nothing is appended and paging ends (no more data).
            if (newItems.size() == 0) {
                refreshLayout.finishLoadMore(0, true, false);
                onNoMoreData();
            } else {
                updateList(newItems);
            }
        } else {
            //下拉刷新，直接全部更新
            if (StringUtils.isNotEmpty(list)) {
                dataCount = list.size();
            } else {
                dataCount = 0;
            }
            newsList.clear();
            newItems.addAll(list);
            updateList(newItems);
        }
        // Stored after every response, whether refresh or load-more, under the same key.
        SharedPrefs.put("temp_article_id", pageId);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        // The load ends as failed with the current row count, and rows already shown stay in
        // place.
        finishLoadFailed(adapter.getItemCount());
    }

    public final void setupRecyclerView() {
        newsList = new ArrayList<>();
        // A click reports a video play, then a page enter for the item's id, and 800 ms later on
        // the current thread's looper the matching page leave.
        NewsListAdapter.OnNewsClickListener itemClickListener = (NewsListNewBean bean) -> {
            reportVideoPlay(bean.getId(), bean.getVideo_url());
            reportPageEnter(bean.getId());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportPageLeave(bean.getId());
                }
            }, 800);
        };
        // pageId is usually still null here; updateList hands the real one to the adapter once the
        // first response arrives.
        adapter = new NewsListAdapter(context, newsList, itemClickListener, true, colId, pageId);
        layoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.setAdapter(adapter);
        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisible;
            public int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // getPlayPosition is below zero when nothing is playing. If the playing row falls
                // outside the visible range, say position 3 while rows 5 to 9 show, playback is
                // released and the adapter redrawn so the row resets, unless the player is full
                // screen.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if ((playPosition < firstVisible || playPosition > lastVisible)) {
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // userVisible comes from the base class, and enter and leave reports pair across resume
        // and pause only for the visible tab.
        if (userVisible) {
            onPageEnter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        if (userVisible) {
            onPageLeave();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    public void reportPageEnter(String pageId) {
        Log.e("xxx", NewsListFragment.class.getSimpleName() + "=inPageToSHWAnalytics====" + pageId);
        MyApp.getInstance().onPageEnter(pageId);
    }

    public void reportPageLeave(String pageId) {
        Log.e("xxx", NewsListFragment.class.getSimpleName() + "=leavePageTOSHWAnalytics====" + pageId);
        MyApp.getInstance().onPageLeave(pageId);
    }

    @Override
    public void onPageEnter() {
        reportPageEnter(pageId);
    }

    @Override
    public void onPageLeave() {
        reportPageLeave(pageId);
    }

    public void reportVideoPlay(String id, String videoUrl) {
        // Items without an id are not reported. User id and sex are added only when logged in, and
        // the ip is the Wi-Fi address on Wi-Fi and the local address otherwise.
        if (!TextUtils.isEmpty(id)) {
            ArrayMap<String, String> map = new ArrayMap<>();
            if (UserSession.isLogin()) {
                UserInfoBean info = UserSession.getUserInfo();
                map.put("userId", UserSession.getUserId());
                map.put("sex", info.getSex());
            }
            map.put("ip", NetworkUtil.isWifi(context) ? NetworkUtil.getWifiIpAddress(context) : NetworkUtil.getLocalIpAddress());
            map.put("targetId", id);
            map.put("siteId", "YOUR_SITE_ID");
            map.put("videoUrl", videoUrl);
            Analytics.track("playVideo", map, true);
        }
    }

}
