/*
 * Shows a paged, pull-to-refresh list of broadcast items for one tag and keeps a date header in
 * the host TagAggregationActivity. loadData sends the page size, offset, tag and broadcast flag to
 * TagPresenter. onTagListLoaded updates the activity header, drops items repeated from the
 * previous page and passes the rest to showNewList. showNewList sets each item's date flag,
 * appends the page to dataList and ends the refresh or load-more. initView must run before any
 * load, because it reads the arguments and creates dataList and the adapter; collect results are
 * applied to collectBean, which is set through setCollectBean.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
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
import adapter.CommonAdapter;
import toast.ToastUtil;
import util.StringUtils;

/**
 * 标签聚合列表播报
 */
@LayoutId(R.layout.common_pull_rv)
public class TagBroadcastListFragment extends BaseFragment<TagPresenter> implements TagView {

    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;

    public CommonAdapter<NewsListNewBean> adapter;

    public LinearLayoutManager layoutManager;

    public List<NewsListNewBean> dataList;

    public boolean isFirstPage = true;

    public List<NewsListNewBean> pageList = new ArrayList<>();//当前页数据
    public List<NewsListNewBean> loadedList = new ArrayList<>();//上一次加载的数据
    /**
     * This is passed to finishLoad. It counts every item the server returned, including
     * duplicates that were never displayed.
     */
    public int totalCount = 0;//全部数据条数

    /**
     * Both values come from the arguments built in newInstance and are sent as the "tag" and
     * "is_lianbo" request parameters.
     */
    public String tag;
    public String isBroadcast;

    //当前要收藏的item
    public NewsListNewBean collectBean;

    /**
     * The values go into the argument Bundle under "TAG" and "IS_BROADCAST", which initView reads
     * back; fragment arguments survive when the system recreates the fragment.
     */
    public static TagBroadcastListFragment newInstance(String tag, String isBroadcast) {
        TagBroadcastListFragment fragment = new TagBroadcastListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAG", tag);
        bundle.putString("IS_BROADCAST", isBroadcast);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static String getTagName(TagBroadcastListFragment fragment) {
        return fragment.tag;
    }

    public static void dispatchDate(TagBroadcastListFragment fragment, String dateStr) {
        fragment.updateActivityDate(dateStr);
    }

    /**
     * Remembers the item whose collect request is pending so that onCollectResult can update it;
     * it returns the same bean to the caller.
     */
    public static NewsListNewBean setCollectBean(TagBroadcastListFragment fragment, NewsListNewBean bean) {
        fragment.collectBean = bean;
        return bean;
    }

    public static List<NewsListNewBean> getDataList(TagBroadcastListFragment fragment) {
        return fragment.dataList;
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
        // A refresh starts at offset 0. A load-more uses the number of rows shown as the offset,
        // so if 40 rows are shown, loadnum is 40.
        if (isRefresh()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        params.put("tag", tag);
        params.put("is_lianbo", isBroadcast);

        getPresenter().loadTagList(params);
    }

    @Override
    public void onTagListLoaded(TagBean result) {
        // The header fields are rebound on every response, load-more included, but only when the
        // host is a TagAggregationActivity.
        if (getActivity() instanceof TagAggregationActivity) {//头部更新
            ((TagAggregationActivity) getActivity()).bindHeader(
                    result.getId(),
                    result.getTag(),
                    result.getPv(),
                    result.getPic(),
                    result.getSubscribe());
        }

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

            // When the response is empty or every item is a repeat, load-more ends in the
            // no-more-data state and dataList is left unchanged.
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

            // A refresh empties dataList first, so showNewList treats the page's first item as the
            // start of the list and gives it no date header.
            dataList.clear();
            pageList.addAll(newsList);
            showNewList(pageList);
        }
    }

    /**
     * 展示新一页数据
     */
    public final void showNewList(List<NewsListNewBean> list) {
        // loadedList becomes this page, which is what the next load-more's duplicate check
        // compares against.
        loadedList.clear();
        loadedList.addAll(list);//存起来已加载的数据

        //遍历设置是否显示日期
        NewsListNewBean preBean = null;
        // An item shows a date header when its date differs from the item before it. A page's
        // first item is compared with the last row already in dataList, or gets no header when
        // dataList is empty. For example, rows dated A, A, B get false, false, true.
        for (int i = 0; i < pageList.size(); i++) {
            NewsListNewBean bean = pageList.get(i);
            boolean showDate;
            if (i == 0) {
                if (dataList.size() == 0) {
                    bean.setShowDate(false);
                    continue;
                } else {
                    if (dataList == null || dataList.size() == 0) {
                        continue;
                    }

                    preBean = dataList.get(dataList.size() - 1);
                }
            } else {
                preBean = pageList.get(i - 1);
            }
            showDate = !preBean.getDateStr().equals(bean.getDateStr());
            bean.setShowDate(showDate);
        }

        // Appending happens after the flags are set, so during the loop the last element of
        // dataList is still the previous page's final row.
        dataList.addAll(pageList);
        adapter.notifyDataSetChanged();
        Log.e("dataNum", totalCount + "");
        // finishLoad receives the running server count, not dataList.size().
        finishLoad(totalCount);
    }

    @Override
    public void onCollectResult(NewsBoxBean result) {
        // An isbox of 1 means collected. Both the toast and the bean's flag come from the server
        // result, and notifyDataSetChanged rebinds so the collect icon matches.
        ToastUtil.show(result.getIsbox() == 1 ? "收藏成功" : "取消收藏成功");
        collectBean.setIsbox(result.getIsbox());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError(String error) {
        showToast(error);
        // finishLoadFailed receives the number of rows currently shown.
        finishLoadFailed(adapter.getItemCount());
    }

    /**
     * dataList is created here and handed to the adapter by reference; the shown code only mutates
     * it in place, so the adapter always sees the current rows.
     */
    public final void initRecyclerView() {
        dataList = new ArrayList<>();
        NewsListAdapter.OnNewsClickListener listener = data -> {

        };

        adapter = new BroadcastListAdapter(this, context, dataList, R.layout.item_broadcast_wrappper);
        layoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.setAdapter(adapter);

        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //列表滚动时，头部显示当前的日期
                int topPosition = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is laid out,
                // so the header update is skipped in that case.
                if (topPosition < 0) return;
                // The position indexes dataList directly, which is the list the adapter displays.
                NewsListNewBean topBean = dataList.get(topPosition);
                String dateStr = topBean.getDateStr();
                updateActivityDate(dateStr);
                Log.e("xxx", "dy=====" + dy);
            }
        });
    }

    /**
     * The date is forwarded only when the host is a TagAggregationActivity; any other host ignores
     * it.
     */
    public final void updateActivityDate(String dateStr) {
        FragmentActivity activity = getActivity();
        if (activity instanceof TagAggregationActivity){
            ((TagAggregationActivity) activity).updateDateTime(dateStr);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Playing videos are released as soon as the page stops being visible, before the
        // superclass records the hint.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the fragment, and onDestroy releases all players.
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
