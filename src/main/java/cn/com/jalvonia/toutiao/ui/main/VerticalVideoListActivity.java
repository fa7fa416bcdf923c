/*
 * Shows a column's videos as a full-screen vertical pager that opens on the list and index handed
 * over by the caller. A scroll listener starts whichever row sits fully on screen and releases
 * playback once the playing row leaves the fully visible range. Later pages come from the
 * presenter through initData, keyed by column and offset. onVideoListLoaded then drops ids already
 * present in the previous batch before appending. Like, share and report run from each row; a like
 * stores the tapped row's position and holder in fields that onLikeResult reads back, so the two
 * must stay paired.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean1;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.widget.video.VerticalStandardVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import dialog.InputDialog;
import dialog.ShareDialog;
import util.ScreenUtils;
import presenter.VerticalVideoListPresenter;
import presenter.VerticalVideoListView;
import adapter.CommonAdapter;
import time.DateUtils;
import toast.ToastUtil;
import session.UserSession;
import util.StringUtils;
import viewholder.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutId(R.layout.act_vertical_video_list)
public class VerticalVideoListActivity extends BaseActivity<VerticalVideoListPresenter> implements VerticalVideoListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private CommonAdapter<NewsListNewBean> adapter;
    // 视频列表数据源
    private List<NewsListNewBean> videoList;
    // 本次加载中新增的数据
    private List<NewsListNewBean> newItems = new ArrayList<>();
    // 上一次刷新后的数据，用于过滤重复项
    private List<NewsListNewBean> allItems = new ArrayList<>();
    /**
     * Running count of items received: set to the first page's size, then raised by each later
     * page's raw size before duplicates are removed, and handed to finishLoad.
     */
    private int totalCount = 0;
    /**
     * Index of the row being acted on. It starts as the index from the intent, becomes the row
     * whose like was tapped, and is reset to 0 by onRefresh; onLikeResult reads it to find the
     * bean.
     */
    private int position;

    private String columnId;

    // 列表接口返回的游标
    private String cursor;

    /**
     * False until the first initData call, which only flips it, so the list passed in by the
     * caller is not replaced by a load as the screen opens.
     */
    private boolean hasLoaded = false;

    private ShareDialog shareDialog;
    private InputDialog reportDialog;
    private ViewHolder likeHolder;
    /**
     * Height of one page scroll, the screen height less the status bar; smoothScrollBy uses it to
     * move on by exactly one video.
     */
    private int listHeight;

    /**
     * Puts the start index, column id and list under the same keys initView reads back. The list
     * must itself implement Serializable, such as an ArrayList, or the cast throws
     * ClassCastException.
     */
    public static Bundle buildArguments(int position, String columnId, List<NewsListNewBean> videoList) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putString("COL_ID", columnId);
        bundle.putSerializable("VIDEO_LIST", (Serializable) videoList);
        return bundle;
    }

    @Override
    public VerticalVideoListPresenter createPresenter() {
        return new VerticalVideoListPresenter(this);
    }

    @OnClick(R.id.title_bar_back)
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_bar_back) {
            finish();
        }
    }

    @Override
    public void initView() {
        this.videoList = new ArrayList<>();
        // 根据position求出页码
        pageIndex = getIntent().getIntExtra("POSITION", 0) / pageSize;
        this.position = getIntent().getIntExtra("POSITION", 0);
        this.columnId = getIntent().getStringExtra("COL_ID");
        this.videoList = (List<NewsListNewBean>) getIntent().getSerializableExtra("VIDEO_LIST");

        super.initPullRefreshLayout();
        // Automatic load-more at the list end is off; the finish listener below calls onLoadMore
        // itself when the last video ends.
        pullRefreshLayout.setEnableAutoLoadMore(false);
        listHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight();

        adapter = new CommonAdapter<NewsListNewBean>(context, videoList, R.layout.item_vertical_video) {
            @Override
            public void convert(final ViewHolder holder, final NewsListNewBean bean, int position) {
                VerticalStandardVideoPlayer player = holder.getView(R.id.videoPlayer);
                // Binding runs each time a row comes into view, so its player is set up again with
                // this bean's url, title, cover and date.
                player.setUpVideo(bean.getVideo_url(), bean.getTitle());
                player.setThumbImage(mContext, bean.getPic());
                player.setDate(DateUtils.formatDate(bean.getDateline()));
                player.setVideoFinishListener(new VerticalStandardVideoPlayer.VideoFinishListener() {
                    @Override
                    public void onVideoFinish() {
                        // When the last row finishes, onLoadMore asks for the next page, and
                        // onVideoListLoaded scrolls on once it arrives. Otherwise the list moves
                        // one screen down, PagerSnapHelper settles on the next row, and the scroll
                        // listener starts that row's player.
                        if (position == adapter.getItemCount() - 1) {
                            onLoadMore();
                        } else {
                            mRecyclerView.smoothScrollBy(0, listHeight);
                        }
                    }
                });
                // 屏蔽横屏
                player.setLockLand(true);
                // 点赞
                holder.getView(R.id.like_wrapper).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row's position and holder are saved in fields because the
                        // like answer arrives later through onLikeResult, which has no other way
                        // to find the row.
                        VerticalVideoListActivity.this.position = position;
                        String id = bean.getId();
                        likeHolder = holder;
                        VerticalVideoListActivity.this.likeVideo(id);
                    }
                });
                // 点赞数
                String likes = bean.getLikes();
                // An absent, empty or zero count shows the label text instead of a number.
                if (null == likes || TextUtils.isEmpty(likes) || "0".equals(likes)) {
                    holder.setText(R.id.item_like, "点赞");
                } else {
                    holder.setText(R.id.item_like, bean.getLikes());
                }
                holder.setImageResource(R.id.item_like_icon, bean.isLike() ? R.mipmap.icon_vertical_video_liked : R.mipmap.icon_vertical_video_like);

                // 转发
                holder.getView(R.id.forward_wrapper).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback pauses before the share dialog opens over the video.
                        player.onVideoPause();
                        openShareDialog(bean);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        /*通过Snap源码注释中不难看出，SnapHelper一般能帮助RecyclerView做两件事，
        一个是产生RecyclerView单次滑动时滚动的item的个数，
        另外一个事他可以调整滑动的终点，使得一旦有滑动就一定有整item滚动。*/
        layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        // Each fling stops on exactly one full row, which the scroll listener needs in order to
        // find a single fully visible item.
        snapHelper.attachToRecyclerView(mRecyclerView);

        // 设置滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 第一个完整显示的Item
            private int firstVisible;
            // 最后一个完整显示的Item
            private int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取列表中第一个完全可见的Item的位置
                firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                // 获取列表中最后一个完全可见的Item的位置
                lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                // While no row fits fully on screen, both indexes are -1, so a player is started
                // only once the list rests on one whole row. A player that is already playing is
                // left alone.
                if (firstVisible == lastVisible && firstVisible >= 0) {
                    // recyclerView正在显示的最后一条和第一条是同一条，表示正好能看到一整条数据
                    VerticalStandardVideoPlayer player = layoutManager
                            .findViewByPosition(firstVisible)
                            .findViewById(R.id.videoPlayer);
                    if (!player.isInPlayingState()) {
                        player.startClick();
                    }
                }

                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Mid-scroll both bounds are -1, so any playing index counts as out of range.
                    // For example, with the video at index 3 playing, 3 > -1 releases it unless
                    // the player is full screen. notifyDataSetChanged then rebinds the rows so the
                    // released players are set up again.
                    if ((position < firstVisible || position > lastVisible) && !GSYVideoManager.isFullState(VerticalVideoListActivity.this)) {
                        //如果当前播放Position不在可见范围内且不是全屏状态
                        GSYVideoManager.releaseAllVideos();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        setStatusBarLightMode();
        // 滚动到传入的位置
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public void initData() {
        // The first call only marks that the caller's list is showing. Without a column id no
        // request is ever made.
        if (hasLoaded && columnId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("tpp", getPageSizeStr());
            // loadnum is an offset: 0 for the first page, otherwise the rows already shown, so 20
            // loaded rows give loadnum 20.
            if (isFirstPage()) {
                params.put("loadnum", 0);
            } else {
                params.put("loadnum", adapter.getItemCount());
            }
            params.put("type", columnId);
            getPresenter().loadVideoList(params);
        } else {
            // 让第一次列表页打开时不需要刷新
            hasLoaded = true;
        }
    }


    @Override
    public void onDestroy() {
        if (likeHolder != null) {
            likeHolder = null;
        }
        // All players are released before super, so playback does not outlive the screen.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Pauses the player manager's current video when the screen leaves the foreground.
        GSYVideoManager.onPause();
        super.onPause();
    }

    /**
     * allItems takes data so the next page can be compared against it. newItems is appended, and
     * both callers pass newItems, so the two match. totalCount goes to finishLoad.
     */
    private void refreshList(List<NewsListNewBean> data) {

        // 用本次数据替换allItems，把新增项追加到列表并刷新
        allItems.clear();
        // allItems ends up holding only the latest batch, so the next page is checked against that
        // batch alone and not the whole list. For example, after batches {a,b} and then {c}, a
        // page of {a,d} adds both a and d.
        allItems.addAll(data);
        videoList.addAll(newItems);
        adapter.notifyDataSetChanged();
        Log.e("dataNum", totalCount + "");
        finishLoad(totalCount);
    }

    @Override
    public void onVideoListLoaded(List<NewsListNewBean> data, String cursor) {
        // 没有数据时接口可能返回 null，按空列表处理
        if (data == null) data = new ArrayList<>();
        newItems.clear();

        // A later page appends only ids missing from the previous batch; the first page replaces
        // the list.
        if (!isFirstPage()) {
            // 计算新增数量
            if (StringUtils.isNotEmpty(data)) {
                totalCount += data.size();
            } else {
                totalCount += 0;
            }

            // 判断新增数据是否为刷新的旧数据
            for (int f = 0; f < data.size(); f++) {
                boolean isRetain = false;

                // 对比新旧数据的ID
                for (int i = 0; i < allItems.size(); i++) {
                    if (((data.get(f).getId()).equals(allItems.get(i).getId()))) {
                        isRetain = true;
                        break;
                    }
                }

                // allItems中不存在该ID，则添加该新增的数据项
                if (!isRetain) {
                    newItems.add(data.get(f));
                }
            }

            // Here onRefresh also resets position to 0 before the base refresh runs.
            if (newItems.size() == 0) {
                // 没有新增数据时结束加载并刷新列表
                pullRefreshLayout.finishLoadMore(0, true, false);
                onRefresh();
            } else {
                refreshList(newItems);
            }
            // Runs after either outcome, moving one screen down so that a load started by the last
            // video ending goes on to the following row.
            mRecyclerView.smoothScrollBy(0, listHeight);

        } else {
            // 计算新增数量
            if (StringUtils.isNotEmpty(data)) {
                totalCount = data.size();
            } else {
                totalCount = 0;
            }
            // The first page replaces the whole list, including the items the caller handed over.
            videoList.clear();
            newItems.addAll(data);
            refreshList(newItems);

        }
        this.cursor = cursor;
    }

    @Override
    public void onLoadError(String msg) {
        showMessageToast(msg);
        // The current row count is passed because nothing was added.
        finishLoadFailed(adapter.getItemCount());
    }

    private void likeVideo(String id) {
        // Liking needs a session: a logged-out user is sent to the login screen and no request is
        // made.
        if (UserSession.isNotLoggedIn()) {
            openActivity(LoginActivity.class);
            return;
        }
        getPresenter().like(id);
    }

    @Override
    public void onLikeResult(NewsLikeBean resultBean) {
        // position and likeHolder come from the like click and must still point at the tapped
        // item. likeHolder is kept, so the answer to a second tap made before the first answer
        // arrived still finds it.
        NewsListNewBean bean = videoList.get(position);
        // The count and like state are written into the bean, so a later rebind of this row shows
        // them, and the saved holder is redrawn at once.
        bean.setLikes(resultBean.getLikes() + "");
        bean.setIszan(resultBean.getIszan());
        likeHolder.setImageResource(R.id.item_like_icon, resultBean.isLike() ? R.mipmap.icon_vertical_video_liked : R.mipmap.icon_vertical_video_like);
        likeHolder.setText(R.id.item_like, resultBean.getLikes() + "");
    }

    private void openShareDialog(final NewsListNewBean news) {
        // The dialog and its listeners are built on every call, capturing this video's id and bean, so
        // a share or report always concerns the video it was opened from.
        {
            final String id = news.getId();
            final NewsDetailBean1 bean = new NewsDetailBean1();
            bean.setPic(news.getPic());
            bean.setLink(news.getLink());
            bean.setTitle(news.getTitle());
            shareDialog = new ShareDialog(this);
            shareDialog.setNewsDetail(bean);
            shareDialog.setShareDialogCallback(new ShareDialog.ShareDialogCallback() {
                @Override
                public void onShareComplete() {
                    getPresenter().share(id);
                }
            });

            shareDialog.setOnReportListener(new ShareDialog.OnReportListener() {
                @Override
                public void onReport() {
                    // Login is checked when report is tapped, not when the dialog opens, so
                    // sharing works without a session.
                    if (UserSession.isNotLoggedIn()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    {
                        reportDialog = new InputDialog(context);
                        reportDialog.setDialogTitle("举报");
                        reportDialog.setHint("请输入举报原由...");
                        reportDialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit(String content) {
                                // The typed reason goes under content together with a fixed s
                                // value, and is sent for the id captured when the share dialog was
                                // built.
                                Map<String, String> params = new HashMap<>();
                                params.put("content", content);
                                params.put("s", "2");
                                getPresenter().report(id, params);
                            }
                        });
                    }
                    reportDialog.show();
                }
            });
        }

        shareDialog.show();
    }

    @Override
    public void onReportSuccess() {
        ToastUtil.show("举报成功");
    }

    @Override
    public void onRefresh() {
        // position returns to 0 before the base refresh reloads from the first page.
        position = 0;
        super.onRefresh();
    }
}
