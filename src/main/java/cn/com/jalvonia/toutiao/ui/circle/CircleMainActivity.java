/*
 * Shows an author's circle home page: a collapsing header with profile counts and follow buttons,
 * above three tabbed CircleListFragment lists for that author. initView reads the author id from
 * the extras made by bundleForAuthor and builds the tabs. initData asks the presenter for the
 * profile, which comes back in onUserInfo. Either follow button sends a toggle request, and the
 * reply in onSubscribeResult sets both buttons through showSubscribed or showUnsubscribed. App-bar
 * offset changes tell each ScrollAware tab whether the header is still partly open, and the
 * ToolbarLayout listener switches the status bar and toolbar through onCollapsed and onExpanded.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.widget.ToolbarLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.CircleImageView;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.LayoutId;

import presenter.CircleMainPresenter;
import presenter.CircleMainView;

import session.UserSession;
import pager.CirclePagerAdapter;
import base.ScrollAware;
import toast.ToastUtil;
import image.ImageLoader;
import util.StringUtils;

/**
 * description: 圈子 - 主页
 */
@LayoutId(R.layout.act_circle_main)
public class CircleMainActivity extends BaseActivity<CircleMainPresenter> implements CircleMainView,
        AppBarLayout.OnOffsetChangedListener, ToolbarLayout.OnChangeListener {

    @BindView(R.id.logo)
    public CircleImageView mLogo;
    @BindView(R.id.avatar)
    public CircleImageView mAvatar;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.reporter_name)
    public TextView mAuthorName;
    @BindView(R.id.follower)
    public TextView mFollower;//粉丝数
    @BindView(R.id.followee)
    public TextView mFollowee;
    @BindView(R.id.collect)
    public TextView mCollect;
    @BindView(R.id.read)
    public TextView mRead;
    @BindView(R.id.follow)
    public TextView mFollow;
    @BindView(R.id.edit)
    public TextView mEdit;
    @BindView(R.id.author_edit)
    public TextView mAuthorEdit;
    @BindView(R.id.author_subscribe)
    public TextView mAuthorSubscribe;
    @BindView(R.id.frg_mine_head_bg)
    public ImageView frg_mine_head_bg;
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

    /**
     * -1 means not yet measured. The first offset callback with a range fills it in, and it is never
     * measured again; a bar that cannot scroll reports 0.
     */
    public int scrollRange = -1;
    /**
     * The three tabs in page order, created in initViewPager and walked by propagateScrollState,
     * so offset callbacks assume initViewPager has run.
     */
    public List<Fragment> fragments;

    public String authorId;

    @Override
    public CircleMainPresenter createPresenter() {
        return new CircleMainPresenter(this);
    }

    @Override
    public void initView() {
        super.initTitleBar("南昌号");
        Bundle bundle = super.getIntent().getExtras();
        // Returns early when the base-class check reports the extras as missing; the remaining
        // setup below then does not run.
        if (super.checkNotNullOrFinish(bundle)) return;
        authorId = bundle.getString("AUTHOR_ID");
        // Starts in the collapsed look, with a light status bar and the toolbar hidden, before any
        // offset callback arrives.
        onCollapsed();
        mAppBarLayout.addOnOffsetChangedListener(this);
        mToolbarLayout.setOnChangeListener(this);
        initViewPager();
    }

    public final void initViewPager() {
        String[] mTitles = {"全部", "图文", "视频"};
        fragments = new ArrayList<>(3);
        boolean showDelete = false;
        // Delete buttons appear only for a logged-in user viewing their own page; a missing
        // authorId keeps them off.
        if (UserSession.isLogin() && !TextUtils.isEmpty(authorId)) {
            showDelete = authorId.equals(UserSession.getUserId());
        }
        // The titles pair by position with these fragments: no type filter, type "1" and type "2".
        // None of them is followee-only or shows the follow button.
        fragments.add(CircleListFragment.newInstance(authorId, null, false, showDelete, false));
        fragments.add(CircleListFragment.newInstance(authorId, String.valueOf(1), false, showDelete, false));
        fragments.add(CircleListFragment.newInstance(authorId, String.valueOf(2), false, showDelete, false));
        CirclePagerAdapter adapter = new CirclePagerAdapter(super.getSupportFragmentManager(), mTitles, fragments);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void initData() {
        // Without an author id no profile is requested, so the header keeps the values from its
        // layout.
        if (StringUtils.isNotEmpty(authorId)) {
            HashMap<String, Object> map = new HashMap<>();
            // This profile request uses its own fixed paging values: tpp 0, and loadnum 1 on the
            // first page or 0 otherwise.
            map.put("tpp", 0);
            if (isFirstPage()) {
                map.put("loadnum", 1);
            } else {
                map.put("loadnum", 0);
            }
            map.put("author_id", authorId);
            getPresenter().getUserInfo(map);
        }
    }

    @Override
    public void onCollapsed() {
        super.setStatusBarLightMode();
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onExpanded() {
        super.setStatusBarDarkMode();
        mToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The integer division stays 0 until the bar is fully collapsed. For example, with a range
        // of 300, an offset of -150 gives 0 (true) and -300 gives 1 (false). A range of 0 gives true.
        if (scrollRange <= 0) {
            // The range is measured again while the stored value is 0 or less, so a bar that
            // reports 0 is asked again on the next callback.
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        //未完全折叠时为true
        boolean notCollapsed = scrollRange == 0 || Math.abs(verticalOffset) / scrollRange == 0;
        propagateScrollState(notCollapsed);
    }

    public final void propagateScrollState(boolean isScrollEnabled) {
        // Only fragments that implement ScrollAware are told; any other fragment in the list is
        // skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ScrollAware) {
                ((ScrollAware) fragment).setParentExpanded(isScrollEnabled);
            }
        }
    }

    @OnClick({R.id.author_title_bar_back, R.id.author_subscribe, R.id.follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.author_title_bar_back:
                finish();
                break;
            case R.id.author_subscribe:
            // Both follow buttons send the same request with the author id; the reply gives the
            // new state, so one tap either follows or unfollows.
            case R.id.follow:
                if (UserSession.isNotLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", authorId);
                    getPresenter().subscribe(map);
                }
                break;
        }
    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        // The same head image fills both the logo and the avatar, and the nickname fills both name
        // views.
        ImageLoader.load(context, userInfoBean.getHeadimgurl(), mLogo, null);
        ImageLoader.load(context, userInfoBean.getHeadimgurl(), mAvatar, null);
        mName.setText(userInfoBean.getNickname());
        mAuthorName.setText(userInfoBean.getNickname());
        mFollower.setText(String.valueOf(userInfoBean.getFollower_count()));
        mFollowee.setText(String.valueOf(userInfoBean.getFollowing_count()));
        mCollect.setText(String.valueOf(userInfoBean.getLike_count()));
        mRead.setText(String.valueOf(userInfoBean.getPv_count()));
        // Your own page shows the edit buttons, and another author's page shows the follow buttons
        // set to the current state. Visibility is only ever set to VISIBLE here, so a repeat call
        // hides nothing.
        if (userInfoBean.isSelf()) {
            mEdit.setVisibility(View.VISIBLE);
            mAuthorEdit.setVisibility(View.VISIBLE);
        } else {
            mFollow.setVisibility(View.VISIBLE);
            mAuthorSubscribe.setVisibility(View.VISIBLE);
            if (userInfoBean.isFollower()) {
                showSubscribed();
            } else {
                showUnsubscribed();
            }
        }
    }

    @Override
    public void onSubscribeResult(SubscribeBean subscribeBean) {
        // A subscribe value of 0 means the author is now unfollowed; any other value counts as
        // followed.
        if (subscribeBean.getSubscribe() == 0) {
            showUnsubscribed();
            ToastUtil.show("取消关注成功");
        } else {
            showSubscribed();
            ToastUtil.show("关注成功");
        }
    }

    public final void showSubscribed() {
        // Both buttons are kept in step. Only mFollow carries the selected state, and the icons
        // are removed from both.
        mFollow.setSelected(true);
        mFollow.setText(R.string.nch_subscribed);
        mFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mAuthorSubscribe.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mAuthorSubscribe.setText(R.string.nch_subscribed);
    }

    public final void showUnsubscribed() {
        // Puts the follow icons back, with a different one on each button.
        mFollow.setSelected(false);
        mFollow.setText(R.string.nch_to_be_subscribed);
        mFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe, 0, 0, 0);
        mAuthorSubscribe.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe_red, 0, 0, 0);
        mAuthorSubscribe.setText(R.string.nch_to_be_subscribed);
    }

    @Override
    public void onError(String message) {
        showMessageToast(message);
    }

    /**
     * 圈子主页bundle
     */
    public static Bundle bundleForAuthor(String id) {
        // The key matches the one read in initView; CircleListFragment uses this bundle to open an
        // author's page.
        Bundle bundle = new Bundle();
        bundle.putString("AUTHOR_ID", id);
        return bundle;
    }
}
