/*
 * Connects the news detail screen's layout to its activity: the constructor looks up each required
 * view in the source view tree, stores it in the matching activity field and sends clicks on eight
 * of them to the activity's single onClick. The eight clickable views are also kept in this
 * object's own fields, because unbind needs them after it has nulled the activity's fields. Call
 * the constructor once per source view and unbind at most once, since a second unbind throws.
 * Adding a bound view means adding it in both the constructor and unbind.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds one activity while bound; the target field doubles as the flag unbind checks to detect a
 * repeated call.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, then null for good.
   */
  public NewsDetailActivity target;

  /**
   * These eight fields keep each clickable view so unbind can detach its listener; three of them
   * (title bar image, write comment, back) have no field on the activity, so this is the only
   * reference to them.
   */
  public View authorWrapperView;

  public View collectView;

  public View likeView;

  public View commentView;

  public View shareView;

  public View titleBarRightImgView;

  public View writeCommentView;

  public View backView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;
    // Each lookup must find a view of the given id and type; the quoted description names the
    // field in the exception ButterKnife raises when the view is missing or of another type.
    target.mLoading = Utils.findRequiredViewAsType(source , R.id.loading,"field 'mLoading'", LottieAnimationView.class);
    target.mProgressbarEmptyLayout = Utils.findRequiredViewAsType(source , R.id.mProgressbarEmptyLayout,"field 'mProgressbarEmptyLayout'", LinearLayout.class);
    target.mProgressbarEmptyTv = Utils.findRequiredViewAsType(source , R.id.mProgressbarEmptyTv,"field 'mProgressbarEmptyTv'", TextView.class);
    target.act_news_detail_title = Utils.findRequiredViewAsType(source , R.id.act_news_detail_title,"field 'act_news_detail_title'", TextView.class);
    target.act_news_detail_time = Utils.findRequiredViewAsType(source , R.id.act_news_detail_time,"field 'act_news_detail_time'", TextView.class);
    target.mBroadcastWrapper = Utils.findRequiredViewAsType(source , R.id.broadcast_wrapper,"field 'mBroadcastWrapper'", RelativeLayout.class);
    target.mInterpretWrapper = Utils.findRequiredViewAsType(source , R.id.interpret_wrapper,"field 'mInterpretWrapper'", RelativeLayout.class);
    target.mDesc = Utils.findRequiredViewAsType(source , R.id.desc,"field 'mDesc'", TextView.class);
    target.act_news_detail_wv_wrapper = Utils.findRequiredViewAsType(source , R.id.act_news_detail_wv_wrapper,"field 'act_news_detail_wv_wrapper'", FrameLayout.class);
    target.root_view = Utils.findRequiredViewAsType(source , R.id.root_view,"field 'root_view'", FrameLayout.class);
    // One local is reused for every clickable view, so each must be copied to its own field before
    // the variable is reassigned.
    View view;
    // Looked up untyped first because the same view serves both the field cast below and the
    // listener.
    view = Utils.findRequiredView(source , R.id.author_wrapper,"field 'authorWrapper' and method 'onClick'");
    target.authorWrapper = Utils.castView(view , R.id.author_wrapper,"field 'authorWrapper'", RelativeLayout.class);
    this.authorWrapperView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight listeners call the same onClick, which must tell the sources apart by the
        // clicked view's id.
        target.onClick(clickedView);
      }
    });
    target.authorAvatar = Utils.findRequiredViewAsType(source , R.id.author_avatar,"field 'authorAvatar'", ImageView.class);
    target.authorName = Utils.findRequiredViewAsType(source , R.id.author_name,"field 'authorName'", TextView.class);
    target.authorDetails = Utils.findRequiredViewAsType(source , R.id.author_details,"field 'authorDetails'", TextView.class);
    target.authorCollection = Utils.findRequiredViewAsType(source , R.id.author_collection,"field 'authorCollection'", TextView.class);
    target.mPullEmptyLayout = Utils.findRequiredViewAsType(source , R.id.mPullEmptyLayout,"field 'mPullEmptyLayout'", RelativeLayout.class);
    target.act_news_detail_comment_rv = Utils.findRequiredViewAsType(source , R.id.act_news_detail_comment_rv,"field 'act_news_detail_comment_rv'", RecyclerView.class);
    // Collect, like, comment and share follow the same pattern: typed field on the activity,
    // stored view here, listener to onClick.
    view = Utils.findRequiredView(source , R.id.act_news_detail_collect,"field 'mCollectImg' and method 'onClick'");
    target.mCollectImg = Utils.castView(view , R.id.act_news_detail_collect,"field 'mCollectImg'", ImageView.class);
    this.collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source , R.id.act_news_detail_like,"field 'mLikeImg' and method 'onClick'");
    target.mLikeImg = Utils.castView(view , R.id.act_news_detail_like,"field 'mLikeImg'", ImageView.class);
    this.likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLikeNum = Utils.findRequiredViewAsType(source , R.id.act_news_detail_like_num,"field 'mLikeNum'", TextView.class);
    view = Utils.findRequiredView(source , R.id.act_news_detail_comment,"field 'mCommentImg' and method 'onClick'");
    target.mCommentImg = Utils.castView(view , R.id.act_news_detail_comment,"field 'mCommentImg'", ImageView.class);
    this.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCommentNum = Utils.findRequiredViewAsType(source , R.id.act_news_detail_comment_num,"field 'mCommentNum'", TextView.class);
    // Share is bound as a TextView, unlike the three image buttons before it.
    view = Utils.findRequiredView(source , R.id.act_news_detail_share,"field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view , R.id.act_news_detail_share,"field 'mShare'", TextView.class);
    this.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only a listener is needed here, so the view is found without a cast and kept solely in this
    // object.
    view = Utils.findRequiredView(source , R.id.title_bar_right_img,"method 'onClick'");
    this.titleBarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source , R.id.act_news_detail_write_comment,"method 'onClick'");
    this.writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source , R.id.title_bar_nch_back,"method 'onClick'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    NewsDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other step, so even if a later step fails the binding already counts as
    // released.
    this.target = null;
    // Nulling each field drops the activity's references to the views, so a destroyed activity no
    // longer holds its view tree.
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
    // Removing each listener breaks the link from the view back to this binding and its captured
    // activity; the field is nulled right after.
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
