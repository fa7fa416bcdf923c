/*
 * Home page that shows news columns as tabs, each backed by a child fragment chosen by column id
 * and tags. initData first builds the tabs from the fixed and user columns cached in SharedPrefs,
 * then asks the presenter to load columns. onColumnsLoaded merges the result, rebuilds the tabs
 * only when the list changed, and saves it back. While the page is visible, a Handler asks the
 * presenter to refresh every 10 seconds. onLiveUpdate then swaps the logo between an animation and
 * a static image and decides what a logo tap opens. A ChannelChangeEvent rebuilds the tabs from
 * the prefs.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import presenter.GovernAffairsView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.ColumnBean;
import cn.com.jalvonia.toutiao.bean.LiveBean;
import cn.com.jalvonia.toutiao.ui.broadcast.BroadcastFragment;
import cn.com.jalvonia.toutiao.ui.integral.SignInActivity;
import cn.com.jalvonia.toutiao.ui.main.MainActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import session.UserSession;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import annotation.Presenter;
import annotation.LayoutId;

import org.greenrobot.eventbus.ThreadMode;

import event.ChannelChangeEvent;

import pager.CirclePagerAdapter;

import base.BaseFragment;

import image.ImageLoader;

import utils.SharedPrefs;

import presenter.GovernAffairsPresenter;

@Presenter
@LayoutId(R.layout.frg_govern_affairs)
public class GovernAffairsFragment extends BaseFragment<GovernAffairsPresenter> implements GovernAffairsView {
    @BindView(R.id.logo)
    LottieAnimationView mLogoLottie;
    @BindView(R.id.task)
    TextView mTask;
    @BindView(R.id.sling_tab_column)
    SlidingTabLayout mSlingTabColumn;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    private CirclePagerAdapter pagerAdapter;
    private String[] tabName;
    /**
     * Holds the unfiltered list the tabs were last built from; onColumnsLoaded compares against it
     * to skip needless rebuilds.
     */
    private List<ColumnBean> displayColumns;
    private List<Fragment> fragments;
    private List<ColumnBean> fixedColumns;
    private List<ColumnBean> myColumns;


    private Handler mHandler;
    /**
     * A non-null value makes a logo tap open this URL; updateLogoAndTask sets it.
     */
    private String mJumpUrl;


    @Override
    public void initView() {

    }

    public void initTab(List<ColumnBean> displayColumns) {
        tabName = new String[displayColumns.size() + 1];
        fragments = new ArrayList<>(tabName.length);
        for (int i = 0; i < displayColumns.size(); i++) {
            ColumnBean colBean = displayColumns.get(i);
            String id = colBean.getId();
            tabName[i] = colBean.getName();
            // Ids "61" and "62" get dedicated fragments. Any other column gets a
            // CustomNewsListFragment when it has tags and a plain NewsListFragment otherwise, with
            // i as its position.
            if ("61".equals(id)) {
                fragments.add(BroadcastFragment.newInstance(id));
            } else if ("62".equals(id)) {
                fragments.add(DistrictDynamicsFragment.newInstance(id));
            } else {
                // The cast needs getTags to return an ArrayList or null; any other List type
                // throws ClassCastException.
                ArrayList<String> tags = (ArrayList<String>) colBean.getTags();
                if (tags != null && tags.size() != 0) {
                    fragments.add(CustomNewsListFragment.newInstance(id, i, tags));
                } else {
                    fragments.add(NewsListFragment.newInstance(id, i, null));
                }
            }
        }

        pagerAdapter = new CirclePagerAdapter(getChildFragmentManager(), tabName, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so all column pages stay alive in memory.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mSlingTabColumn.setViewPager(mViewPager);
        // The strip starts on the second tab (index 1), not the first.
        mSlingTabColumn.setCurrentTab(1);
    }

    /**
     * Only columns where isVisibleColumn is true get tabs; the caller's list, kept in
     * displayColumns, still includes hidden ones.
     */
    public void initVisibleTab(List<ColumnBean> displayColumns) {
        List<ColumnBean> temp = new ArrayList<>();
        for (ColumnBean columnBean : displayColumns) {
            if (columnBean.isVisibleColumn()) {
                temp.add(columnBean);
            }
        }
        initTab(temp);
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    private void refreshPresenter() {
        getPresenter().refresh();
    }

    /**
     * Fixed columns come first, then the user's own columns (the municipal ones when the user has
     * none). A column that is neither is only saved in the full "columns" list.
     */
    @Override
    public void onColumnsLoaded(List<ColumnBean> columns) {
        // Example: the server sends [A fixed, B municipal, C plain] and the saved myColumns is [C,
        // D]. retainAll keeps C and drops D, so the tabs are [A, C]. If myColumns had been [D], it
        // would end empty, B would be added, and the tabs would be [A, B].
        List<ColumnBean> fixedTabs = new ArrayList<>();
        List<ColumnBean> indexTabs = new ArrayList<>();
        List<ColumnBean> municipalTabs = new ArrayList<>();
        for (ColumnBean columnBean : columns) {
            if (columnBean.isFixed()) {
                fixedTabs.add(columnBean);
            } else if (columnBean.isMunicipal()) {
                municipalTabs.add(columnBean);
            }
        }
        indexTabs.addAll(fixedTabs);
        // The user's own columns stay (those the server still has); the municipal ones are only
        // the default for a user with none.
        myColumns.retainAll(columns);
        if (myColumns.isEmpty()) myColumns.addAll(municipalTabs);
        indexTabs.addAll(myColumns);
        // List.equals compares element by element in order, so reordering alone also triggers a
        // rebuild; the new list then becomes displayColumns.
        if (!(indexTabs.equals(displayColumns))) {
            this.initVisibleTab(displayColumns = indexTabs);
        }
        saveColumns(columns, fixedTabs, myColumns);
    }


    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        // onResume starts polling only while userVisible is true, so clearing it here keeps a
        // later resume from polling a hidden page.
        userVisible = false;
    }

    @Override
    public void onPageEnter() {
        // The catch covers calls made before initTab has created fragments, an out-of-range index,
        // and a child that is not a BaseFragment.
        try {
            int currentItem = mViewPager.getCurrentItem();
            ((BaseFragment) fragments.get(currentItem)).onPageEnter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("xxx", GovernAffairsFragment.class.getSimpleName() + "=inPageToSHWAnalytics");
    }

    @Override
    public void onPageLeave() {
        try {
            int currentItem = mViewPager.getCurrentItem();
            ((BaseFragment) fragments.get(currentItem)).onPageLeave();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("xxx", GovernAffairsFragment.class.getSimpleName() + "=leavePageToSHWAnalytics");
    }

    @Override
    public void initData() {
        // Missing prefs yield null, so both lists fall back to empty lists and later addAll and
        // retainAll calls cannot hit null.
        myColumns = SharedPrefs.getList(context, "my_columns", ColumnBean.class);
        fixedColumns = SharedPrefs.getList(context, "fixed_columns", ColumnBean.class);
        if (myColumns == null) myColumns = new ArrayList<>();
        if (fixedColumns == null) fixedColumns = new ArrayList<>();

        displayColumns = new ArrayList<>();
        displayColumns.addAll(fixedColumns);
        displayColumns.addAll(myColumns);

        // Cached tabs are shown at once when any exist; the presenter's load then goes through
        // onColumnsLoaded, which may replace them.
        if (displayColumns != null && displayColumns.size() != 0)
            initVisibleTab(displayColumns);
        getPresenter().loadData();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelEditEvent(ChannelChangeEvent event) {
        // Runs on the main thread because it rebuilds the pager and tabs from the lists saved
        // under "fixed_columns" and "my_columns".
        displayColumns = new ArrayList<>();
        fixedColumns = SharedPrefs.getList(context, "fixed_columns", ColumnBean.class);
        myColumns = SharedPrefs.getList(context, "my_columns", ColumnBean.class);
        if (fixedColumns == null) fixedColumns = new ArrayList<>();
        displayColumns.addAll(fixedColumns);
        displayColumns.addAll(myColumns);
        if (displayColumns != null && displayColumns.size() != 0)
            initVisibleTab(displayColumns);
    }

    @OnClick
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.search:
                openActivity(SearchActivity.class);
                break;
            case R.id.columns:
                openActivity(ChannelManageActivity.class);
                break;
            case R.id.read_news:
                bundle = new Bundle();
                // Both this case and the television one open the web detail page with a fixed page
                // URL and the article id stored under "temp_article_id" (empty when unset).
                bundle.putString("share_url", "https://m.newsportal.example/h5/10015.html");
                bundle.putString("news_id", (String) SharedPrefs.get("temp_article_id", ""));
                Intent readNews = new Intent(context, WebNewsDetailActivity.class);
                readNews.putExtras(bundle);
                context.startActivity(readNews);
                break;
            case R.id.television:
                bundle = new Bundle();
                bundle.putString("share_url", "https://m.newsportal.example/h5/10013.html");
                bundle.putString("news_id", (String) SharedPrefs.get("temp_article_id", ""));
                Intent television = new Intent(context, WebNewsDetailActivity.class);
                television.putExtras(bundle);
                context.startActivity(television);
                break;
            case R.id.logo:
                // A tap opens the jump URL when one is set. Otherwise, while the task label is
                // shown, it opens login or sign-in depending on the session. In any other state
                // the tap does nothing.
                if (!TextUtils.isEmpty(mJumpUrl)) {
                    WebNewsDetailActivity.start(context, null, mJumpUrl, null, null);
                } else if (mTask.getVisibility() != View.GONE) {
                    if (!UserSession.isLogin() || UserSession.getUserInfo() == null) {
                        openActivity(LoginActivity.class);
                    } else {
                        openActivity(SignInActivity.class);
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null mHandler marks a running poll, so a second onResume does not start another.
        // The runnable runs at once and then reposts itself every 10000 ms.
        if (userVisible && mHandler == null) {
            mHandler = new Handler();
            // Polls the live status every 10 seconds while the page is shown
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshPresenter();
                    mHandler.postDelayed(this, 10000);
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mLogoLottie.cancelAnimation();
        // Removing every callback stops the poll, and nulling the handler lets the next visible
        // onResume start it again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public GovernAffairsPresenter createPresenter() {
        return new GovernAffairsPresenter(this);
    }

    @Override
    public void onLiveUpdate(LiveBean result) {
        // The red dot is set only when the host is MainActivity; under any other activity it is
        // skipped.
        updateLogoAndTask(result.getUrl(), result.showTask());
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setRedDotVisible(result.hasNews());
        }
    }

    /**
     * There are three states. A non-empty url plays the animation, hides the task label and makes
     * a logo tap open url. With no url and showTask true, it plays the animation and shows the
     * task. Otherwise it shows the static logo and a tap does nothing.
     */
    private void updateLogoAndTask(String url, boolean showTask) {
        if (!TextUtils.isEmpty(url)) {
            mLogoLottie.setImageAssetsFolder("lottie/images");
            mLogoLottie.setAnimation("lottie/data.json");
            mLogoLottie.playAnimation();
            mTask.setVisibility(View.GONE);
            mJumpUrl = url;
        } else if (showTask) {
            mLogoLottie.setImageAssetsFolder("lottie/images");
            mLogoLottie.setAnimation("lottie/data.json");
            mLogoLottie.playAnimation();
            mTask.setVisibility(View.VISIBLE);
            mJumpUrl = null;
        } else {
            ImageLoader.loadImage(context, R.mipmap.topbar_app_logo, mLogoLottie);
            mTask.setVisibility(View.GONE);
            mJumpUrl = null;
        }
    }

    /**
     * These three keys are the ones initData and onChannelEditEvent read back; "columns" keeps the
     * full server list.
     */
    private void saveColumns(List<ColumnBean> columns, List<ColumnBean> fixedColumns, List<ColumnBean> myColumns) {
        SharedPrefs.putList(context, "columns", columns);
        SharedPrefs.putList(context, "fixed_columns", fixedColumns);
        SharedPrefs.putList(context, "my_columns", myColumns);
    }

    /**
     * pos is a pager index into the visible tabs, not a column id.
     */
    public void selectTab(int pos) {
        mViewPager.setCurrentItem(pos);
    }
}
