/*
 * Shows one account's profile page: a collapsing header with the logo, name, article count and
 * follow buttons, above three tabbed news lists for the same uid. initView reads the uid from the
 * intent and builds the pages, and initData asks the presenter for the header. The presenter
 * answers through onMainDataLoaded, onSubscribeSuccess or onError. Scrolling the AppBarLayout
 * tells each ScrollAware page whether the header is expanded. A login seen through the event bus
 * triggers one refresh on the next onResume.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NCHMainBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.widget.ToolbarLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.CircleImageView;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import bus.EventBusUtil;

import session.UserSession;

import org.greenrobot.eventbus.Subscribe;

import pager.CirclePagerAdapter;

import base.ScrollAware;

import mvp.ReporterMainPresenter;
import mvp.ReporterMainView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import toast.ToastUtil;

import annotation.LayoutId;

import org.greenrobot.eventbus.ThreadMode;

import image.ImageLoader;

import event.ReporterMainLoadedEvent;
import event.SubscribeEvent;
import event.LoginSuccessEvent;

import util.StringUtils;

@LayoutId(R.layout.act_reporter_main)
public class ReporterMainActivity extends BaseActivity<ReporterMainPresenter> implements ReporterMainView, AppBarLayout.OnOffsetChangedListener, ToolbarLayout.OnChangeListener {

    /**
     * Extras key that buildArguments writes and initView reads.
     */
    private final static String DATA_UID = "DATA_UID";

    @BindView(R.id.frg_mine_head_bg)
    public ImageView frg_mine_head_bg;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.act_personal_homepage_appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.act_personal_homepage_toolbar_layout)
    public ToolbarLayout mToolbarLayout;
    @BindView(R.id.act_personal_homepage_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.act_personal_homepage_vp)
    public ViewPager mViewPager;
    @BindView(R.id.act_personal_homepage_tab)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.reporter_subscribe)
    public TextView mReporterSubscribe;
    @BindView(R.id.reporter_name)
    public TextView mReporterName;
    @BindView(R.id.follow)
    public TextView mFollow;
    @BindView(R.id.hint)
    public TextView mHint;
    @BindView(R.id.avatar)
    public CircleImageView mAvatar;
    @BindView(R.id.logo)
    public CircleImageView mLogo;

    public List<Fragment> fragments;

    public String uid;

    /**
     * Holds -1 until the first offset callback stores the app bar's total scroll range.
     */
    public int scrollRange = -1;

    /**
     * Set by the login event and cleared by onResume after one refresh.
     */
    public boolean needRefresh;

    /**
     * Callers put this Bundle into the intent extras that initView reads.
     */
    public static Bundle buildArguments(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(DATA_UID, uid);
        return bundle;
    }

    @Override
    public ReporterMainPresenter createPresenter() {
        return new ReporterMainPresenter(this);
    }

    @Override
    public void initView() {
        super.initTitleBar("南昌号");
        Bundle bundle = super.getIntent().getExtras();

        // If the extras are missing the method returns early, so no uid, listener or pages are set
        // up.
        if (checkNotNullOrFinish(bundle)) return;

        uid = bundle.getString(DATA_UID);
        // Starts in the collapsed look before any offset callback has run.
        onCollapsed();
        mAppBarLayout.addOnOffsetChangedListener(this);

        mToolbarLayout.setOnChangeListener(this);
        // The pages are built after uid is read, because each page gets the uid.
        setupViewPager();
    }

    @Override
    public void initData() {
        // Asks for the header data with style "all" and tpp 0; loadnum is 1 on the first page and
        // 0 otherwise. Nothing is sent without a uid.
        if (StringUtils.isNotEmpty(uid)) {
            Map<String, Object> params = new HashMap<>();
            params.put("tpp", 0);
            if (isFirstPage()) {
                params.put("loadnum", 1);
            }else {
                params.put("loadnum", 0);
            }
            params.put("id", uid);
            params.put("style", "all");
            getPresenter().getReporterMain(params);
        }
    }

    /**
     * 通知子页面 AppBarLayout 是否处于完全展开状态
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (scrollRange == -1) {
            // 控件滚动总范围
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // Integer division yields 0 until the offset reaches the full range. With a range of 300,
        // an offset of -150 gives 0, so pages hear true, while -300 gives 1, so pages hear false.
        if (Math.abs(verticalOffset) / scrollRange == 0) {
            dispatchScrollState(true);
        } else {
            dispatchScrollState(false);
        }
    }

    public final void dispatchScrollState(boolean expanded) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ScrollAware) {
                ((ScrollAware) fragment).setParentExpanded(expanded);
            }
        }
    }

    public final void setupViewPager() {
        String[] titles = new String[]{"全部", "文章", "视频"};
        fragments = new ArrayList<>(3);
        // Tab order and style values line up with the titles: "all", then "default" for articles,
        // then "video".
        fragments.add(NchNewsListFragment.newInstance(uid, "all"));
        fragments.add(NchNewsListFragment.newInstance(uid, "default"));
        fragments.add(NchNewsListFragment.newInstance(uid, "video"));
        CirclePagerAdapter adapter = new CirclePagerAdapter(super.getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @OnClick({R.id.reporter_title_bar_back, R.id.follow, R.id.reporter_subscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reporter_title_bar_back:
                finish();
                break;
            case R.id.follow:
            case R.id.reporter_subscribe:
                // Guests are sent to log in. The resulting LoginSuccessEvent sets needRefresh, and
                // onResume then reloads.
                if (UserSession.isNotLoggedIn()) {
                    openActivity(LoginActivity.class);
                }else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", uid);
                    // The request always carries type 1 with the account id; the response says
                    // which follow state now applies.
                    params.put("type", 1);
                    getPresenter().subscribe(params);
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginSuccessEvent loginSuccessEvent) {
        needRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Refreshes only once per login, because the flag is cleared right after.
            onRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onCollapsed() {
        // The collapsed look uses a light status bar and hides the toolbar, and onExpanded
        // reverses both.
        super.setStatusBarLightMode();
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onExpanded() {
        super.setStatusBarDarkMode();
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMainDataLoaded(NCHMainBean nchMainBean) {
        mFollow.setVisibility(View.VISIBLE);
        ImageLoader.load(context, nchMainBean.getLogo(), mLogo, null);
        ImageLoader.load(context, nchMainBean.getLogo(), mAvatar, null);
        mTitle.setText(nchMainBean.getName());
        mReporterName.setText(nchMainBean.getName());
        // A subscribe value of 0 means not followed, and any other value means followed.
        if (nchMainBean.getSubscribe() == 0) {
            showUnsubscribed();
        }else{
            showSubscribed();
        }
        mHint.setText("示例媒体记者|已发布文章"+nchMainBean.getNewsnum()+"篇");
        mHint.setVisibility(View.VISIBLE);
        // Tells event-bus listeners that the header data has arrived.
        EventBusUtil.post(new ReporterMainLoadedEvent());
    }

    @Override
    public void onSubscribeSuccess(SubscribeBean subscribeBean) {
        // The UI follows the value the server returns, not the previous state, so a repeated tap
        // shows whatever state the server now reports.
        if (subscribeBean.getSubscribe() == 0) {
            showUnsubscribed();
            ToastUtil.show("取消关注成功");
        }else{
            showSubscribed();
            ToastUtil.show("关注成功");
        }
        // Tells event-bus listeners that the follow state changed.
        EventBusUtil.post(new SubscribeEvent());
    }

    /**
     * Both follow buttons are updated together so they never disagree.
     */
    public final void showUnsubscribed() {
        mFollow.setSelected(false);
        mFollow.setText(R.string.nch_to_be_subscribed);
        mFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe,0,0,0);
        mReporterSubscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe_red,0,0,0);
        mReporterSubscribe.setText(R.string.nch_to_be_subscribed);
    }

    public final void showSubscribed() {
        mFollow.setSelected(true);
        mFollow.setText(R.string.nch_subscribed);
        mFollow.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        mReporterSubscribe.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        mReporterSubscribe.setText(R.string.nch_subscribed);
    }

}
