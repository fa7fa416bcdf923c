/*
 * Shows one video news item. initData asks the presenter for the detail and for the latest
 * comments, and onNewsLoaded fills the title, source line, first video and HTML body. updateCounts
 * redraws the like, collect and comment counters from the stored news bean, and each action result
 * updates that bean and redraws, or refetches the comments. Every action except going back waits
 * for news to load; like, collect and commenting also need a logged-in user.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.CommonAdapter;
import annotation.LayoutId;
import butterknife.BindView;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.AllCommentListBean;
import cn.com.jalvonia.toutiao.bean.NewsBoxBean;
import cn.com.jalvonia.toutiao.bean.NewsDetailBean1;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.widget.X5WebView;
import cn.com.jalvonia.toutiao.widget.video.CoverStandardVideoPlayer;
import dialog.InputDialog;
import dialog.ShareDialog;
import presenter.NewsDetailPresenter;
import presenter.NewsDetailView;
import recycler.RecyclerHelper;
import session.UserSession;
import time.DateUtils;
import toast.ToastUtil;
import util.StringUtils;
import viewholder.ViewHolder;

/**
 * 视频新闻详情：视频、标题、来源与时间、正文、最新评论；点赞、收藏、写评论（需登录）、分享
 */
@LayoutId(R.layout.act_video_news_details)
public class VideoNewsDetailsActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailView {
    /**
     * Builds the extra that initView reads back under NEWS_ID.
     */
    public static Bundle newBundle(String id) {
        Bundle args = new Bundle();
        args.putString("NEWS_ID", id);
        return args;
    }

    @BindView(R.id.container)
    public LinearLayout mContainer;
    @BindView(R.id.ddgif)
    public ImageView ddgif;
    @BindView(R.id.mProgressbarEmptyLayout)
    public LinearLayout mProgressbarEmptyLayout;
    @BindView(R.id.mProgressbarEmptyTv)
    public TextView mProgressbarEmptyTv;
    @BindView(R.id.act_news_detail_title)
    public TextView act_news_detail_title;
    @BindView(R.id.act_news_detail_time)
    public TextView act_news_detail_time;
    @BindView(R.id.act_news_detail_wv)
    public X5WebView act_news_detail_wv;
    @BindView(R.id.act_news_detail_video)
    public CoverStandardVideoPlayer mVideoPlayer;
    @BindView(R.id.act_news_detail_comment_rv)
    public RecyclerView act_news_detail_comment_rv;
    @BindView(R.id.act_news_detail_collect)
    public ImageView mCollectImg;
    @BindView(R.id.act_news_detail_like)
    public ImageView mLikeImg;
    @BindView(R.id.act_news_detail_like_num)
    public TextView mLikeNum;
    @BindView(R.id.act_comment_detail_num)
    public TextView mCommentNum;

    public String newsId;
    /**
     * Null until onNewsLoaded. onClick ignores every action except back while it is null, and
     * updateCounts and the success callbacks dereference it.
     */
    public NewsDetailBean1 news;
    /**
     * Refilled in place by onCommentsLoaded before the adapter built on it is notified.
     */
    public List<AllCommentListBean> comments = new ArrayList<>();
    public CommonAdapter<AllCommentListBean> commentAdapter;

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    public void initView() {
        newsId = getIntent().getStringExtra("NEWS_ID");
        commentAdapter = new CommonAdapter<AllCommentListBean>(context, comments, R.layout.item_video_comment) {
            @Override
            public void convert(ViewHolder holder, AllCommentListBean item, int position) {
                holder.loadImage(context, item.getHeadimgurl(), R.id.item_comment_head)
                        .setText(R.id.item_comment_nickname, item.getNickname())
                        .setText(R.id.item_comment_content, item.getContent())
                        .setText(R.id.item_comment_time, item.getRoughTime());
            }
        };
        act_news_detail_comment_rv.setLayoutManager(RecyclerHelper.linearLayoutManager(context));
        RecyclerHelper.configure(act_news_detail_comment_rv);
        act_news_detail_comment_rv.setAdapter(commentAdapter);
    }

    @Override
    public void initData() {
        // When checkNotNullOrFinish returns true for the id, nothing is requested.
        if (checkNotNullOrFinish(newsId)) return;
        getPresenter().loadNewsDetail(newsId, new HashMap<>());
        loadComments();
    }

    /**
     * 最新 5 条评论
     */
    public final void loadComments() {
        // Always asks for the first five comments at offset 0, so after posting, replying or
        // deleting, the list is refetched from the top, not appended to.
        Map<String, Object> params = new HashMap<>();
        params.put("id", newsId);
        params.put("loadnum", 0);
        params.put("tpp", 5);
        // The second argument reports whether the detail has already arrived.
        getPresenter().loadComments(params, news != null);
    }

