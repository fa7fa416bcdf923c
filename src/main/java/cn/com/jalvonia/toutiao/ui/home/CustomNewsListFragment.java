/*
 * Shows one column's news through an MVP presenter. loadData builds the query, and the presenter
 * answers through onNewsListLoaded or onError. A refresh replaces the list and may take its first
 * item for the banner; a later page is appended after dropping items whose ids appeared in the
 * batch before it. totalCount tracks items received and feeds finishLoad and the loading
 * animation. Selecting a menu tag sets selectedTag, which adds a tag filter to later requests, and
 * scroll, pause and destroy hooks stop GSY video playback when its row leaves the screen or the
 * page goes away.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.NewsListPresenter;
import mvp.NewsListView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.bean.NewsMenuBean;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.stx.xhb.xbanner.XBanner;

import news.NewsListAdapter;
import adapter.CommonAdapter;
import viewholder.ViewHolder;
import util.DensityUtils;
import device.DeviceUtils;
import util.ScreenUtils;
import base.BaseFragment;
import image.ImageLoader;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.LayoutId;

/**
 * des:新闻列表
 *
 * News list for one column. It has an optional 16:9 banner taken from a slide item, a
 * horizontal tag menu that filters or opens web pages, and paged loading that skips repeats
 * from the previous page.
 */
@LayoutId(R.layout.common_pull_rv_co)
public class CustomNewsListFragment extends BaseFragment<NewsListPresenter> implements NewsListView {

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;
    @BindView(R.id.xbanner)
    public XBanner mBanner;

    @BindView(R.id.menu_container)
    public RecyclerView mMenuContainer;

    @BindView(R.id.loading)
    public LottieAnimationView mLoading;

    public boolean firstLoad = true;
    public int bannerHeight;
    public NewsListAdapter listAdapter;
    public List<NewsListNewBean> newsList;
    public boolean wantLocation;
    public String selectedTag;

    public LinearLayoutManager linearLayoutManager;
    public List<NewsMenuBean> menuList;
    public CommonAdapter<NewsMenuBean> menuAdapter;
    public String columnId;

    /**
     * pendingItems holds the items about to be appended from the current response. loadedItems
     * holds only the last appended batch, and repeats are checked against it alone.
     */
    public List<NewsListNewBean> pendingItems = new ArrayList<>();
    public List<NewsListNewBean> loadedItems = new ArrayList<>();
    /**
     * totalCount counts items received since the last refresh, including the slide item and
     * repeats. Zero means nothing has arrived yet.
     */
    public int totalCount = 0;

    public NewsListNewBean headerNews;

    @Override
    public NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

    @Override
    public void onError(String message) {
        showToast(message);
        // The number of rows already shown is passed so the failed load can be closed against the
        // current list.
        finishLoadFailed(listAdapter.getItemCount());
    }

    @Override
    public void initView() {
        Bundle bundle = super.getArguments();
        List<String> tagList = null;
        // Without arguments, columnId stays null and loadData sends no request.
        if (bundle != null) {
            columnId = bundle.getString("COL_ID");
            wantLocation = bundle.getBoolean("WANT_LOC");
            tagList = bundle.getStringArrayList("TAG_LIST");
            menuList = new ArrayList<>();
            // Each tag becomes a menu entry built from its title alone.
            if (tagList != null && tagList.size() != 0) {
                for (String tag : tagList) {
                    menuList.add(new NewsMenuBean(tag));
                }
            }
        }
        initRefreshLayout();
        //动态调整banner的高度
        adjustBannerSize();
        initMenuView();
        initList();
    }

