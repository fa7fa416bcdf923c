/*
 * Shows a single tag's page, with a header holding the logo, title, read count and follow button,
 * and a pager with a broadcast-list tab and an article tab. initView takes the tag name from the
 * intent, sets up the title bar, registers the app bar and toolbar listeners, and then builds the
 * pager. bindHeader, updateDateTime and onSubscribeResult fill in the header, the date line and
 * the follow state. The app bar's scroll offset becomes an expanded flag that is pushed to every
 * ScrollAware fragment, and a follow tap passes a login check before reaching the presenter.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import pager.CirclePagerAdapter;

import bus.EventBusUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.widget.ToolbarLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import event.SubscribeEvent;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.LayoutId;

import base.ScrollAware;

import tag.TagAggregationPresenter;
import tag.TagAggregationView;

import toast.ToastUtil;

import session.UserSession;

/**
 * 功能描述: 标签聚合页面
 */
@LayoutId(R.layout.act_tag_aggregation)
public class TagAggregationActivity extends BaseActivity<TagAggregationPresenter> implements TagAggregationView,
        AppBarLayout.OnOffsetChangedListener, ToolbarLayout.OnChangeListener {

    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.hint)
    public TextView mHint;
    @BindView(R.id.follow)
    public TextView mFollow;

    //app bar
    @BindView(R.id.act_personal_homepage_appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.act_personal_homepage_toolbar_layout)
    public ToolbarLayout mToolbarLayout;

    @BindView(R.id.act_personal_homepage_vp)
    public ViewPager mViewPager;
    @BindView(R.id.act_personal_homepage_tab)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.item_datetime)
    public TextView mDateTime;

    /**
     * tagName comes from the intent and is passed to both fragments. tagId is set only by
     * bindHeader and sent as the id of the follow request.
     */
    public String tagName;
    public String tagId;
    /**
     * This list stays null until setupViewPager runs, and setFragmentsExpanded depends on it being
     * built.
     */
    public List<Fragment> fragments;
    /**
     * -1 means the range has not been read yet; the first offset callback stores the app bar's
     * total scroll range, and later callbacks reuse it.
     */
    public int totalScrollRange = -1;

    @Override
    public TagAggregationPresenter createPresenter() {
        return new TagAggregationPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        showMessageToast(msg);
    }

    /**
     * The date line is visible only while tab 0 is current, which matches the rule in the page
     * listener in setupViewPager.
     */
    public void updateDateTime(String datetime) {
        mDateTime.setText(datetime);
        mDateTime.setVisibility(mViewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fragments that do not implement ScrollAware are skipped.
     */
    public final void setFragmentsExpanded(boolean expanded) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ScrollAware) {
                ((ScrollAware) fragment).setParentExpanded(expanded);
            }
        }
    }

    /**
     * Only tagId is stored. The tagName argument is shown as the title, but the field keeps the
     * value from the intent.
     */
    public void bindHeader(String tagId, String tagName, String browseCount, String imageUrl, int followed) {
        this.tagId = tagId;
        //加载logo图像
        ImageLoader.load(context, imageUrl, mLogo, R.mipmap.default_logo);
        //设置文字信息
        mTitle.setText(tagName);
        mHint.setText("阅读：" + browseCount);
        // Only a value of 1 shows the subscribed state; any other value shows the unsubscribed
        // one.
        if (followed == 1) {
            showSubscribed();
        } else {
            showUnsubscribed();
        }
    }

    /*设置 viewPager*/
    public final void setupViewPager() {
        String[] mTitles = {"联播", "文章"};
        // Tab order matters: index 0 is the broadcast list created with "1" and index 1 is the
        // article list created with "2". The date-line logic treats index 0 as the only tab that
        // shows it.
        fragments = new ArrayList<>(2);
        fragments.add(TagBroadcastListFragment.newInstance(tagName, "1"));
        fragments.add(TagNewsListFragment.newInstance(tagName, "2"));

        CirclePagerAdapter circlePagerAdapter = new CirclePagerAdapter(super.getSupportFragmentManager(), mTitles, fragments);
        mViewPager.setAdapter(circlePagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mDateTime.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void showSubscribed() {
        mFollow.setSelected(true);
        mFollow.setText(R.string.nch_subscribed);
        // The subscribed state has no left icon, while showUnsubscribed puts the subscribe icon
        // back on the left.
        mFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public final void showUnsubscribed() {
        mFollow.setSelected(false);
        mFollow.setText(R.string.nch_to_be_subscribed);
        mFollow.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.official_account_icon_subscribe, 0, 0, 0);
    }

    /**
     * Runs from ToolbarLayout's change listener, and once from initView to set the starting look:
     * the title is hidden, the back arrow is white and the status bar is switched to light mode,
     * while onExpanded does the reverse.
     */
    @Override
    public void onCollapsed() {
        titleBarTitle.setAlpha(0.0F);
        titleBarBack.setImageResource(R.mipmap.back_white);
        super.setStatusBarLightMode();
    }

    @Override
    public void onExpanded() {
        titleBarTitle.setAlpha(1.0F);
        titleBarBack.setImageResource(R.mipmap.back_black);
        super.setStatusBarDarkMode();
    }

    @Override
    public void onSubscribeResult(SubscribeBean data) {
        // A subscribe value of 0 means the tag is now unfollowed; any other value is treated as
        // followed.
        if (data.getSubscribe() == 0) {
            showUnsubscribed();
            ToastUtil.show("取消关注成功");
        } else {
            showSubscribed();
            ToastUtil.show("关注成功");
        }
        //通知其他界面
        EventBusUtil.post(new SubscribeEvent());
    }

    @Override
    public void initView() {
        // The tag name has to be read before setupViewPager, which hands it to both fragments.
        tagName = getIntent().getStringExtra("TAG");
        super.initTitleBar(tagName);
        // The collapsed look is applied before any listener is registered, so the screen starts in
        // a known state.
        onCollapsed();
        mAppBarLayout.addOnOffsetChangedListener(this);
        mToolbarLayout.setOnChangeListener(this);
        setupViewPager();
        setStatusBarLightMode();
    }

    @Override
    public void initData() {

    }

    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.follow) {
            // A user who is not logged in is sent to the login screen and no request is made.
            if (UserSession.isNotLoggedIn()) {
                openActivity(LoginActivity.class);
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // The id comes from bindHeader and is null if the header has not been bound yet.
            params.put("id", tagId);
            params.put("type", 2);
            getPresenter().subscribe(params);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // integer division: zero for any offset short of the full scroll range
        boolean expanded = Math.abs(verticalOffset) / totalScrollRange == 0;
        // Example with a range of 300: offsets from 0 to -299 divide to 0 and count as expanded,
        // while -300 gives 1. The fragments therefore see "not expanded" only when the bar is
        // fully scrolled.
        setFragmentsExpanded(expanded);
    }
}