    /**
     * Checks run in order: back always works, and everything else is ignored until news loads.
     * Share needs no login, while like, collect and write-comment send a logged-out user to login
     * first.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_nch_back) {
            finish();
        } else if (news == null) {
            return;
        } else if (id == R.id.act_news_detail_share || id == R.id.title_bar_right_img) {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setNewsDetail(news);
            shareDialog.setShareDialogCallback(() -> getPresenter().share(newsId));
            shareDialog.show();
        } else if (UserSession.isNotLoggedIn()) {
            openActivity(LoginActivity.class);
        } else if (id == R.id.act_news_detail_like) {
            getPresenter().like(newsId);
        } else if (id == R.id.act_news_detail_collect) {
            getPresenter().collect(newsId);
        } else if (id == R.id.act_news_detail_write_comment) {
            // The submitted text is posted as content; onPublishSuccess then raises the count and
            // refetches the comments.
            InputDialog dialog = new InputDialog(context);
            dialog.setDialogTitle("写评论");
            dialog.setOnSubmitListener(content -> {
                HashMap<String, String> params = new HashMap<>();
                params.put("content", content);
                getPresenter().publishComment(newsId, params);
            });
            dialog.show();
        }
    }

    @Override
    public void onNewsLoaded(NewsDetailBean1 bean) {
        news = bean;
        ddgif.setVisibility(View.GONE);
        mProgressbarEmptyLayout.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        act_news_detail_title.setText(bean.getTitle());
        // The dateline is turned into text with three zeros appended, so 1500 becomes "1500000",
        // before formatMillis formats it.
        act_news_detail_time.setText(String.format("来源：%s  发布时间：%s", bean.getFrom(), DateUtils.formatMillis(bean.getDateline() + "000", "yyyy-MM-dd HH:mm")));
        if (bean.getImglist() != null) {
            // 正文里第一个带封面的是视频：src 为视频地址
            for (NewsDetailBean1.ImageBean image : bean.getImglist()) {
                if (StringUtils.isNotEmpty(image.getVideo_img())) {
                    mVideoPlayer.setUp(image.getSrc(), true, bean.getTitle());
                    mVideoPlayer.setThumbImage(context, image.getVideo_img());
                    break;
                }
            }
        }
        // With a null base URL, the body HTML is loaded as given, decoded as UTF-8.
        act_news_detail_wv.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
        updateCounts();
    }

    public final void updateCounts() {
        // Requires news to be set. An iszan or isbox value of 1 shows the selected icon, and any
        // other value shows the plain one.
        mLikeImg.setImageResource(news.getIszan() == 1 ? R.mipmap.icon_like_selected : R.mipmap.icon_like);
        mLikeNum.setText(news.getLikes());
        mCollectImg.setImageResource(news.getIsbox() == 1 ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect);
        mCommentNum.setText(String.format("全部评论（%s）", news.getCommentNumShort()));
    }

    @Override
    public void onNewsError(String error) {
        ToastUtil.show(error);
        ddgif.setVisibility(View.GONE);
        // Unlike onNewsLoaded, this does not show the container; the error text goes into the
        // empty layout.
        mProgressbarEmptyTv.setText(error);
    }

    @Override
    public void onCommentsLoaded(List<AllCommentListBean> data) {
        // Replaces instead of appending, matching loadComments, which always fetches from offset
        // 0.
        comments.clear();
        comments.addAll(data);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void onLikeSuccess(NewsLikeBean like) {
        news.setIszan(like.getIszan());
        news.setLikes(like.getLikes() + "");
        updateCounts();
    }

    @Override
    public void onCollectSuccess(NewsBoxBean box) {
        news.setIsbox(box.getIsbox());
        updateCounts();
        ToastUtil.show(box.getIsbox() == 1 ? "收藏成功" : "已取消收藏");
    }

    @Override
    public void onPublishSuccess() {
        ToastUtil.showSuccess("发布成功");
        // The comment count is raised locally, so the header updates without refetching the
        // detail.
        news.addOneComment();
        updateCounts();
        loadComments();
    }

    @Override
    public void onReplySuccess() {
        loadComments();
    }

    @Override
    public void onDeleteSuccess() {
        loadComments();
    }

    @Override
    public void onShareSuccess() {
        // Only the bean's share count changes; nothing on screen is redrawn.
        news.addShare();
    }

    @Override
    public void onReportSuccess() {
        ToastUtil.showSuccess("举报成功");
    }

    @Override
    public void onScoreAdded(int type, int score) {
        ToastUtil.show("积分增加" + score);
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void onPause() {
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases every player so the video stops with the screen.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
