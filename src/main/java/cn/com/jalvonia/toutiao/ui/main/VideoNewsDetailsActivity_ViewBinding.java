/*
 * Connects a video news detail screen to its layout: the constructor looks up each view by id in
 * the given root, stores it in a field of the target activity, and attaches click handlers. All
 * six click handlers pass the tapped view to the activity's single onClick method. The binding
 * keeps the target and each clickable view so that unbind can later null the activity's view
 * fields and remove every listener. A binding is meant to be unbound once; a second unbind call
 * throws.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.X5WebView;
import cn.com.jalvonia.toutiao.widget.video.CoverStandardVideoPlayer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 视频新闻详情 ViewBinding
 */
public class VideoNewsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which sets it to null; unbind uses that null
     * to detect a repeated call.
     */
    public VideoNewsDetailsActivity target;

    /**
     * These six views are kept only so unbind can detach their click listeners; nothing else reads
     * them.
     */
    public View writeCommentView;
    public View shareView;
    public View collectView;
    public View likeView;
    public View titleBarRightView;
    public View backView;

    /**
     * Lookups run in source order against the source view tree. If a required id is missing or has
     * the wrong type, the butterknife helper throws, and fields assigned before that point stay
     * set on the activity.
     */
    public VideoNewsDetailsActivity_ViewBinding(final VideoNewsDetailsActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.ddgif = Utils.findRequiredViewAsType(source, R.id.ddgif, "field 'ddgif'", ImageView.class);

        target.mProgressbarEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", LinearLayout.class);
        target.mProgressbarEmptyTv = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyTv, "field 'mProgressbarEmptyTv'", TextView.class);
        target.act_news_detail_title = Utils.findRequiredViewAsType(source, R.id.act_news_detail_title, "field 'act_news_detail_title'", TextView.class);
        target.act_news_detail_time = Utils.findRequiredViewAsType(source, R.id.act_news_detail_time, "field 'act_news_detail_time'", TextView.class);
        target.act_news_detail_wv = Utils.findRequiredViewAsType(source, R.id.act_news_detail_wv, "field 'act_news_detail_wv'", X5WebView.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.act_news_detail_video, "field 'mVideoPlayer'", CoverStandardVideoPlayer.class);
        target.act_news_detail_comment_rv = Utils.findRequiredViewAsType(source, R.id.act_news_detail_comment_rv, "field 'act_news_detail_comment_rv'", RecyclerView.class);

        // The collect view serves as both a field and a click target, so it is found once as a
        // plain View and then cast. The description string names both uses for the library's error
        // message.
        View collect = Utils.findRequiredView(source, R.id.act_news_detail_collect, "field 'mCollectImg' and method 'onClick'");
        target.mCollectImg = Utils.castView(collect, R.id.act_news_detail_collect, "field 'mCollectImg'", ImageView.class);
        collectView = collect;
        // Each debouncing listener ignores rapid repeat taps before handing the view to
        // target.onClick. That method must tell the sources apart by the view's id.
        collect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View like = Utils.findRequiredView(source, R.id.act_news_detail_like, "field 'mLikeImg' and method 'onClick'");
        target.mLikeImg = Utils.castView(like, R.id.act_news_detail_like, "field 'mLikeImg'", ImageView.class);
        likeView = like;
        like.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.act_news_detail_like_num, "field 'mLikeNum'", TextView.class);
        target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_num, "field 'mCommentNum'", TextView.class);

        // The title bar button, write comment, share and back views only get click handlers; the
        // activity stores no field for them.
        View titleBar = Utils.findRequiredView(source, R.id.title_bar_right_img, "method 'onClick'");
        titleBarRightView = titleBar;
        titleBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View write = Utils.findRequiredView(source, R.id.act_news_detail_write_comment, "method 'onClick'");
        writeCommentView = write;
        write.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View share = Utils.findRequiredView(source, R.id.act_news_detail_share, "method 'onClick'");
        shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View back = Utils.findRequiredView(source, R.id.title_bar_nch_back, "method 'onClick'");
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second call hit the null
        // check and throw "Bindings already cleared." instead of repeating the cleanup.
        VideoNewsDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing all 13 view fields stops the activity from holding on to its views after
        // unbinding.
        target.mContainer = null;
        target.ddgif = null;
        target.mProgressbarEmptyLayout = null;
        target.mProgressbarEmptyTv = null;
        target.act_news_detail_title = null;
        target.act_news_detail_time = null;
        target.act_news_detail_wv = null;
        target.mVideoPlayer = null;
        target.act_news_detail_comment_rv = null;
        target.mCollectImg = null;
        target.mLikeImg = null;
        target.mLikeNum = null;
        target.mCommentNum = null;

        // Each anonymous listener captures the activity, so it is removed from its view before the
        // reference is dropped. This keeps the views from keeping the activity reachable through
        // their click handlers.
        collectView.setOnClickListener(null);
        collectView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        titleBarRightView.setOnClickListener(null);
        titleBarRightView = null;
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
