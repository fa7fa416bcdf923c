/*
 * Base class for pages. onCreateView inflates the @LayoutId layout, binds ButterKnife views, finds
 * the optional empty layout, creates the presenter, registers for events when @Presenter is
 * present, and then runs the init hooks in a fixed order. Visibility reported through
 * setUserVisibleHint and onResume goes to onVisibilityChanged, which runs lazyLoad and the first
 * loadData once, optional reloads, and the enter and leave hooks. onRefresh and onLoadMore set
 * refreshMode and pageIndex before loadData. The subclass reports the result with finishLoad or
 * finishLoadFailed, which end the refresh animation and toggle the empty view.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yang.base.R;

import java.util.Objects;

import analytics.PageAnalytics;
import annotation.LayoutIdParser;
import annotation.Presenter;
import bus.EventBusUtil;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import delegate.ActivityDelegate;
import delegate.DefaultActivityDelegate;
import mvp.BasePresenter;

/**
 * 基类Fragment：布局、绑定、Presenter、可见性与分页，与 BaseActivity 同一套规则
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements PageAnalytics {

    /**
     * refreshMode holds one of these two values. It tells finishLoad and finishLoadFailed which
     * refresh-layout call ends the request.
     */
    private static final int REFRESH = 1;
    private static final int LOAD_MORE = 2;

    public Context context;
    public View rootView;
    public Unbinder unbinder;
    public P presenter;
    /**
     * Handles toasts, activity launches and the loading dialog. onDestroyView releases it.
     */
    public ActivityDelegate navigator = new DefaultActivityDelegate();

    // 刷新
    public RefreshLayout refreshLayout;
    public RelativeLayout emptyLayout;
    public TextView emptyText;
    public ImageView emptyImg;

    /**
     * 统计用的页面 id，默认类名
     */
    public String pageId = getClass().getSimpleName();
    /**
     * The last visibility applied by onVisibilityChanged. A repeated report of the same value is
     * ignored.
     */
    public boolean userVisible;
    /**
     * Set the first time the page becomes visible and cleared in onDestroyView. It ensures
     * lazyLoad and the first loadData run once per view.
     */
    private boolean loaded;
    /**
     * 每次重新可见时都重新加载第一页
     */
    public boolean needRefresh;

    public int refreshMode = REFRESH;
    public int pageSize = 20;
    /**
     * A 1-based page number. onLoadMore increments it and a failed load-more decrements it again.
     */
    public int pageIndex = 1;
    // 已加载条数，为 0 时显示空布局
    public int loadedCount;

    /**
     * Called through initPresenter on each view creation. If it returns null, getPresenter throws.
     */
    public abstract P createPresenter();

    /**
     * 读取 Fragment 参数，在 initView 之前
     */
    public void initArguments() {
    }

    public void beforeInitView() {
    }

    /**
     * 标题栏（在 initStatusBar 之前调用）
     */
    public void initTitleBar() {
    }

    public void initView() {
    }

    public void initData() {
    }

    /**
     * 请求当前页：首次可见、刷新、加载更多时调用
     */
    public void loadData() {
    }

    public void initListener() {
    }

    /**
     * 状态栏（在 initView 之前调用）
     */
    public void initStatusBar() {
    }

    /**
     * 每次 onPause 时调用
     */
    public void onFragmentPause() {
    }

    /**
     * 页面随宿主销毁前释放资源（如正在播放的视频）
     */
    public void release() {
    }

    /**
     * 第一次可见时调用
     */
    public void lazyLoad() {
    }

    public void onPageEnter() {
    }

    public void onPageLeave() {
    }

    /**
     * 点空布局重试
     */
    public void onRetry() {
    }

    /**
     * 页面不可见；默认结束页面统计
     */
    public void onPageInvisible() {
        onPageLeave();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout id from @LayoutId. It is 0 when the concrete class lacks the
        // annotation, and inflating resource 0 throws.
        rootView = inflater.inflate(LayoutIdParser.getLayoutId(this), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        emptyLayout = rootView.findViewById(R.id.mPullEmptyLayout);
        emptyText = rootView.findViewById(R.id.mPullEmptyTv);
        emptyImg = rootView.findViewById(R.id.mPullEmptyImg);
        // The empty layout is optional. Without it, retry taps and the empty-state toggling are
        // skipped.
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(v -> onRetry());
        }
        // The presenter is created, and the event subscription registered, before the hooks run,
        // so initView and initData can use the presenter and events posted during init reach this
        // page.
        initPresenter();
        if (getClass().isAnnotationPresent(Presenter.class)) {
            EventBusUtil.register(this);
        }
        // The hooks always run in this order: arguments, pre-view, title bar, status bar, view,
        // listeners, data.
        initArguments();
        beforeInitView();
        initTitleBar();
        initStatusBar();
        initView();
        initListener();
        initData();
        return rootView;
    }

    public void initPresenter() {
        // Keeps an existing presenter. onDestroyView sets it to null, so a recreated view gets a
        // new one.
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    public P getPresenter() {
        // Throws NullPointerException with this message if createPresenter returned null, or after
        // onDestroyView has cleared the presenter.
        return Objects.requireNonNull(presenter, "createPresenter 未返回 Presenter");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 视图建好之前的变化留给 onResume
        if (rootView != null) {
            onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint defaults to true, so a fragment that is not managed by a pager counts
        // as visible on every resume. The equality check in onVisibilityChanged prevents repeated
        // loads.
        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        // Pausing does not mark the page invisible. A later resume therefore does not rerun
        // onPageEnter or a needRefresh reload.
        super.onPause();
        onFragmentPause();
    }

    private void onVisibilityChanged(boolean visible) {
        // Example: true arriving while userVisible is already true returns at once, so onResume
        // after setUserVisibleHint(true) does not load twice.
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        if (!visible) {
            onPageInvisible();
            return;
        }
        // On first visibility, lazyLoad runs and then page 1 is requested in refresh mode. Later
        // visibility reloads only when needRefresh is set. onPageEnter runs on every change to
        // visible.
        if (!loaded) {
            loaded = true;
            lazyLoad();
            refreshMode = REFRESH;
            pageIndex = 1;
            loadData();
        } else if (needRefresh) {
            onRefresh();
        }
        onPageEnter();
    }

    /**
     * 初始化刷新控件
     */
    public void initRefreshLayout() {
        // Requires a view with id mPullRefreshLayout in the layout, because the next line uses the
        // result directly.
        refreshLayout = rootView.findViewById(R.id.mPullRefreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                BaseFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                BaseFragment.this.onLoadMore();
            }
        });
    }

    /**
     * 是否可下拉刷新
     */
    public void setPullRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    /**
     * 是否第一页（刷新）
     */
    public boolean isRefresh() {
        return refreshMode == REFRESH;
    }

    /**
     * 每页条数，作为 tpp 发送
     */
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    /**
     * 带下拉动画刷新
     */
    public void autoRefresh() {
        // With a refresh layout, autoRefresh plays the pull animation and its refresh callback
        // calls onRefresh. Without one, onRefresh runs directly.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        } else {
            onRefresh();
        }
    }

    /**
     * 不带动画重新加载第一页
     */
    public void reload() {
        onRefresh();
    }

    public void onRefresh() {
        // Resets the mode and page number before loadData reads them.
        refreshMode = REFRESH;
        pageIndex = 1;
        loadData();
    }

    public void onLoadMore() {
        refreshMode = LOAD_MORE;
        pageIndex += 1;
        loadData();
    }

    /**
     * 加载成功：结束刷新或加载更多，不足一页时没有更多，0 条时显示空布局
     */
    public void finishLoad(int totalCount) {
        if (refreshLayout != null) {
            if (refreshMode == LOAD_MORE) {
                // totalCount is the number loaded so far, not just this page. Example with
                // pageSize 20: loadedCount 20 and totalCount 40 gives a difference of 20, so more
                // data stays enabled; totalCount 35 gives 15, so no more data is marked.
                boolean fullPage = totalCount - loadedCount >= pageSize && totalCount >= pageSize;
                refreshLayout.finishLoadMore(0, true, !fullPage);
            } else {
                refreshLayout.finishRefresh(true);
                // On the first page, fewer than pageSize items marks no more data. For example, 12
                // items with pageSize 20 stops load-more.
                refreshLayout.setNoMoreData(totalCount < pageSize);
            }
        }
        // Updated even without a refresh layout, so the empty view still reflects the count.
        loadedCount = totalCount;
        updateEmptyView();
        if (refreshMode == REFRESH) {
            onRefreshComplete();
        }
    }

    /**
     * 第一页加载成功后调用
     */
    public void onRefreshComplete() {
    }

    /**
     * 加载失败：结束刷新或加载更多，加载更多时页码退回
     */
    public void finishLoadFailed(int count) {
        if (refreshLayout != null) {
            if (refreshMode == LOAD_MORE) {
                refreshLayout.finishLoadMore(0, false, false);
                // Undoes the increment from onLoadMore, so the next attempt asks for the same page
                // again.
                pageIndex -= 1;
            } else {
                refreshLayout.finishRefresh(false);
            }
        }
        // count is the number of items still shown; 0 shows the empty layout.
        loadedCount = count;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(loadedCount > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 没有更多数据
     */
    public void onNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(0, true, true);
        }
    }

    public void setEmptyView(int image, int text) {
        if (emptyImg != null) {
            emptyImg.setBackgroundResource(image);
        }
        if (emptyText != null) {
            emptyText.setText(text);
        }
    }

    /**
     * 加载动画（布局里 id 为 loading 的 View）
     */
    public void setLoadingVisibility(int visibility) {
        // Does nothing after onDestroyView or when the layout has no loading view.
        View loading = rootView == null ? null : rootView.findViewById(R.id.loading);
        if (loading != null) {
            loading.setVisibility(visibility);
        }
    }

    public void showToast(String message) {
        navigator.showToast(message);
    }

    public void openActivity(Class<? extends Activity> pClass) {
        navigator.openActivity(getActivity(), pClass);
    }

    public void openActivityWithExtras(Class<? extends Activity> pClass, Bundle extras) {
        navigator.openActivityWithBundle(getActivity(), pClass, extras);
    }

    public void openActivityForResult(Class<? extends Activity> pClass, int requestCode) {
        // Starting from the fragment sends the result to this fragment's own onActivityResult.
        startActivityForResult(new Intent(getActivity(), pClass), requestCode);
    }

    /**
     * Works only between onCreateView and onDestroyView; rootView is null outside that window.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * 隐藏布局里的标题栏（有的话）
     */
    public void hideTitleBar() {
        View titleBar = rootView.findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 状态栏深色文字
     */
    public void setStatusBarTextDark() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 状态栏浅色文字
     */
    public void setStatusBarTextLight() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    public void showEmptyView() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadingDialog() {
        navigator.showLoadingDialog(context);
    }

    public void dismissLoadingDialog() {
        navigator.dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown undoes onCreateView. The view bindings are released, the event subscription is
        // removed, and the presenter is detached and set to null so a new view creates a new one.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (getClass().isAnnotationPresent(Presenter.class)) {
            EventBusUtil.unregister(this);
        }
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        dismissLoadingDialog();
        navigator.release();
        rootView = null;
        // Clearing both flags makes the next view's first visibility run lazyLoad and the first
        // loadData again.
        userVisible = false;
        loaded = false;
    }
}