    public final void adjustBannerSize() {
        // Width is the screen minus 16dp on each side, matching the margins set below, and the
        // height keeps 16:9. For example, 1000px wide gives 1000 * 9 / 16 = 562 after integer
        // division.
        int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16) * 2;
        bannerHeight = width * 9 / 16;
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(width, bannerHeight);
        Log.e("xxx", "bannerHeight====" + bannerHeight);
        linearParams.setMargins(DensityUtils.dp2px(2 * 8), DensityUtils.dp2px(0), DensityUtils.dp2px(2 * 8), DensityUtils.dp2px(0));
        mBanner.setLayoutParams(linearParams);
    }

    public final void initMenuView() {
        int size;
        // With no menu entries the width is divided by 4 as a placeholder, so the division never
        // has a zero divisor.
        if (menuList == null || menuList.size() == 0) {
            size = 4;//占位
        } else {
            size = menuList.size();
        }
        // Entries share the available width equally; for example, 1000px over 5 tags gives 200px
        // each. The same params object is applied to every entry's container.
        int itemWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16) * 2) / size;
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, DensityUtils.dp2px(74));
        menuAdapter = new CommonAdapter<NewsMenuBean>(context, menuList, R.layout.item_news_menu) {
            @Override
            public void convert(ViewHolder holder, NewsMenuBean item, int position) {
                holder.setText(R.id.item_title, item.getTitle());

                ImageView mImageView = holder.getView(R.id.item_pic);
                // The selected tag is matched by title and shows its selected icon.
                if (selectedTag != null && selectedTag.equals(item.getTitle())) {
                    ImageLoader.loadImage(context, item.getIconSelectedUrl(), mImageView);
                } else {
                    ImageLoader.loadImage(context, item.getIconUrl(), mImageView);
                }
                LinearLayout containerView = holder.getView(R.id.item_container);
                containerView.setLayoutParams(itemParams);
            }
        };
        mMenuContainer.setAdapter(menuAdapter);
        mMenuContainer.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        menuAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                NewsMenuBean bean = menuList.get(position);
                // An entry without a URL acts as a filter. Tapping the selected one clears it,
                // tapping another selects it, and either way the list reloads from the start. An
                // entry with a URL opens a web page and leaves the filter unchanged.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    if (!TextUtils.isEmpty(selectedTag) && selectedTag.equals(bean.getTitle())) {
                        selectedTag = null;
                    } else {
                        selectedTag = bean.getTitle();
                    }
                    onRefresh();
                    menuAdapter.notifyDataSetChanged();
                } else {
                    //跳转H5页面
                    WebNewsDetailActivity.start(context, null,
                            bean.getUrl(), bean.getTitle(), null);
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (columnId != null) {
            HashMap<String, Object> queryMap = new HashMap<>();
            // tpp is the page size and loadnum the offset. It is 0 on refresh, otherwise the
            // number of rows already shown, so a list holding 20 rows asks for items from offset
            // 20.
            queryMap.put("tpp", getPageSize());
            if (isRefresh()) {
                queryMap.put("loadnum", 0);
            } else {
                queryMap.put("loadnum", listAdapter.getItemCount());
            }
            // The tag is sent only while a menu tag is selected.
            if (!TextUtils.isEmpty(selectedTag)) {
                queryMap.put("tag", selectedTag);
            }
            queryMap.put("type", columnId);
            queryMap.put("android_version", DeviceUtils.getAndroidVersion(context));
            getPresenter().requestNewsList(queryMap);
        }
    }

    public final void initList() {
        newsList = new ArrayList<>();
        // News taps are not handled here.
        NewsListAdapter.OnNewsClickListener clickListener = new NewsListAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(NewsListNewBean item) {
            }
        };
        listAdapter = new NewsListAdapter(context, newsList, clickListener, true, columnId, pageId);
        linearLayoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(linearLayoutManager);
        mPullRefreshView.setAdapter(listAdapter);
        //动态监听RecyclerView当前滑动状态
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
                // The visible range is recomputed on every scroll so the check below compares
                // against the current screen.
                firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                //处理视频播放范围
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG item不可见 并且不是全屏状态
                    if ((position < firstVisible || position > lastVisible)
                            && !GSYVideoManager.isFullState(getActivity())) {
                        // When the playing row scrolls off screen outside full screen, every video
                        // is released and all rows are rebound.
                        GSYVideoManager.releaseAllVideos();
                        listAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    public final void initBanner() {
        // The banner takes its slides from the header item, so headerNews must be set first;
        // onNewsListLoaded sets it just before calling this.
        mBanner.setBannerData(R.layout.layout_custom_view, headerNews.getSlidelist());
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.xbanner_img);
                TextView textView = view.findViewById(R.id.xbanner_tv);
                textView.setText(headerNews.getSlidelist().get(position).getTitle());
                // Slide titles are set but hidden; only the picture shows.
                textView.setVisibility(View.GONE);
                //加载网络图片
                ImageLoader.load(context, headerNews.getSlidelist().get(position).getPic(), imageView, null);
            }
        });

        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                view.setEnabled(false);
                NewsListNewBean.SlidelistBean item = headerNews.getSlidelist().get(position);
                final String id = item.getId();
                final String style = item.getStyle();
                view.setEnabled(true);
            }
        });
        // The banner becomes visible only after a slide item has arrived.
        mBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        autoRefresh();
    }

    @Override
    public void onNewsListLoaded(List<NewsListNewBean> data, String pageId) {
        mLoading.setVisibility(View.GONE);
        // 没有数据时接口可能返回 null，按空列表处理
        if (data == null) data = new ArrayList<>();
        // pendingItems is reset for each response, so only this response's items are appended.
        pendingItems.clear();
        if (isRefresh()) {
            if (StringUtils.isNotEmpty(data)) {
                // totalCount is taken before the slide item is removed, so it includes that item.
                totalCount = data.size();
                // Only the first item can become the banner, and it is removed so it does not also
                // appear as a row.
                if (data.get(0).styleMode().equals("MODE_SLIDE")) {
                    headerNews = data.get(0);
                    data.remove(0);
                    initBanner();
                }
            } else {
                totalCount = 0;
            }
            // A refresh clears the rows before appending; loadedItems is replaced in
            // appendNewsItems.
            newsList.clear();
            pendingItems.addAll(data);
            appendNewsItems(pendingItems);
        } else {
            if (StringUtils.isNotEmpty(data)) {
                totalCount += data.size();
            } else {
                totalCount += 0;
            }
            //数据实体比较
            for (int i = 0; i < data.size(); i++) {
                boolean contains = false;
                for (int j = 0; j < loadedItems.size(); j++) {
                    if (data.get(i).getId().equals(loadedItems.get(j).getId())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    pendingItems.add(data.get(i));
                }
            }
            // A page made only of repeats ends paging: load more finishes at once and the
            // no-more-data state is shown.
            if (pendingItems.size() == 0) {
                refreshLayout.finishLoadMore(0, true, false);
                onNoMoreData();
            } else {
                appendNewsItems(pendingItems);
            }
        }
        // pageId is kept from the first response only. initData runs only when that first
        // response is a refresh and the page is visible.
        if (this.pageId == null) {
            this.pageId = pageId;
            if (userVisible && isRefresh()) {
                initData();
            }
        }
    }

    public final void appendNewsItems(List<NewsListNewBean> items) {
        // The appended batch becomes the reference for the next page's repeat check.
        loadedItems.clear();
        loadedItems.addAll(items);
        // Rows come from the pendingItems field rather than the argument; both callers pass
        // pendingItems, so the two agree.
        newsList.addAll(pendingItems);
        listAdapter.notifyDataSetChanged();
        Log.e("dataNum", totalCount + "");
        // finishLoad receives the running total, not this batch's size.
        finishLoad(totalCount);
    }

    @Override
    public void onLikeResult(NewsLikeBean data) {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {
        // The animation shows only before any item has been counted, so pages loaded after content
        // is present do not cover the list.
        if (totalCount == 0) {
            mLoading.playAnimation();
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Video playback pauses along with the page.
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

    // WANT_LOC is true when wantLocation is 0
    public static CustomNewsListFragment newInstance(String columnId, int wantLocation, ArrayList<String> tagList) {
        CustomNewsListFragment fragment = new CustomNewsListFragment();
        Bundle args = new Bundle();
        args.putString("COL_ID", columnId);
        args.putBoolean("WANT_LOC", wantLocation == 0);
        // In initView the tag list becomes the horizontal menu; a null or empty list leaves the
        // menu with no entries.
        args.putStringArrayList("TAG_LIST", tagList);
        fragment.setArguments(args);
        return fragment;
    }


}
