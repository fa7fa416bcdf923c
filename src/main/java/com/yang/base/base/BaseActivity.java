/*
 * Base activity that sets up each screen and holds the shared list-paging state. onCreate sets the
 * content view (from the @LayoutId annotation or from initLayout), binds views, styles the status
 * bar, creates the presenter, then calls initView and initData, and registers for EventBus and a
 * typeface broadcast. onRefresh and onLoadMore set refreshMode and pageIndex before calling
 * initData again. The subclass then reports the result through finishLoad or finishLoadFailed,
 * which end the refresh or load animation and show or hide the empty layout from loadedCount.
 * onDestroy undoes the bindings and registrations made in onCreate.
 */
package com.yang.base.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.yang.base.R;
import com.yang.base.widget.StatusBarView;

import java.util.Objects;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import annotation.LayoutId;
import annotation.LayoutIdParser;
import annotation.Presenter;

import delegate.ActivityDelegate;
import delegate.DefaultActivityDelegate;

import bus.EventBusUtil;

import mvp.BasePresenter;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import typeface.TypefaceHelper;

import util.StringUtils;

import wrapper.ContextWrapperUtils;

/**
 * 基类Activity
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Set to this in onCreate and cleared in onDestroy.
     */
    public Context context;

    public Unbinder unbinder;
    public P presenter;

    /**
     * Toasts, the loading dialog and navigation to other screens all go through this delegate;
     * onDestroy releases it.
     */
    public ActivityDelegate navigator = new DefaultActivityDelegate();

    public ImmersionBar immersionBar;

    public LinearLayout titleBar;
    public StatusBarView statusBarView;
    public ImageView titleBarBack;
    public TextView titleBarTitle;

    public ImageView titleBarRightImg;
    public TextView titleBarRightTv;

    // 刷新
    public RefreshLayout pullRefreshLayout;

    public RelativeLayout emptyLayout;
    public TextView emptyText;
    public ImageView emptyImg;

    /**
     * Its activity field is filled in onCreate just before it is registered.
     */
    public TypefaceChangeReceiver typefaceChangeReceiver = new TypefaceChangeReceiver();

    /**
     * refreshFirst (1) after a pull-to-refresh, refreshMore (2) after load-more. isFirstPage,
     * finishLoad and finishLoadFailed branch on it.
     */
    public int refreshMode = refreshFirst;
    private static final int refreshFirst = 1;
    private static final int refreshMore = 2;

    // 页面大小
    public int pageSize = 20;

    // 页码
    public int pageIndex = 1;

    // 是否是第一页
    public boolean isFirstPage() {
        return refreshMode == refreshFirst;
    }

    public String getPageSizeStr() {
        return String.valueOf(pageSize);
    }

    /**
     * Called in onCreate after views are bound and before initView; a null result makes
     * getPresenter throw.
     */
    public abstract P createPresenter();

    public abstract void initView();

    /**
     * Runs once from onCreate and again on every refresh or load-more, after pageIndex and
     * refreshMode are updated, so an implementation reads them to choose the page to request.
     */
    public abstract void initData();

    /**
     * Last item count given to finishLoad or finishLoadFailed. The empty layout is shown only while
     * this is 0 or less.
     */
    public int loadedCount = 0;

    /**
     * 初始化刷新控件
     */
    public void initPullRefreshLayout() {
        // Call after the content view is set; the layout must contain mPullRefreshLayout, because
        // the listener is set on it without a null check, while the three empty-layout views may
        // be absent.
        pullRefreshLayout = (RefreshLayout) findViewById(R.id.mPullRefreshLayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.mPullEmptyLayout);
        emptyText = (TextView) findViewById(R.id.mPullEmptyTv);
        emptyImg = (ImageView) findViewById(R.id.mPullEmptyImg);
        pullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseActivity.this.onRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                BaseActivity.this.onLoadMore();
            }
        });
    }

    /**
     * 刷新回调
     */
    public void onRefresh() {
        // A refresh always restarts from page 1, dropping any pages already loaded.
        refreshMode = refreshFirst;
        pageIndex = 1;
        initData();
    }

    public void onLoadMore() {
        refreshMode = refreshMore;
        // The page advances before the request, and finishLoadFailed moves it back by one if
        // load-more fails.
        pageIndex += 1;
        initData();
    }

    /**
     * Returns true when the object is null, after showing a toast and finishing, so the caller can
     * return at once; returns false otherwise.
     */
    public boolean checkNotNullOrFinish(Object obj) {
        if (obj == null) {
            showToast("数据错误");
            finish();
            return true;
        }
        return false;
    }

    // 结束刷新/加载并更新空布局
    public void finishLoad(int totalCount) {
        // Without initPullRefreshLayout there is no widget, and only loadedCount and the empty
        // layout are updated.
        if (pullRefreshLayout != null) {
            if (refreshMode == refreshMore) {
                // Growth since the previous call. With pageSize 20 and previous 40: totalCount 60
                // gives added 20, taking the first branch; totalCount 55 gives added 15, taking the
                // second.
                int added = totalCount - loadedCount;
                if (added >= pageSize && totalCount >= pageSize) {
                    // In SmartRefreshLayout the arguments are delay, success and noMoreData: a
                    // full page leaves load-more enabled, a short page marks the list as ended.
                    pullRefreshLayout.finishLoadMore(0, true, false);
                } else {
                    pullRefreshLayout.finishLoadMore(0, true, true);
                }
            } else {
                pullRefreshLayout.finishRefresh(true);
                // On a refresh, fewer than pageSize items (for example 12 of 20) take setNoMoreData(true).
                if (totalCount < pageSize) {
                    pullRefreshLayout.setNoMoreData(true);
                } else {
                    pullRefreshLayout.setNoMoreData(false);
                }
            }
        }
        // Updated only after the comparison above, so added uses the previous value.
        loadedCount = totalCount;
        updateEmptyView();
    }

    // 结束刷新/加载，加载更多时回退页码
    public void finishLoadFailed(int count) {
        if (pullRefreshLayout != null) {
            if (refreshMode == refreshMore) {
                // Failed load: the footer closes as unsuccessful, and the page number is stepped
                // back so the next load-more asks for the same page again (3 becomes 2, then
                // onLoadMore makes it 3).
                pullRefreshLayout.finishLoadMore(0, false, false);
                pageIndex -= 1;
            } else {
                // A failed refresh keeps pageIndex at 1, as onRefresh set it.
                pullRefreshLayout.finishRefresh(false);
            }
        }
        // Pass the number of items still shown; passing 0 shows the empty layout even if old items
        // remain.
        loadedCount = count;
        updateEmptyView();
    }

    public final void updateEmptyView() {
        if (emptyLayout != null) {
            if (loadedCount > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * text is a string resource id, resolved here.
     */
    public void setEmptyView(int image, int text) {
        this.setEmptyImageAndText(image, super.getText(text));
    }

    public void dismissLoadingDialog() {
        navigator.dismissLoadingDialog();
    }

    public void setEmptyImageAndText(int image, CharSequence text) {
        if (emptyImg != null) {
            // The image is set as the view background, not as its source.
            emptyImg.setBackgroundResource(image);
        }
        if (emptyText != null) {
            emptyText.setText(text);
        }
    }

    public void setPullEnabled(boolean enabled) {
        if (pullRefreshLayout != null) {
            // Refresh and load-more are always switched together.
            pullRefreshLayout.setEnableRefresh(enabled);
            pullRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calls getResources only for its side effect of forcing the font scale back to 1; the
        // return value is ignored.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //禁止app字体大小跟随系统字体大小调节
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;//1为默认大小
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Each activity's base context is wrapped before anything else uses it.
        super.attachBaseContext(ContextWrapperUtils.wrap(newBase));
    }

    /**
     * 打开Activity
     */
    public void openActivity(Class<? extends Activity> pClass) {
        navigator.openActivity(this, pClass);
    }

    /**
     * 打开Activity
     */
    public void openActivityWithBundle(Class<? extends Activity> pClass, Bundle pBundle) {
        navigator.openActivityWithBundle(this, pClass, pBundle);
    }

    /**
     * 打开Activity
     *
     * @param pClass       Class
     * @param pBundle      Bundle
     * @param requestCodes 请求码
     */
    public void openActivityForResult(Class<? extends Activity> pClass, Bundle pBundle, int requestCodes) {
        navigator.openActivityForResult(this, pClass, pBundle, requestCodes);
    }

    /**
     * 结束页面
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 显示Toast
     */
    public void showToast(String message) {
        navigator.showToast(message);
    }

    /**
     * 显示Toast
     */
    public void showToastById(int message) {
        showToast(super.getString(message));
    }

    /**
     * 显示Toast
     */
    public void showMessageToast(String message) {
        // Same navigator call as showToast, and showWarnToast below does the same.
        navigator.showToast(message);
    }

    /**
     * 显示Toast
     */
    public void showWarnToast(String message) {
        navigator.showToast(message);
    }

    /**
     * 显示加载Dialog
     */
    public void showLoadingDialog() {
        navigator.showLoadingDialog(this);
    }

    /**
     * Subclasses return false to get light status-bar text; initStatusBar reads it.
     */
    public boolean isStatusBarDarkFont() {
        return true;
    }


    public void initStatusBar() {
        // Uses immersionBar, so it only works after onCreate has created it.
        immersionBar.statusBarDarkFont(isStatusBarDarkFont(), 0.2f)
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .init();
    }

    public void setStatusBarDarkMode() {
        immersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.black)
                .init();
    }

    public void setStatusBarLightMode() {
        immersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * 初始化界面
     */
    public void initLayout() {
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        context = this;
        // Window features must be requested before any content view is set, so this comes before
        // the layout step.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (this.getClass().isAnnotationPresent(LayoutId.class)) {
            super.setContentView(LayoutIdParser.getLayoutId(this));
        } else {
            this.initLayout();
        }
        // The order matters: views must exist before binding, immersionBar before initStatusBar,
        // and the presenter before initView and initData, which may use it.
        unbinder = ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        initStatusBar();
        presenter = createPresenter();
        initView();
        initData();
        // 注册事件订阅
        if (this.getClass().isAnnotationPresent(Presenter.class)) {
            EventBusUtil.register(this);
        }
        typefaceChangeReceiver.activity = this;
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // this app reach it; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(typefaceChangeReceiver, new IntentFilter("font.TYPEFACE_CHANGE"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(typefaceChangeReceiver, new IntentFilter("font.TYPEFACE_CHANGE"));
        }
        // Needs the application class to be BaseApp. The flag is read once per activity at
        // creation, so changing gray mode later does not affect screens already open.
        if (((BaseApp) this.getApplication()).isGrayMode()) {
            /*
             *
             * 对整个view进行操作。将view变成黑白
             * */
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Zero saturation turns every color to gray; the filter is applied through a hardware
            // layer on the decor view, so it covers the whole window.
            colorMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        if (immersionBar != null)
            immersionBar = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            // The presenter is detached after views are unbound, before the dialog and navigator
            // are released.
            presenter.detach();
        }

        this.dismissLoadingDialog();
        // The loading dialog is closed through the navigator before the navigator itself is
        // released.
        navigator.release();

        if (this.getClass().isAnnotationPresent(Presenter.class)) {
            EventBusUtil.unregister(this);
        }
        // onCreate always registers the receiver, so it is always unregistered here.
        unregisterReceiver(typefaceChangeReceiver);
    }


    public P getPresenter() {
        // Throws NullPointerException with this message when createPresenter returned null.
        return Objects.requireNonNull(presenter, "抽象方法(initPresenter)的实现中，未初始化 Presenter");
    }

    /**
     * Each title-bar view may be absent from the layout; missing ones stay null and are skipped.
     */
    public void initTitleBar(String title) {
        // 标题栏
        titleBar = (LinearLayout) findViewById(R.id.title_bar);
        statusBarView = (StatusBarView) findViewById(R.id.title_bar_status_bar);
        titleBarBack = (ImageView) findViewById(R.id.title_bar_back);
        titleBarTitle = (TextView) findViewById(R.id.title_bar_title);

        titleBarRightImg = (ImageView) findViewById(R.id.title_bar_right_img);
        titleBarRightTv = (TextView) findViewById(R.id.title_bar_right_tv);

        // The back button just finishes the activity.
        if (titleBarBack != null) {
            titleBarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        setTitleText(title);
    }

    // 修改标题
    public void setTitleText(String title) {
        // A null or empty title leaves the current text unchanged.
        if (titleBarTitle != null && StringUtils.isNotEmpty(title)) {
            titleBarTitle.setText(title);
        }
    }


    /**
     * Inner receiver that forwards typeface-change broadcasts to its activity.
     */
    public class TypefaceChangeReceiver extends BroadcastReceiver {
        public BaseActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again because the receiver itself does not filter.
            if ("font.TYPEFACE_CHANGE".equals(action)) {
                //change typeface
                String typeface = intent.getStringExtra("typeface");
                activity.applyTypeface(typeface);
            }
        }
    }

    public void applyTypeface(String typefaceName) {
        TypefaceHelper.apply(this, typefaceName);
    }

}
