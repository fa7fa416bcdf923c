/*
 * Shows a pull-to-refresh list of circle posts, filtered by the author, type and followee-only
 * flags read from its arguments, and sends row taps on to detail, video, image and author screens.
 * loadData builds the paging query for the presenter, which answers through onCircleList,
 * onLikeResult, onDeleteSuccess or onError. On refresh the shown list is replaced. On load-more
 * the new page is checked by id against the previous batch kept in displayedList, and only unseen
 * posts are appended. The shared field position carries the tapped row from a like or delete click
 * to the matching presenter callback, so those callbacks assume no other row was tapped in
 * between.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.CircleListBean;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

import org.greenrobot.eventbus.Subscribe;

import dialog.CircleMoreDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import annotation.Presenter;
import annotation.LayoutId;

import org.greenrobot.eventbus.ThreadMode;

import adapter.CircleListAdapter;
import base.BaseFragment;
import decoration.RecyclerDividers;
import event.CirclePostEvent;
import presenter.CircleListPresenter;
import presenter.CircleListView;
import adapter.CommonAdapter;
import session.UserSession;
import toast.ToastUtil;
import util.StringUtils;

@Presenter
@LayoutId(R.layout.frg_circle_list)
public class CircleListFragment extends BaseFragment<CircleListPresenter> implements CircleListView {
    @BindView(R.id.mPullRefreshView)
    public RecyclerView mPullRefreshView;
    @BindView(R.id.loading)
    public LottieAnimationView mLoading;

    /**
     * Row index of the last like or delete click, -1 until one happens; onLikeResult and
     * onDeleteSuccess read it when the presenter answers.
     */
    public int position = -1;
    public CircleMoreDialog moreDialog;
    //是否显示删除按钮
    public boolean showDelete;
    //是否显示关注按钮
    public boolean showSubscribe;
    public LinearLayoutManager layoutManager;
    public CircleListAdapter adapter;
    /**
     * Created in initAdapter and afterwards only edited in place (cleared, appended, a row
     * removed), so the adapter keeps seeing the same object.
     */
    public List<CircleListBean> list;
    //作者id
    public String authorId;
    //获取哪个类型数据
    public String type;
    //true==只看关注用户的更新数据
    public boolean showOnlyFollowee;

    /**
     * Scratch list that onCircleList clears at the start of each response, fills with the posts to
     * add this round, and then passes to refreshItems.
     */
    public List<CircleListBean> pendingList = new ArrayList<>();
    /**
     * Holds only the most recent batch, not every shown post; the next load-more drops posts whose
     * id matches one in here.
     */
    public List<CircleListBean> displayedList = new ArrayList<>();
    //请求的条数
    public int loadedCount = 0;

    /**
     * initView reads these back under the same keys; a null authorId or type leaves that filter
     * out of the query built in loadData.
     */
    public static CircleListFragment newInstance(String authorId, String type, boolean showOnlyFollowee
            , boolean showDelete, boolean showSubscribe) {
        CircleListFragment fragment = new CircleListFragment();
        Bundle args = new Bundle();
        args.putString("AUTHOR_ID", authorId);
        args.putString("TYPE", type);
        args.putBoolean("SHOW_ONLY_FOLLOWEE", showOnlyFollowee);
        args.putBoolean("SHOW_DELETE", showDelete);
        args.putBoolean("SHOW_SUBSCRIBE", showSubscribe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // The arguments must be read before initAdapter runs, because the adapter takes showDelete
        // and showSubscribe when it is constructed.
        super.initRefreshLayout();
        Bundle bundle = getArguments();
        if (bundle != null) {
            authorId = bundle.getString("AUTHOR_ID");
            type = bundle.getString("TYPE");
            showOnlyFollowee = bundle.getBoolean("SHOW_ONLY_FOLLOWEE");
            showDelete = bundle.getBoolean("SHOW_DELETE");
            showSubscribe = bundle.getBoolean("SHOW_SUBSCRIBE");
            // The followee entry is hidden whenever arguments exist, which is the case for every
            // fragment built through newInstance.
            findView(R.id.followee).setVisibility(View.GONE);
        }
        initAdapter();
    }

    @Override
    public CircleListPresenter createPresenter() {
        return new CircleListPresenter(this);
    }

    public final void initAdapter() {
        list = new ArrayList<>();
        // The adapter gets this same list, so edits to list show after notifyDataSetChanged.
        adapter = new CircleListAdapter(context, list, showDelete, showSubscribe);
        adapter.setOnCircleClickListener(new CircleListAdapter.OnCircleClickListener() {

            @Override
            public void onVideoClick(int pos) {
                CircleListBean bean = list.get(pos);
                // The url is "video,cover": the video goes first and the cover second, for
                // example "a,b" becomes buildArguments("a", "b", content).
                List<String> urls = Arrays.asList(bean.getUrl().split(","));
                // Precondition: the url must contain at least one comma, or urls.get(1) throws;
                // any parts after the second are ignored.
                Bundle bundle = CircleVideoDetailsActivity.buildArguments(urls.get(0),
                        urls.get(1), bean.getContent());
                openActivityWithExtras(CircleVideoDetailsActivity.class, bundle);
            }

            @Override
            public void onImageClick(List<String> list, int pos) {
                // The image list is copied into a new ArrayList before it is handed to the viewer.
                ShowLargerDownloadActivity.start(context, new ArrayList<>(list), pos);
            }

            @Override
            public void onAuthorClick(String id) {
                Bundle bundle = CircleMainActivity.bundleForAuthor(id);
                openActivityWithExtras(CircleMainActivity.class, bundle);
            }

            @Override
            public void onDetailsClick(int pos) {
                String id = list.get(pos).getId();
                String wid = list.get(pos).getWid();
                //可以编辑修改
                boolean canModify = !TextUtils.isEmpty(wid) && wid.equals(UserSession.getUserId());
                // canModify is true only when wid is non-empty and equals the logged-in user's id;
                // for example wid "7" with user "7" gives true, and an empty wid gives false.
                Bundle bundle = CircleDetailsActivity.buildArguments(id, canModify);
                openActivityWithExtras(CircleDetailsActivity.class, bundle);
            }

            @Override
            public void onLikeClick(int pos) {
                // Saved before the request so that onLikeResult knows which row to update when the
                // answer arrives.
                position = pos;
                String id = list.get(pos).getId();
                requestLike(id);
            }

            @Override
            public void onMoreClick(int pos) {
                showMoreDialog(pos);
            }

            @Override
            public void onDeleteClick(int pos) {
                // onDeleteSuccess removes the row at this saved index.
                position = pos;
                String feedId = list.get(pos).getId();
                requestDelete(feedId);
            }

            @Override
            public void onExtraClick(int position) {

            }
        });
        layoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);
        // Adds an 8.0 gap between rows, drawn in the gray background color.
        mPullRefreshView.addItemDecoration(RecyclerDividers.createDivider(8.0F, R.color.layout_gray_bg));
        mPullRefreshView.setAdapter(adapter);
        // A tap on the row body opens the same details screen as onDetailsClick, using the same
        // canModify rule.
        adapter.setOnItemClickListener(new CommonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int pos) {
                //获取点击的数据
                String id = list.get(pos).getId();
                //用于权限控制-是否可以编辑修改删除
                String wid = list.get(pos).getWid();
                boolean canModify = !TextUtils.isEmpty(wid) && wid.equals(UserSession.getUserId());
                Bundle bundle = CircleDetailsActivity.buildArguments(id, canModify);
                openActivityWithExtras(CircleDetailsActivity.class, bundle);

            }
        });
    }

    /**
     * 点赞
     */
    public final void requestLike(String id) {
        // The answer arrives in onLikeResult, which relies on the position set by onLikeClick.
        getPresenter().like(id);
    }

    /**
     * 删除
     */
    public final void requestDelete(String id) {
        getPresenter().delete(id);
    }

    public final void showMoreDialog(int position) {
        // Created once and reused; each call only swaps in the post for the given row.
        if (moreDialog == null) {
            moreDialog = new CircleMoreDialog(getActivity());
        }
        moreDialog.setCircleData(adapter.getData().get(position));
        moreDialog.show();
    }

    @Override
    public void onLikeResult(NewsLikeBean bean) {
        try {
            int praiseNum;
            // A position of -1 or past the end throws here; the catch only logs, the counts stay
            // unchanged, and the adapter is still refreshed below.
            CircleListBean circle = list.get(position);
            praiseNum = circle.getLikes();
            // isLike() gives the new state: true adds one like and sets is_like to 1, false
            // subtracts one and sets 0; for example 5 likes becomes 6 or 4.
            if (bean.isLike()) {
                circle.setLikes(praiseNum + 1);
                circle.setIs_like(1);
            } else {
                circle.setLikes(praiseNum - 1);
                circle.setIs_like(0);
            }
        } catch (Exception e) {
            Log.e("xxx", "没有获取到操作位置");
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.show("删除成功");
        // Removes the row saved by onDeleteClick, then redraws the whole adapter rather than a
        // single item.
        list.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        // tpp is the page size and loadnum the offset: 0 on refresh, otherwise the current row
        // count, so 20 shown rows asks for rows from 20 on.
        map.put("tpp", getPageSize());
        if (isRefresh()) {
            map.put("loadnum", 0);
        } else {
            map.put("loadnum", adapter.getItemCount());
        }
        // Each filter is sent only when set; an empty authorId or type, or a false followee flag,
        // adds no key.
        if (!TextUtils.isEmpty(authorId)) {
            map.put("author_id", authorId);
        }
        if (showOnlyFollowee) {
            map.put("is_follower", "1");
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        getPresenter().getCircleList(map);
    }

    @Override
    public void onError(String message) {
        showToast(message);
        // finishLoadFailed gets the current row count even when the request fails.
        finishLoadFailed(adapter.getItemCount());
    }



    /**
     * The dedup baseline is replaced by these items. pendingList is appended, and callers pass
     * pendingList itself as items. finishLoad receives the running total in loadedCount.
     */
    public final void refreshItems(List<CircleListBean> items) {
        //本次新数据作为下次去重的依据，并追加到列表
        displayedList.clear();
        displayedList.addAll(items);
        // On refresh, onCircleList has already cleared list, so afterwards list equals the new
        // page.
        list.addAll(pendingList);
        adapter.notifyDataSetChanged();
        Log.e("dataNum",loadedCount+"");
        // loadedCount is the running total kept by onCircleList, which includes posts later
        // dropped as repeats.
        finishLoad(loadedCount);
    }

    @Override
    public void onCircleList(UserInfoBean userInfoBean, List<CircleListBean> data) {
        // The first-load animation is hidden on every response, including an empty one.
        mLoading.setVisibility(View.GONE);
        // 没有数据时接口可能返回 null，按空列表处理
        if (data == null) data = new ArrayList<>();
        pendingList.clear();
        if (!isRefresh()) {
            if (StringUtils.isNotEmpty(data)) {
                // Counts every post the server returned, before repeats are removed.
                loadedCount += data.size();
            } else {
                loadedCount += 0;
            }

            //临时列表缓存数据
            for (int i = 0; i < data.size(); i++) {
                boolean isRepeat = false;
                for (int j = 0; j < displayedList.size(); j++) {
                    if (data.get(i).getId().equals(displayedList.get(j).getId())) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    pendingList.add(data.get(i));
                }
            }
            // When the page was empty or every post was a repeat, paging ends: finishLoadMore is
            // called with no delay, as a success with no more data, and then onNoMoreData runs.
            if (pendingList.size() == 0) {
                refreshLayout.finishLoadMore(0, true, false);
                onNoMoreData();
            } else {
                refreshItems(pendingList);
            }
        } else {
            if (StringUtils.isNotEmpty(data)) {
                loadedCount = data.size();
            } else {
                loadedCount = 0;
            }
            // Refresh path: all shown rows are dropped and the whole page is taken as new, with no
            // repeat check.
            list.clear();
            pendingList.addAll(data);
            refreshItems(pendingList);

        }

    }

    @Override
    public void showLoadingDialog() {
        // Runs only while nothing has been counted, that is before the first page or after an
        // empty refresh; later load-mores show no animation.
        if (loadedCount == 0) {
            mLoading.playAnimation();
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.followee)
    public void onClick(View v) {
        // Logged-out users are sent to login instead of the followee list.
        if (v.getId() == R.id.followee) {
            if (!UserSession.isLogin()) {
                openActivity(LoginActivity.class);
            } else {
                openActivity(MyFolloweeActivity.class);
            }
        }
    }

    /**
     * Delivered on the main thread. It reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCircle(CirclePostEvent event) {
        onRefresh();
    }

    @Override
    public void lazyLoad() {
        // lazyLoad and onPageEnter both report the inherited pageId to the app-wide page tracker
        // in the same way.
        Log.e("xxx", CircleListFragment.class.getSimpleName() + "=inPageToSHWAnalytics====" + pageId);
        MyApp.getInstance().onPageEnter(pageId);
    }
    @Override
    public void onPageEnter() {
        Log.e("xxx", CircleListFragment.class.getSimpleName() + "=inPageToSHWAnalytics====" + pageId);
        MyApp.getInstance().onPageEnter(pageId);
    }
}
