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

import q2.c_2;

/**
 * 视频新闻详情 ViewBinding
 */
public class VideoNewsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are live.
     */
    public VideoNewsDetailsActivity target;

    /**
     * These references are kept only so unbind() can detach the click listeners. The activity gets
     * no field for most of these views.
     */
    public View writeCommentView;
    public View shareView;
    public View collectView;
    public View likeView;
    public View titleBarRightView;
    public View backView;

    public VideoNewsDetailsActivity_ViewBinding(final VideoNewsDetailsActivity target, View source) {
        this.target = target;

        target.mContainer = c_2.c(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        target.ddgif = c_2.c(source, R.id.ddgif, "field 'ddgif'", ImageView.class);

        target.mProgressbarEmptyLayout = c_2.c(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", LinearLayout.class);
        target.mProgressbarEmptyTv = c_2.c(source, R.id.mProgressbarEmptyTv, "field 'mProgressbarEmptyTv'", TextView.class);
        target.act_news_detail_title = c_2.c(source, R.id.act_news_detail_title, "field 'act_news_detail_title'", TextView.class);
        target.act_news_detail_time = c_2.c(source, R.id.act_news_detail_time, "field 'act_news_detail_time'", TextView.class);
        target.act_news_detail_wv = c_2.c(source, R.id.act_news_detail_wv, "field 'act_news_detail_wv'", X5WebView.class);
        // The field name differs from its id, act_news_detail_video.
        target.mVideoPlayer = c_2.c(source, R.id.act_news_detail_video, "field 'mVideoPlayer'", CoverStandardVideoPlayer.class);
        target.act_news_detail_comment_rv = c_2.c(source, R.id.act_news_detail_comment_rv, "field 'act_news_detail_comment_rv'", RecyclerView.class);

        // The collect and like views are stored in two places: as a field on target and here for
        // unbinding.
        View collect = c_2.b(source, R.id.act_news_detail_collect, "field 'mCollectImg' and method 'onClick'");
        target.mCollectImg = c_2.a(collect, R.id.act_news_detail_collect, "field 'mCollectImg'", ImageView.class);
        collectView = collect;
        // All six listeners forward to the same target.onClick(v), so the activity has to tell the
        // clicks apart by the view it receives.
        collect.setOnClickListener(new q2.b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        View like = c_2.b(source, R.id.act_news_detail_like, "field 'mLikeImg' and method 'onClick'");
        target.mLikeImg = c_2.a(like, R.id.act_news_detail_like, "field 'mLikeImg'", ImageView.class);
        likeView = like;
        like.setOnClickListener(new q2.b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        target.mLikeNum = c_2.c(source, R.id.act_news_detail_like_num, "field 'mLikeNum'", TextView.class);
        // This id uses the act_comment_detail prefix rather than act_news_detail.
        target.mCommentNum = c_2.c(source, R.id.act_comment_detail_num, "field 'mCommentNum'", TextView.class);

        // The title bar button, write, share and back views are bound for clicks only. Only this
        // binding holds them.
        View titleBar = c_2.b(source, R.id.title_bar_right_img, "method 'onClick'");
        titleBarRightView = titleBar;
        titleBar.setOnClickListener(new q2.b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        View write = c_2.b(source, R.id.act_news_detail_write_comment, "method 'onClick'");
        writeCommentView = write;
        write.setOnClickListener(new q2.b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        View share = c_2.b(source, R.id.act_news_detail_share, "method 'onClick'");
        shareView = share;
        share.setOnClickListener(new q2.b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
        View back = c_2.b(source, R.id.title_bar_nch_back, "method 'onClick'");
        backView = back;
        back.setOnClickListener(new q2.b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoNewsDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before anything else, so a second unbind() throws without touching any
        // view.
        this.target = null;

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

        // The anonymous listeners capture target, so clearing them drops each view's reference
        // back to the activity. Each saved view must still be non-null at this point.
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
