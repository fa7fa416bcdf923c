/*
 * Hosts a timeline of news broadcasts under a collapsing header that holds an image banner and a
 * horizontal row of tag tabs. initView builds the tab and list adapters and asks the presenter for
 * menus, and the presenter answers through onMenusLoaded, onNewsLoaded, onCollectResult and
 * onLoadFailed. Each page request carries the column id from the arguments, an offset and the
 * selected tab's title as tag. onNewsLoaded filters repeats on load-more, and appendNewItems moves
 * a leading slide entry into the banner and sets date-header flags before appending rows. A sticky
 * date bar follows the first visible row and appears once the header has scrolled past the banner.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.MenuBean;
import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.VerticalVideoListActivity;
import cn.com.jalvonia.toutiao.ui.main.VideoNewsDetailsActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.CommonAdapter;
import annotation.LayoutId;
import base.BaseFragment;
import contract.BroadcastPresenter;
import contract.BroadcastView;
import util.DensityUtils;
import util.ScreenUtils;
import viewholder.ViewHolder;
import image.ImageLoader;
import toast.ToastUtil;
import util.StringUtils;

@LayoutId(R.layout.frg_broadcast)
public class BroadcastFragment extends BaseFragment<BroadcastPresenter> implements BroadcastView, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.xbanner)
    public XBanner mBanner;
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;
    @BindView(R.id.tabs)
    public RecyclerView mTabs;
    @BindView(R.id.item_datetime)
    public TextView mDateTime;
    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBar;

    public List<MenuBean> menuList;
    public CommonAdapter<MenuBean> tabAdapter;
    public CommonAdapter<NewsListNewBean> listAdapter;
    public List<NewsListNewBean> dataList;
    public LinearLayoutManager listLayoutManager;

    public String columnId;
    /**
     * Pixel height set by updateBannerSize; onOffsetChanged compares the header offset against it.
     */
    public int bannerHeight;
    /**
     * Title of the clicked tab, sent as "tag". It stays null until a tab is clicked, so the first
     * tab is marked selected but adds no tag.
     */
    public String tagValue;
    /**
     * Row whose collect state was last toggled; CollectClickListener sets it and onCollectResult
     * updates it.
     */
    public NewsListNewBean collectBean;
    public NewsListNewBean slideBean;
    /**
     * Total header scroll range, read on the first offset callback; -1 means it has not been read
     * yet.
     */
    public int scrollRange = -1;

    /**
     * Scratch buffer for the batch being appended; it is cleared at the start of each
     * onNewsLoaded.
     */
    public List<NewsListNewBean> newItems = new ArrayList<>();
    /**
     * Last appended batch, without its slide entry. Load-more results are checked for repeated ids
     * only against this list, not against all of dataList.
     */
    public List<NewsListNewBean> existingItems = new ArrayList<>();
    /**
     * Items received since the last refresh, repeats included; it is passed to finishLoad and
     * checked by showLoadingDialog.
     */
    public int totalCount = 0;

    /**
     * The column id is stored under "COL_ID" and read back in onCreate. While it is null,
     * loadData sends nothing.
     */
    public static BroadcastFragment newInstance(String colId) {
        Bundle args = new Bundle();
        args.putString("COL_ID", colId);
        BroadcastFragment fragment = new BroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化banner大小
     */
    public final void updateBannerSize() {
        // The banner spans the screen minus 16dp on each side at a 2.3:1 ratio. For example, on a
        // 1080-pixel screen where 16dp is 48 pixels, width is 984 and height is (int)(984 / 2.3) =
        // 427.
        int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(16) * 2;
        bannerHeight = (int) (width / 2.3);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                bannerHeight);
        Log.e("xxx", "bannerHeight====" + bannerHeight);
        lp.setMargins(DensityUtils.dp2px(16), DensityUtils.dp2px(8), DensityUtils.dp2px(16), DensityUtils.dp2px(8));
        mBanner.setLayoutParams(lp);
    }

    @Override
    public BroadcastPresenter createPresenter() {
        return new BroadcastPresenter(this);
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        // The animation is stopped and hidden so a failed first load does not leave it running.
        mLoading.cancelAnimation();
        mLoading.setVisibility(View.GONE);
        showToast(errorMessage);
        finishLoadFailed(listAdapter.getItemCount());
    }

    @Override
    public void initView() {
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        // Banner sizing must come first because bannerHeight is read by onOffsetChanged. The tab
        // view must exist before loadMenus, whose result fills menuList.
        updateBannerSize();
        initRefreshLayout();
        initTabView();
        initListView();
        // This fragment receives the header offsets and uses them to toggle the sticky date bar.
        mAppBar.addOnOffsetChangedListener(this);

        loadMenus();
    }

    public final void initListView() {
        dataList = new ArrayList<>();
        listAdapter = new BroadcastAdapter(this, context, dataList, R.layout.item_broadcast_wrappper);
        mPullRefreshView.setAdapter(listAdapter);
        listLayoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(listLayoutManager);

        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = listLayoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when no row is laid out; the date is
                // then left unchanged.
                if (firstVisibleItem < 0) return;
                String dateText = dataList.get(firstVisibleItem).getDateStr();
                setDateText(dateText);
            }
        });
    }

    public final void initTabView() {
        menuList = new ArrayList<>();
        tabAdapter = new CommonAdapter<MenuBean>(context, menuList, R.layout.item_broadcast_tab) {
            @Override
            public void convert(ViewHolder holder, MenuBean menu, int position) {
                TextView textView = holder.getView(R.id.item_title);
                textView.setText(menu.getTitle());
                textView.setSelected(menu.isSelected());
            }
        };

        mTabs.setAdapter(tabAdapter);
        mTabs.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        tabAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Single selection: every tab is cleared, then the clicked one is marked and its
                // title becomes the tag filter.
                for (MenuBean item : menuList) {
                    item.setSelected(false);
                }
                tagValue = menuList.get(position).getTitle();
                menuList.get(position).setSelected(true);

                // Scrolls to the top and redraws the tabs before autoRefresh reloads from offset 0
                // with the new tag.
                mPullRefreshView.scrollToPosition(0);
                tabAdapter.notifyDataSetChanged();

                autoRefresh();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Stops any playing video when this page is hidden.
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void loadData() {
        // Without a column id no request is sent; newInstance stores the id and onCreate restores
        // it.
        if (columnId != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("tpp", getPageSize());
            if (isRefresh()) {
                // loadnum is the offset: 0 on refresh, otherwise the number of rows already
                // listed. tpp is the page size. For example, with 20 rows shown, the next page
                // starts at 20.
                map.put("loadnum", 0);
            } else {
                map.put("loadnum", listAdapter.getItemCount());
            }
            map.put("type", columnId);
            if (!TextUtils.isEmpty(tagValue)) {
                map.put("tag", tagValue);
            }

            getPresenter().requestNewsList(map);
        }
    }

    @Override
    public void onCollectResult(NewsBoxBean bean) {
        String msg = "";
        if (bean.getIsbox() == 1) {
            msg = "收藏成功";
        } else {
            msg = "取消收藏成功";
        }
        ToastUtil.show(msg);

        // Applies the server's isbox value to the row clicked last and redraws the list so its
        // collect icon shows the new state.
        collectBean.setIsbox(bean.getIsbox());
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        reload();
    }

    @Override
    public void onNewsLoaded(List<NewsListNewBean> list, String pageId) {
        mLoading.setVisibility(View.GONE);
        // 没有数据时接口可能返回 null，按空列表处理
        if (list == null) list = new ArrayList<>();

        newItems.clear();
        // On load-more, the page is counted in full and only items whose id is absent from the
        // previous batch are kept.
        if (!isRefresh()) {
            // 加载更多
            if (StringUtils.isNotEmpty(list)) {
                totalCount += list.size();
            } else {
                totalCount += 0;
            }
            // 判重
            for (int i = 0; i < list.size(); i++) {
                boolean isNew = true;
                for (int j = 0; j < existingItems.size(); j++) {
                    if (list.get(i).getId().equals(existingItems.get(j).getId())) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    newItems.add(list.get(i));
                }
            }

            // When the page is empty or every returned item was already present, nothing is
            // appended and paging ends as if there were no more data.
            if (newItems.size() == 0) {
                refreshLayout.finishLoadMore(0, true, false);
                onNoMoreData();
            } else {
                appendNewItems(newItems);
            }
        } else {
            // 刷新或第一次加载
            if (StringUtils.isNotEmpty(list)) {
                totalCount = list.size();
            } else {
                totalCount = 0;
            }
            // On refresh, all rows are dropped and the whole response is kept, without the repeat
            // check.
            dataList.clear();
            newItems.addAll(list);
            appendNewItems(newItems);
        }

        // pageId is taken from the first response that brings one. A page entry is reported at
        // that point only if the page is visible and the response came from a refresh.
        if (this.pageId == null) {
            this.pageId = pageId;
            if (userVisible && isRefresh()) {
                onPageEnter();
            }
        }
    }

    @Override
    public void initData() {
    }

    public final void loadMenus() {
        getPresenter().requestMenus();
    }

    @Override
    public void onMenusLoaded(List<String> menuTitles) {
        for (int i = 0; i < menuTitles.size(); i++) {
            // Titles are appended to menuList, so a second call would add the tabs again.
            menuList.add(new MenuBean(menuTitles.get(i), i == 0));
        }
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageLeave() {
        MyApp.getInstance().onPageLeave(pageId);
        Log.e("xxx", BroadcastFragment.class.getSimpleName() + "=leavePageTOSHWAnalytics====" + pageId);
    }

    @Override
    public void showLoadingDialog() {
        // The full-page animation shows only while nothing has been received since the last
        // refresh, so load-more keeps it hidden.
        if (totalCount == 0) {
            mLoading.playAnimation();
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    public void reportLeavePage(String id) {
        Log.e("xxx", "leavePageTOSHWAnalytics====" + id);
        MyApp.getInstance().onPageLeave(id);

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // The date bar appears once the header has moved more than the banner height plus its 8dp
        // top margin, that is, once the banner has scrolled out. With bannerHeight 427 and 8dp
        // equal to 24 pixels, that means an offset beyond 451.
        if (Math.abs(verticalOffset) > bannerHeight + DensityUtils.dp2px(8)) {
            mDateTime.setVisibility(View.VISIBLE);
        } else {
            mDateTime.setVisibility(View.GONE);
        }

        Log.e("xxx", "offset==== " + Math.abs(verticalOffset) + "; mScrollRange====" + scrollRange);
    }

    public void reportInPage(String index) {
        Log.e("xxx", BroadcastFragment.class.getSimpleName() + "=inPageToSHWAnalytics====" + index);
        MyApp.getInstance().onPageEnter(index);
    }

    /**
     * Opens the screen for a news target. With no url, ids 234, 235 and 236 open the vertical
     * video list at position; other ids open video detail when video_count is 1 and article detail
     * otherwise; an empty id opens nothing. With a url, the channel_, article_ and zt_ scheme
     * prefixes are stripped to get a column, article or topic id, http and https links open the
     * web detail screen, and any other url is ignored.
     */
    public void openNewsTarget(String id, String url, String style,
                               String title, String pic, int video_count,
                               String datetime, final int position) {
        if (TextUtils.isEmpty(url)) {
            if (StringUtils.isNotBlank(id)) {
                if (id != null && (id.equals("234") || id.equals("235") || id.equals("236"))) {
                    Bundle bundle = VerticalVideoListActivity.buildArguments(position, id, null);
                    Intent intent = new Intent(context, VerticalVideoListActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Bundle bundle;
                    Intent intent;
                    if (video_count != 1) {
                        bundle = NewsDetailActivity.buildNewsBundleNoOriginal(id, style, true);
                        intent = new Intent(context, NewsDetailActivity.class);
                    } else {
                        bundle = VideoNewsDetailsActivity.newBundle(id);
                        intent = new Intent(context, VideoNewsDetailsActivity.class);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else {
                if (style.equals("baoliao")) {
                }
            }

        } else if (url.startsWith("jalvonia://channel_")) {
            String columnId = url.replaceFirst("jalvonia://channel_", "");
            Bundle bundle = new Bundle();
            bundle.putString("COLUMN_ID", columnId);
            Intent intent = new Intent(context, NewsListActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (url.startsWith("jalvonia://article_")) {
            String aid = url.replaceFirst("jalvonia://article_", "");

            Bundle args = NewsDetailActivity.buildNewsBundleNoOriginal(
                    aid, style, true);
            Intent intent = new Intent(context, NewsDetailActivity.class);
            intent.putExtras(args);
            context.startActivity(intent);
        } else if (url.startsWith("jalvonia://zt_")) {
            String specialid = url.replaceFirst("jalvonia://zt_", "");

            Bundle bundle = NewsTopicActivity.buildArgs(specialid);
            Intent intent = new Intent(context, NewsTopicActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            WebNewsDetailActivity.start(context, id, url, title, pic);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so that columnId is already set while the base
        // class runs its own onCreate.
        Bundle args = super.getArguments();
        if (args != null) {
            columnId = args.getString("COL_ID");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void initBanner() {
        // Reads slideBean, so it must run only after appendNewItems has stored a slide entry.
        mBanner.setBannerData(R.layout.layout_custom_view, slideBean.getSlidelist());
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.xbanner_img);
                TextView textView = view.findViewById(R.id.xbanner_tv);
                textView.setText(slideBean.getSlidelist().get(position).getTitle());
                // Titles are bound but hidden, so only the image shows.
                textView.setVisibility(View.GONE);

                ImageLoader.loadImage(context, slideBean.getSlidelist().get(position).getPic(),
                        imageView);
            }
        });
        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, final View view, final int position) {
                // The item is disabled while the target is opened, so a second tap during the call
                // is ignored.
                view.setEnabled(false);

                NewsListNewBean.SlidelistBean news = slideBean.getSlidelist().get(position);
                String id = news.getId();
                String style = news.getStyle();
                openNewsTarget(id, news.getUrl(), style, news.getTitle(),
                        news.getPic(), news.getVideo_count(), null, position);

                view.setEnabled(true);
            }
        });
        mBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageEnter() {
        Log.e("xxx", BroadcastFragment.class.getSimpleName() + "=inPageToSHWAnalytics====" + pageId);
        MyApp.getInstance().onPageEnter(pageId);
    }

    public void setDateText(String dateText) {
        mDateTime.setText(dateText);
    }

    /**
     * onNewsLoaded calls this with the newItems field itself. Removing the slide entry from the
     * parameter therefore also removes it from the list looped over below.
     */
    public final void appendNewItems(List<NewsListNewBean> newItems) {
        NewsListNewBean oldItem = null;
        NewsListNewBean newItem;

        if (!newItems.isEmpty()) {
            NewsListNewBean firstBean = newItems.get(0);
            // A slide entry is recognised only at the head of the batch; it fills the banner and
            // is not listed as a row.
            if (firstBean.styleMode().equals("MODE_SLIDE")) {
                slideBean = firstBean;
                initBanner();
                newItems.remove(0);
            }
        }

        existingItems.clear();
        existingItems.addAll(newItems);

        // Sets showDate wherever a row's date differs from the row before it, so each date header
        // appears once. The first item of the first batch always shows its date, and the first
        // item of a later batch is compared with the last listed row. For example, dates A, A, B
        // arriving after a row dated A give false, false, true.
        for (int i = 0; i < this.newItems.size(); i++) {
            newItem = this.newItems.get(i);
            if (i == 0) {// 需要判断
                if (dataList.size() == 0) {
                    newItem.setShowDate(true);
                    continue;
                }

                if (dataList != null && dataList.size() != 0) {
                    int position = dataList.size() - 1;
                    oldItem = dataList.get(position);
                }
            } else {
                oldItem = this.newItems.get(i - 1);
            }
            newItem.setShowDate(!oldItem.getDateStr().equals(newItem.getDateStr()));
        }

        // All new rows are appended and the whole list is redrawn; finishLoad then receives the
        // running total.
        dataList.addAll(this.newItems);
        listAdapter.notifyDataSetChanged();

        Log.e("dataNum", "" + totalCount);
        finishLoad(totalCount);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses video playback together with the fragment.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
