package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import binding.DebouncedClickListener;
import binding.ViewBindingUtils;

/**
 * Fills the view fields of NewsDetailActivity from the inflated layout and routes every clickable
 * view to the activity's single onClick. Every field set in the constructor must be nulled in
 * unbind, and every listener set here must be removed there.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public NewsDetailActivity target;

  /**
   * The listener-bearing views are kept here, not read back from the activity, so unbind can still
   * reach them after the activity fields are cleared.
   */
  public View authorWrapperView;

  public View collectView;

  public View likeView;

  public View commentView;

  public View shareView;

  public View titleBarRightImgView;

  public View writeCommentView;

  public View backView;

  /**
   * The quoted text in each lookup names the field or method being bound, so it should match the
   * member actually assigned.
   */
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;
    target.mLoading = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.loading,"field 'mLoading'", LottieAnimationView.class);
    target.mProgressbarEmptyLayout = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.mProgressbarEmptyLayout,"field 'mProgressbarEmptyLayout'", LinearLayout.class);
    target.mProgressbarEmptyTv = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.mProgressbarEmptyTv,"field 'mProgressbarEmptyTv'", TextView.class);
    target.act_news_detail_title = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.act_news_detail_title,"field 'act_news_detail_title'", TextView.class);
    target.act_news_detail_time = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.act_news_detail_time,"field 'act_news_detail_time'", TextView.class);
    target.mBroadcastWrapper = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.broadcast_wrapper,"field 'mBroadcastWrapper'", RelativeLayout.class);
    target.mInterpretWrapper = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.interpret_wrapper,"field 'mInterpretWrapper'", RelativeLayout.class);
    target.mDesc = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.desc,"field 'mDesc'", TextView.class);
    target.act_news_detail_wv_wrapper = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.act_news_detail_wv_wrapper,"field 'act_news_detail_wv_wrapper'", FrameLayout.class);
    target.root_view = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.root_view,"field 'root_view'", FrameLayout.class);
    View view;
    // One lookup serves both the field and the click listener: the raw view is cast into the field
    // and also kept for unbind.
    view = ViewBindingUtils.findRequiredView(source , R.ViewId.author_wrapper,"field 'authorWrapper' and method 'onClick'");
    target.authorWrapper = ViewBindingUtils.castView(view , R.ViewId.author_wrapper,"field 'authorWrapper'", RelativeLayout.class);
    this.authorWrapperView = view;
    // Every listener forwards to the same target.onClick, so that method must tell the views apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.authorAvatar = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.author_avatar,"field 'authorAvatar'", ImageView.class);
    target.authorName = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.author_name,"field 'authorName'", TextView.class);
    target.authorDetails = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.author_details,"field 'authorDetails'", TextView.class);
    target.authorCollection = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.author_collection,"field 'authorCollection'", TextView.class);
    target.mPullEmptyLayout = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.mPullEmptyLayout,"field 'mPullEmptyLayout'", RelativeLayout.class);
    target.act_news_detail_comment_rv = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.act_news_detail_comment_rv,"field 'act_news_detail_comment_rv'", RecyclerView.class);
    view = ViewBindingUtils.findRequiredView(source , R.ViewId.act_news_detail_collect,"field 'mCollectImg' and method 'onClick'");
    target.mCollectImg = ViewBindingUtils.castView(view , R.ViewId.act_news_detail_collect,"field 'mCollectImg'", ImageView.class);
    this.collectView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewBindingUtils.findRequiredView(source , R.ViewId.act_news_detail_like,"field 'mLikeImg' and method 'onClick'");
    target.mLikeImg = ViewBindingUtils.castView(view , R.ViewId.act_news_detail_like,"field 'mLikeImg'", ImageView.class);
    this.likeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLikeNum = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.act_news_detail_like_num,"field 'mLikeNum'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source , R.ViewId.act_news_detail_comment,"field 'mCommentImg' and method 'onClick'");
    target.mCommentImg = ViewBindingUtils.castView(view , R.ViewId.act_news_detail_comment,"field 'mCommentImg'", ImageView.class);
    this.commentView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCommentNum = ViewBindingUtils.findRequiredViewAsType(source , R.ViewId.act_news_detail_comment_num,"field 'mCommentNum'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source , R.ViewId.act_news_detail_share,"field 'mShare' and method 'onClick'");
    target.mShare = ViewBindingUtils.castView(view , R.ViewId.act_news_detail_share,"field 'mShare'", TextView.class);
    this.shareView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views only get a click listener and have no field on the activity, so unbind
    // clears only their listeners.
    view = ViewBindingUtils.findRequiredView(source , R.ViewId.title_bar_right_img,"method 'onClick'");
    this.titleBarRightImgView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewBindingUtils.findRequiredView(source , R.ViewId.act_news_detail_write_comment,"method 'onClick'");
    this.writeCommentView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewBindingUtils.findRequiredView(source , R.ViewId.title_bar_nch_back,"method 'onClick'");
    this.backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before anything else, so any later call takes the exception branch.
    NewsDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mLoading = null;
    target.mProgressbarEmptyLayout = null;
    target.mProgressbarEmptyTv = null;
    target.act_news_detail_title = null;
    target.act_news_detail_time = null;
    target.mBroadcastWrapper = null;
    target.mInterpretWrapper = null;
    target.mDesc = null;
    target.act_news_detail_wv_wrapper = null;
    target.root_view = null;
    target.authorWrapper = null;
    target.authorAvatar = null;
    target.authorName = null;
    target.authorDetails = null;
    target.authorCollection = null;
    target.mPullEmptyLayout = null;
    target.act_news_detail_comment_rv = null;
    target.mCollectImg = null;
    target.mLikeImg = null;
    target.mLikeNum = null;
    target.mCommentImg = null;
    target.mCommentNum = null;
    target.mShare = null;
    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    this.authorWrapperView.setOnClickListener(null);
    this.authorWrapperView = null;
    this.collectView.setOnClickListener(null);
    this.collectView = null;
    this.likeView.setOnClickListener(null);
    this.likeView = null;
    this.commentView.setOnClickListener(null);
    this.commentView = null;
    this.shareView.setOnClickListener(null);
    this.shareView = null;
    this.titleBarRightImgView.setOnClickListener(null);
    this.titleBarRightImgView = null;
    this.writeCommentView.setOnClickListener(null);
    this.writeCommentView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
