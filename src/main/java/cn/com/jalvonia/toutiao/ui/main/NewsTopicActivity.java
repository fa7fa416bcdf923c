/*
 * Shows one news topic: a header image sized to the screen, then either a single list or one tab
 * per topic menu entry. initView reads the topic and article ids from the intent, initData asks
 * the presenter for the topic by id, and showTopic builds the pager once the topic arrives. The
 * share dialog can only open after a topic has loaded; when it is dismissed the topic is requested
 * again, which rebuilds the header and pager. Resume and pause report page enter and leave to the
 * application object using the article id.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import presenter.NewsTopicPresenter;
import presenter.NewsTopicView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.app.MyApp;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean;
import cn.com.jalvonia.toutiao.bean.NewsTopicBean;

import com.google.android.material.appbar.AppBarLayout;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import log.LogUtil;

import dialog.ShareDialog;

import pager.CirclePagerAdapter;

import toast.ToastUtil;

import image.ImageLoader;

import util.ScreenUtils;

import annotation.LayoutId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@LayoutId(R.layout.act_news_topic)
public class NewsTopicActivity extends BaseActivity<NewsTopicPresenter> implements NewsTopicView {

    public LayoutInflater inflater;
    public CirclePagerAdapter pagerAdapter;

    public String topicId;
    public String articleId;
    public String [] menuTitles;
    public List<Fragment> fragments;
    /**
     * Null until showTopic accepts a topic; showShareDialog does nothing while it is null.
     */
    public NewsTopicBean topicBean;
    /**
     * Created on the first share and reused, so its content is the topic as it was then.
     */
    public ShareDialog shareDialog;

    @BindView(R.id.title_bar_title)
    public TextView mTitle;

    @BindView(R.id.title_bar_right_img)
    public ImageView title_bar_right_img;

    @BindView(R.id.topic_img)
    public ImageView mTopicImg;

    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    @BindView(R.id.mSlidingTabLayout)
    public SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;

    /**
     * Builds arguments without an article, so ARTICLE_ID is stored as null and the page reports
     * then send a null article id.
     */
    public static Bundle buildArgs(String topicId) {
        return buildArgsWithArticle(topicId, null);
    }

    public static Bundle buildArgsWithArticle(String topicId, String articleId) {
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", topicId);
        bundle.putString("ARTICLE_ID", articleId);
        return bundle;
    }

    /**
     * A tap before the topic has loaded is ignored, not queued.
     */
    public final void showShareDialog() {
        // The share content comes from the loaded topic
        if (topicBean == null) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
            NewsDetailBean newsBean = new NewsDetailBean();
            newsBean.setTitle(topicBean.getTitle());
            newsBean.setContent(topicBean.getContent());
            newsBean.setPic(topicBean.getImgUrl());
            newsBean.setLink(topicBean.getLink());
            shareDialog.setNewsDetail(newsBean);
            shareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
                @Override
                public void onDismiss() {
                    // Half a second after dismissal the topic is requested again through initData;
                    // the Handler belongs to the thread that dismissed the dialog.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData();
                        }
                    }, 500);
                }
            });
            shareDialog.setShareDialogCallback(new ShareDialog.ShareDialogCallback() {
                @Override
                public void onShareComplete() {
                    // The share is reported with the topic id; onShareSuccess is the view callback
                    // that shows the success toast.
                    getPresenter().reportShare(topicId);
                }
            });
        }

        shareDialog.show();
    }

    public final void reportPageEnter() {
        LogUtil.debug("xxx", NewsTopicActivity.class.getSimpleName() + "=inPageToSHWAnalytics====" + articleId);
        MyApp.getInstance().onPageEnter(articleId);
    }

    public final void reportPageLeave() {
        MyApp.getInstance().onPageLeave(articleId);
        LogUtil.debug("xxx", NewsTopicActivity.class.getSimpleName() + "=leavePageToSHWAnalytics====" + articleId);
    }

    @Override
    public NewsTopicPresenter createPresenter() {
        return new NewsTopicPresenter(this);
    }

    @Override
    public void initView() {
        // The topic and article ids are read here, so initData must run after initView or the
        // request carries a null zid.
        inflater = LayoutInflater.from(this);

        topicId = getIntent().getStringExtra("TOPIC_ID");
        articleId = getIntent().getStringExtra("ARTICLE_ID");
        mTitle.setText("专题");
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.title_bar_more);
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        // The presenter receives the topic id under the key zid.
        params.put("zid", topicId);
        getPresenter().getTopic(params);
    }

    @OnClick({R.id.title_bar_back, R.id.title_bar_right_img})
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.title_bar_back) {  // 点击返回
            finish();
        } else if (id == R.id.title_bar_right_img) {
            showShareDialog();
        }
    }

    @Override
    public void showTopic(NewsTopicBean bean) {
        // A topic with no title is treated like no topic: nothing is stored or shown.
        if (bean == null || TextUtils.isEmpty(bean.getTitle())) return;

        topicBean = bean;

        int width = ScreenUtils.getScreenWidth();
        // Height is width times nine sixteenths with integer division, so a 1080 pixel wide screen
        // gives 1080 * 9 / 16 = 607.
        mTopicImg.setLayoutParams(new LinearLayout.LayoutParams(width, width * 9 / 16));
        ImageLoader.loadImage(this, bean.getHeaderpic(), mTopicImg);

        // A null or empty menu gives one untitled list; otherwise one tab is built per menu entry.
        if (bean.getMenu() == null || bean.getMenu().size() == 0) {
            setupSingleTopicList();
        } else {
            setupTabs(bean.getMenu());
        }
        title_bar_right_img.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(String msg) {
    }

    /**
     * Builds a single topic list fragment with no tab name and index 0, and hides the tab strip
     * since there is nothing to switch between.
     */
    public final void setupSingleTopicList() {
        this.fragments = new ArrayList<>();
        fragments.add(TopicNewsListFragment.newInstance(topicId, null, 0, true));
        // Passes whatever menuTitles currently holds; only setupTabs assigns it.
        pagerAdapter = new CirclePagerAdapter(getSupportFragmentManager(), menuTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mSlidingTabLayout.setVisibility(View.GONE);
    }

    /**
     * Each menu entry gives one title and one fragment at the same index, so titles and fragments
     * stay aligned for the adapter.
     */
    public final void setupTabs(List<NewsTopicBean.TopicMenuBean> tabList) {
        menuTitles = new String[tabList.size()];
        fragments = new ArrayList<>(menuTitles.length);
        for (int i = 0; i < tabList.size(); i++) {
            NewsTopicBean.TopicMenuBean tab = tabList.get(i);
            String tabTitle = tab.getName();
            menuTitles[i] = tab.getName();
            // The tab name is passed to the fragment as well, so the list for each tab is chosen
            // by that name and its position.
            fragments.add(TopicNewsListFragment.newInstance(topicId, tabTitle, i, true));
        }

        pagerAdapter = new CirclePagerAdapter(getSupportFragmentManager(), menuTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count, so with three tabs all three fragments are
        // kept alive rather than recreated when swiped away.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Attached after the adapter is set, since the tab strip takes its tabs from the pager's
        // adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCurrentTab(0);
        mSlidingTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShareSuccess() {
        ToastUtil.show("分享成功");
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPageLeave();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageEnter();
    }
}
