/*
 * Shows a paged list of news items for one topic column, requesting pages from
 * TopicNewsListPresenter and drawing them with NewsListAdapter in a RecyclerView. loadData builds
 * each request from the arguments set by newInstance and the current list size. The presenter
 * answers through showNewsList or showError, which update the backing list and close the refresh
 * or load-more state. Clicks route by the item's url scheme to detail, channel, topic or web
 * screens. Scrolling, pausing, hiding and destroying release or pause the shared video player.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CommonAdapter;
import annotation.LayoutId;
import base.BaseFragment;

import contract.TopicNewsListPresenter;
import contract.TopicNewsListView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import news.NewsListAdapter;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加载专题调用的新闻列表
 */
@LayoutId(R.layout.frg_home_list)
public class TopicNewsListFragment extends BaseFragment<TopicNewsListPresenter> implements TopicNewsListView {

	@BindView(R.id.mPullRefreshView)
	public RecyclerView mPullRefreshView;

	@BindView(R.id.loading)
	public LottieAnimationView mLoading;

	public boolean firstLoad = true;

	/**
	 * newsList is the adapter's backing list. newItems holds the items accepted from one response,
	 * and loadedItems keeps the last appended batch, which the next load-more response is checked
	 * against for duplicates.
	 */
	public List<NewsListNewBean> newsList;
	public List<NewsListNewBean> newItems = new ArrayList<>();
	public List<NewsListNewBean> loadedItems = new ArrayList<>();
	public NewsListAdapter newsAdapter;
	public LinearLayoutManager layoutManager;
	/**
	 * Total items received since the last refresh. It is reset on refresh, passed to
	 * finishLoad and gates the loading animation.
	 */
	public int itemCount = 0;

	public String columnId;
	public String tag;
	public boolean wantLocation;

