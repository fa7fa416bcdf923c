/*
 * Shows one account's home page: a header with logo, name, description and a follow button, plus
 * three tabs that list that account's content by style. The account id arrives in the launch
 * extras built by createArguments. initView reads the id before it creates the tabs, and initData
 * asks the MainPresenter for the header, which comes back in onHomeLoaded. Follow taps go through
 * the presenter to onSubscribed, which broadcasts a SubscribeEvent. AppBarLayout offset changes
 * are turned into an expanded flag for each child tab that implements ScrollAware.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import mvp.MainPresenter;
import mvp.MainView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.Presenter;
import annotation.LayoutId;

import org.greenrobot.eventbus.ThreadMode;

import image.ImageLoader;

import event.LoginSuccessEvent;
import event.SubscribeEvent;

import util.StringUtils;

/**
 * 洪观号主页
 */
@Presenter
@LayoutId(R.layout.act_n_c_h_main)
public class NCHMainActivity extends BaseActivity<MainPresenter> implements MainView, AppBarLayout.OnOffsetChangedListener,
        ToolbarLayout.OnChangeListener {

    @BindView(R.id.logo)
    public CircleImageView mLogo;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.hint)
    public TextView mHint;
    @BindView(R.id.follow)
    public TextView mFollow;
    @BindView(R.id.frg_mine_head_bg)
    public ImageView frg_mine_head_bg;//头部背景
    @BindView(R.id.act_personal_homepage_appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.act_personal_homepage_toolbar_layout)
    public ToolbarLayout mToolbarLayout;
    @BindView(R.id.act_personal_homepage_vp)
    public ViewPager mViewPager;
    @BindView(R.id.act_personal_homepage_tab)
    public SlidingTabLayout mTabLayout;

    /**
     * 洪观号UID标识
     */
    public String uid;
    /**
     * 子Fragment
     */
    public List<Fragment> fragments;
    /**
     * 得到AppBarLayout滚动范围
     */
    public int scrollRange = -1;

    //参数
    public static Bundle createArguments(String uid) {
        // Builds the extras that initView expects; the key must match the one read there.
        Bundle args = new Bundle();
        args.putString("DATA_UID", uid);
        return args;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initView() {
        super.initTitleBar("洪观号");
        Bundle bundle = super.getIntent().getExtras();
        // When the extras check returns true, setup stops here: uid stays null and neither the
        // listeners nor the tabs are set up.
        if (checkNotNullOrFinish(bundle)) {
            return;
        }
        uid = bundle.getString("DATA_UID");
        // Starts the title bar in its collapsed look (hidden title, white back icon, light status
        // bar) before the toolbar reports any state.
        onCollapsed();
        mAppBarLayout.addOnOffsetChangedListener(this);
        mToolbarLayout.setOnChangeListener(this);
        // Must come after uid is assigned, because each tab is created with uid.
        initViewPager();
    }

    @Override
    public void initData() {
        // Without a uid, no request is made.
        if (StringUtils.isNotEmpty(uid)) {

            HashMap<String, Object> params = new HashMap<>();
            params.put("tpp",0);
            if (isFirstPage()) {
                params.put("loadnum", 1);
            } else {
                params.put("loadnum", 0);
            }

            params.put("id", uid);
            params.put("style", "all");
            getPresenter().loadHomePage(params);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginSuccessEvent event) {
        // Only sets a flag. The event can arrive while another screen is in front, so the refresh
        // is put off until onResume.
        loginPending = true;
    }

    public boolean loginPending;

    @Override
    public void onResume() {
        super.onResume();
        if (loginPending) {
            // Refreshes once per login event, then clears the flag.
            onRefresh();
            loginPending = false;
        }
    }

    @Override
    public void onHomeLoaded(NCHMainBean nchBean) {

        // The follow button becomes visible only after the header data has loaded.
        mFollow.setVisibility(View.VISIBLE);
        ImageLoader.load(context, nchBean.getLogo(), mLogo, null);
        mTitle.setText(nchBean.getName());

        int subscribe = nchBean.getSubscribe();//关注状态：0未关注
        // Only 0 means not followed; any other value shows the followed style.
        if (subscribe == 0) {
            setUnfollowedStyle();
        } else {
            setFollowedStyle();
        }

        // An empty description leaves the hint view untouched.
        if (!TextUtils.isEmpty(nchBean.getDesc())) {
            mHint.setText(nchBean.getDesc());
            mHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubscribed(SubscribeBean bean) {

        if (bean.getSubscribe() == 0) {
            setUnfollowedStyle();
            Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
        } else {
            setFollowedStyle();
            Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
        }

        // NchListFragment listens for this event and refreshes its list, so the follow states
        // there catch up with this change.
        EventBusUtil.post(new SubscribeEvent());
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        showToast(errorMsg);
    }

    @OnClick(R.id.follow)
    public void onClick(View view) {
        if (view.getId() == R.id.follow) {
            // Logged-out users are sent to login instead. The LoginSuccessEvent later sets
            // loginPending, so the page reloads when the user returns.
            if (UserSession.isNotLoggedIn()) {
                openActivity(LoginActivity.class);
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", uid);
            params.put("type", 1);
            getPresenter().subscribe(params);
        }
    }

    public final void initViewPager() {
        // Titles pair with the fragments by index: all, article (default) and video.
        String[] titles = {"全部", "文章", "视频"};
        fragments = new ArrayList<>(3);
        fragments.add(NchNewsListFragment.newInstance(uid, "all"));
        fragments.add(NchNewsListFragment.newInstance(uid, "default"));
        fragments.add(NchNewsListFragment.newInstance(uid, "video"));

        CirclePagerAdapter adapter = new CirclePagerAdapter(super.getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange <= 0) {
            // The range is read until a callback has one (a bar that cannot scroll reports 0).
            // Later changes to the bar's range are not picked up.
            scrollRange = appBarLayout.getTotalScrollRange();
        }

        // This is integer division, so the result stays 0 until the bar is fully collapsed. With a
        // range of 300, offset -150 gives 0 (true) and -300 gives 1 (false); a range of 0 gives true.
        boolean notCollapsed = scrollRange == 0 || Math.abs(verticalOffset) / scrollRange == 0;
        dispatchScrollState(notCollapsed);
    }

    //滚动到顶置
    @Override
    public void onExpanded() {
        // Reached through the ToolbarLayout listener registered in initView. It shows the title
        // and switches to the black back icon and dark status bar mode.
        titleBarTitle.setAlpha(1.0f);
        titleBarBack.setImageResource(R.mipmap.back_black);
        super.setStatusBarDarkMode();
    }

    //滚动到底置
    @Override
    public void onCollapsed() {
        titleBarTitle.setAlpha(0.0f);
        titleBarBack.setImageResource(R.mipmap.back_white);
        super.setStatusBarLightMode();
    }

    /**
     * Tabs that do not implement ScrollAware are skipped.
     */
    public final void dispatchScrollState(boolean canDrag) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ScrollAware) {
                ((ScrollAware) fragment).setParentExpanded(canDrag);
            }
        }
    }

    public final void setFollowedStyle() {//已关注
        // A selected state of true marks the account as followed; setUnfollowedStyle reverses it
        // and adds the subscribe icon on the left.
        mFollow.setSelected(true);
        mFollow.setText(R.string.nch_subscribed);
        mFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public final void setUnfollowedStyle() {//未关注
        mFollow.setSelected(false);
        mFollow.setText(R.string.nch_to_be_subscribed);
        mFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe, 0, 0, 0);
    }
}
