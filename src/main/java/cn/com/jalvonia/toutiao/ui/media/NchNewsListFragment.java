/*
 * Shows one account's news in a paged RecyclerView and opens the tapped item. A host creates it
 * through newInstance with a uid and a type, and initView reads them back and builds the list.
 * loadData then asks the presenter for a page, and the answer arrives in onMainDataLoaded or
 * onError. The newsList field is shared by the adapter, the click handler and the loader, so each
 * change to it is followed by notifyDataSetChanged. Playing video is released when its row scrolls
 * out of view, when the page is hidden and on destroy, and it is paused with the fragment.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import news.NewsListAdapter;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NCHMainBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import base.ScrollAware;

import mvp.NchNewsListPresenter;
import mvp.NchNewsListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import recycler.RecyclerHelper;

import adapter.CommonAdapter;

import annotation.LayoutId;

import base.BaseFragment;

import util.StringUtils;

@LayoutId(R.layout.frg_nch_news_list)
public class NchNewsListFragment extends BaseFragment<NchNewsListPresenter>  implements NchNewsListView, ScrollAware {

    /**
     * Bundle key for the account id; newInstance writes it and initView reads it.
     */
    public static String UID_ARG = "UID";

    /**
     * Bundle key for the list style; loadData sends this value to the server as "style".
     */
    public static String TYPE_ARG = "TYPE";

    @BindView(R.id.loading)
    public LottieAnimationView mLoading;
    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    /**
     * Stays null until initView reads the arguments; loadData sends nothing while this or type is
     * empty.
     */
    public String uid;

    public String type;

    public boolean enabled = true;

    /**
     * Created in initList and passed to the adapter; the click handler and the loader both index
     * into it by adapter position.
     */
    public List<NewsListNewBean> newsList;

    public NewsListAdapter adapter;
    public LinearLayoutManager layoutManager;


    /**
     * The values travel in the arguments Bundle rather than fields, so Android can restore them
     * when it recreates the fragment.
     */
    public static NchNewsListFragment newInstance(String uid, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(UID_ARG, uid);
        bundle.putString(TYPE_ARG, type);
        NchNewsListFragment fragment = new NchNewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public NchNewsListPresenter createPresenter() {
        return new NchNewsListPresenter(this);
    }

    @Override
    public void initView() {
        Bundle bundle = super.getArguments();
        // Without arguments, uid and type stay null and every loadData call becomes a no-op.
        if (bundle != null) {
            uid = bundle.getString(UID_ARG);
            type = bundle.getString(TYPE_ARG);
        }
        super.initRefreshLayout();
        super.initRefreshLayout();
        super.setEmptyView(R.mipmap.data_null, R.string.data_null_text);
        initList();
        RecyclerHelper.configure(mPullRefreshView);
    }

    /**
     * Builds the backing list and adapter, then wires item clicks to openNewsItem and the scroll
     * listener that stops off-screen video. It must run before the first load, because
     * onMainDataLoaded and showLoadingDialog touch newsList and adapter.
     */
    public final void initList() {
        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(context,newsList, new NewsListAdapter.OnNewsClickListener() {
            @Override
            public void onNewsClick(NewsListNewBean newsListNewBean) {

            }
        },true);
        layoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The adapter was built over newsList, so the clicked position indexes the same
                // item here.
                NewsListNewBean newsListBean = newsList.get(position);
                String id = newsListBean.getId();
                String style = newsListBean.getStyle();
                String url = newsListBean.getUrl();
                String title = newsListBean.getTitle();
                String pic = newsListBean.getPic();
                // The item's style is passed in as the type argument of openNewsItem.
                openNewsItem(id, url, style ,title, pic);
            }
        });
        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisible;
            int lastVisible;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Only a non-negative play position is compared with the visible range. For
                // example, with rows 3 to 8 visible and row 10 playing, the video is released.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if ( position < firstVisible
                            || position > lastVisible) {
                        //当前不是全屏播放状态
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds every row so that the row which held the released player is
                            // redrawn.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
    }



    @Override
    public void loadData() {
        // Both ids are needed to build the request, so a missing argument silently skips loading.
        if (StringUtils.isNotEmpty(uid) && StringUtils.isNotEmpty(type)) {
            Map<String, Object> params = new HashMap<>();
            params.put("tpp", getPageSize());
            // loadnum is the paging offset. A refresh asks from 0, and a load-more asks from the
            // current row count, so with 20 rows shown the next request sends loadnum 20.
            if (isRefresh()) {
                params.put("loadnum", 0);
            }else {
                params.put("loadnum", adapter.getItemCount());
            }
            params.put("id", uid);
            params.put("style", type);
            getPresenter()
                    .getNewsList(params);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onMainDataLoaded(NCHMainBean nchMainBean) {
        mLoading.setVisibility(View.GONE);
        // A refresh replaces the rows, while a load-more appends the new page after the existing
        // ones.
        if (isRefresh()) {
            newsList.clear();
        }
        newsList.addAll(nchMainBean.getList());
        adapter.notifyDataSetChanged();
        // The base class receives the new total row count once the page is shown.
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void onError(String message) {
        showToast(message);
        // On failure the current rows are kept, and the base class is told how many are still
        // shown.
        finishLoadFailed(adapter.getItemCount());
    }

    // 由父页面根据 AppBarLayout 是否完全展开调用
    @Override
    public void setParentExpanded(boolean isExpanded) {
        // Pull-to-refresh in this list works only while the parent reports itself expanded, which
        // prevents a pull from fighting the parent's collapsing header.
        super.setPullRefreshEnabled(isExpanded);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Video is released before the base class handles the visibility change, so a hidden page
        // stops playing.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showLoadingDialog() {
        // The full-screen loading animation appears only while the list is empty, so loading a
        // later page never covers rows already shown.
        if (newsList.size() == 0) {
            mLoading.playAnimation();
            mLoading.setVisibility(View.VISIBLE);
        }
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

    /**
     * 打开新闻
     * @param id 新闻的ID
     * @param type 新闻的CMS类型
     */
    public void openNewsItem(String id, String url , String type, String title,
                             String pic) {
        if (TextUtils.isEmpty(url)) {

            if (StringUtils.isNotEmpty(id)) {
                openActivityWithExtras(
                        NewsDetailActivity.class,
                        NewsDetailActivity.buildNewsBundleNoOriginal(id, type, true));
            }

        } else {
            if (url.startsWith("jalvonia://channel_")) {
                // The text after the channel prefix becomes the column id for NewsListActivity.
                url = url.replaceFirst("jalvonia://channel_","");
                Bundle bundle = new Bundle();
                bundle.putString("COLUMN_ID",url);
                openActivityWithExtras(NewsListActivity.class,bundle);
            }else if (url.startsWith("jalvonia://article_")){
                url = url.replaceFirst("jalvonia://article_","");
                openActivityWithExtras(
                        NewsDetailActivity.class,
                        NewsDetailActivity.buildNewsBundleNoOriginal(url, type, true));
            }else if (url.startsWith("jalvonia://zt_")){
                // The text after the zt_ prefix becomes the topic id for NewsTopicActivity.
                url = url.replaceFirst("jalvonia://zt_","");
                openActivityWithExtras(NewsTopicActivity.class,NewsTopicActivity.buildArgs(url));
            }else if (url.startsWith("http://") || url.startsWith("https://")) {
                WebNewsDetailActivity.start(context, id, url , title, pic);
            }
        }
    }
}