	@Override
	public TopicNewsListPresenter createPresenter() {
		return new TopicNewsListPresenter(this);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initArguments() {
		// Arguments come from newInstance; with no bundle, columnId stays null and loadData sends
		// no request.
		Bundle bundle = super.getArguments();
		if (bundle != null) {
			columnId = bundle.getString("COL_ID");
			tag = bundle.getString("TAG");
			wantLocation = bundle.getBoolean("WANT_LOC");
			needRefresh = bundle.getBoolean("NEED_REFRESH", false);
		}
	}

	@Override
	public void initView() {
		initRefreshLayout();
		initRecyclerView();
	}

	public final void initRecyclerView() {
		// This list instance is handed to the adapter, so later updates change it in place and
		// then notify the adapter.
		newsList = new ArrayList<>();

		NewsListAdapter.OnNewsClickListener itemAction = new NewsListAdapter.OnNewsClickListener() {
			@Override
			public void onNewsClick(NewsListNewBean newsListEntity) {
				// Only the item id goes to the presenter's requestItemAction; opening the item is
				// handled by the item click listener below.
				HashMap<String, String> params = new HashMap<>();
				params.put("id", newsListEntity.getId());
				getPresenter().requestItemAction(params);
			}
		};

		newsAdapter = new NewsListAdapter(context, newsList, itemAction, true);

		layoutManager = new LinearLayoutManager(context);

		mPullRefreshView.setLayoutManager(layoutManager);
		mPullRefreshView.setAdapter(newsAdapter);

		newsAdapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// The clicked position is read straight from newsList, the same list the adapter
				// draws.
				NewsListNewBean bean = newsList.get(position);
				String id = bean.getId();
				String style = bean.getStyle();
				String url = bean.getUrl();
				String title = bean.getTitle();
				String pic = bean.getPic();

				openNewsItem(id, url, style, title, pic);
			}
		});

		mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			public int firstVisible, lastVisible;

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// The visible range is recomputed on every scroll event so the playing row can be
				// compared against it.
				firstVisible = layoutManager.findFirstVisibleItemPosition();
				lastVisible = layoutManager.findLastVisibleItemPosition();

				//大于0说明有播放,
				if (GSYVideoManager.instance().getPlayPosition() >= 0) {
					//当前播放的位置
					int position = GSYVideoManager.instance().getPlayPosition();
					// Playback stops only when the playing row has left the visible range and the
					// player is not full screen. For example, with rows 3 to 7 visible and row 9
					// playing, all videos are released and the list is redrawn.
					if ((position < firstVisible || position > lastVisible) && !GSYVideoManager.isFullState(getActivity())) {
						GSYVideoManager.releaseAllVideos();
						newsAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	// 处理点击新闻item
	public void openNewsItem(String id,
													 String url,
													 String style,
													 String title,
													 String pic) {
		// With no url, the item opens in the detail screen by its id; a blank id with style
		// baoliao does nothing.
		if (TextUtils.isEmpty(url)) {
			if (StringUtils.isNotEmpty(id)) {
				openActivityWithExtras(NewsDetailActivity.class, NewsDetailActivity.buildNewsBundleNoOriginal(id, style, true));
			} else if (style.equals("baoliao")) {
			}
		} else if (url.startsWith("jalvonia://channel_")) {
			// 频道
			Bundle bundle = new Bundle();
			String column = url.replaceFirst("jalvonia://channel_", "");
			bundle.putString("COLUMN_ID", column);
			openActivityWithExtras(NewsListActivity.class, bundle);
		} else if (url.startsWith("jalvonia://article_")) {
			// 新闻
			String nid = url.replaceFirst("jalvonia://article_", "");
			openActivityWithExtras(NewsDetailActivity.class, NewsDetailActivity.buildNewsBundleNoOriginal(nid, style, true));
		} else if (url.startsWith("jalvonia://zt_")) {
			// 专题
			String topicId = url.replaceFirst("jalvonia://zt_", "");
			openActivityWithExtras(NewsTopicActivity.class, NewsTopicActivity.buildArgs(topicId));
		} else if (url.startsWith("http://") || url.startsWith("https://")) {
			// 链接
			WebNewsDetailActivity.start(context, id, url, title, pic);
		}
	}

	@Override
	public void showError(String message) {
		showToast(message);
		// 请求失败关闭刷新状态
		finishLoadFailed(newsAdapter.getItemCount());
	}

	@Override
	public void showMessage(String message) {
	}

	@Override
	public void dismissLoadingDialog() {
	}

	@Override
	public void onLoadMoreStart() {
	}

	@Override
	public void loadData() {
		// Without a column id, nothing is requested.
		if (columnId != null) {
			HashMap<String, Object> params = new HashMap<>();
			params.put("zid", columnId);
			params.put("tpp", getPageSize());
			if (isRefresh()) {
				// loadnum is 0 on refresh and otherwise the number of items already in the
				// adapter, for example 20 after one 20-item page; tpp carries the page size.
				params.put("loadnum", 0);
			} else {
				params.put("loadnum", newsAdapter.getItemCount());
			}
			// tag is sent only when newInstance was given one.
			if (tag != null) params.put("tag", tag);

			getPresenter().getNewsList(params);
		}
	}

	@Override
	public void showNewsList(List<NewsListNewBean> arrayList) {
		// 请求成功关闭刷新状态
		mLoading.setVisibility(View.GONE);
		// 没有数据时接口可能返回 null，按空列表处理
		if (arrayList == null) arrayList = new ArrayList<>();

		newItems.clear();

		if (!isRefresh()) {
			//上拉加载更多
			if (StringUtils.isNotEmpty(arrayList)) {
				// The whole response is counted, duplicates included, before filtering.
				itemCount += arrayList.size();
			} else {
				itemCount += 0;
			}


			//移除重复数据---本条返回的数据是否在已加载中存在
			for (int i = 0; i < arrayList.size(); i++) {
				boolean exist = false;
				for (int j = 0; j < loadedItems.size(); j++) {
					if (arrayList.get(i).getId().equals(loadedItems.get(j).getId())) {
						exist = true;
						break;
					}
				}
				if (!exist) {
					newItems.add(arrayList.get(i));
				}
			}

			// A load-more that brings nothing new closes loading and reports no more data, leaving
			// loadedItems unchanged.
			if (newItems.size() == 0) {
				refreshLayout.finishLoadMore(0, true, false);
				onNoMoreData();
				return;
			}

			appendNewsItems(newItems);
		} else {
			//下拉刷新
			if (StringUtils.isNotEmpty(arrayList)) {
				itemCount = arrayList.size();
			} else {
				itemCount = 0;
			}
			// A refresh replaces the list: nothing is de-duplicated, and the old rows are cleared
			// before the new batch is appended.
			newsList.clear();
			newItems.addAll(arrayList);

			appendNewsItems(newItems);
		}
	}

	public final void appendNewsItems(List<NewsListNewBean> arrayList) {

		// The appended batch becomes the reference for de-duplicating the next load-more.
		loadedItems.clear();
		loadedItems.addAll(arrayList);

		// This adds newItems rather than the parameter; both callers pass newItems, so the two are
		// the same list.
		newsList.addAll(newItems);
		newsAdapter.notifyDataSetChanged();

		Log.e("dataNum", "" + itemCount);
		// 设置关闭刷新状态
		finishLoad(itemCount);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases any playing video when the fragment is destroyed.
		GSYVideoManager.releaseAllVideos();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the shared player while the fragment is paused.
		GSYVideoManager.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (!isVisibleToUser) {
			// Hiding the page releases all videos, so playback does not go on while the page is
			// not visible.
			GSYVideoManager.releaseAllVideos();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void showLoadingDialog() {
		// Plays only while itemCount is 0, which holds before any response and after a refresh
		// that returned nothing; once items have arrived, the list shows instead of the animation.
		if (itemCount == 0) {
			mLoading.playAnimation();
			mLoading.setVisibility(View.VISIBLE);
		}
	}

	public static TopicNewsListFragment newInstance(String columnId, String tag, int wantLocation, boolean needRefresh) {
		Bundle bundle = new Bundle();
		bundle.putString("COL_ID", columnId); // 栏目id
		bundle.putString("TAG", tag); // 专题标签
		// The int flag maps to true only when it is 0: passing 0 gives WANT_LOC true, and passing
		// 1 gives false.
		bundle.putBoolean("WANT_LOC", wantLocation == 0); // 是否需要地理位置
		bundle.putBoolean("NEED_REFRESH", needRefresh); // 是否需要刷新列表
		TopicNewsListFragment fragment = new TopicNewsListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

}
