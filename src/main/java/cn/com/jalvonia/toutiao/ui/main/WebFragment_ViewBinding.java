/*
 * Connects a web fragment to its view tree. The constructor fills nine view fields and sends taps
 * on the back, right image and finish views to the fragment's single onClick, which must tell them
 * apart by view id. unbind nulls the fields and detaches the three listeners, and may run only
 * once.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  /**
   * The three click views are kept so unbind can detach their listeners; the finish view has no
   * field on the fragment, so this holds its only reference here.
   */
  private View titleBarBackView;

  private View titleBarFinishView;

  private View titleBarRightImgView;

  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.mTitleBarTitleWrapper = Utils.findRequiredViewAsType(source, R.id.title_bar_title_wrapper, "field 'mTitleBarTitleWrapper'", RelativeLayout.class);
    // One lookup serves as both the field value and the click source, and the message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'mTitleBarBack' and method 'onClick'");
    target.mTitleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    titleBarBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // then passes the tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_right_img, "field 'mTitleBarRightImg' and method 'onClick'");
    target.mTitleBarRightImg = Utils.castView(view, R.id.title_bar_right_img, "field 'mTitleBarRightImg'", ImageView.class);
    titleBarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    target.mProgressbarEmptyTv = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyTv, "field 'mProgressbarEmptyTv'", TextView.class);
    target.mProgressbarEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", RelativeLayout.class);
    // The finish view gets only a click listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.title_bar_finish, "method 'onClick'");
    titleBarFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mTitleBarTitleWrapper = null;
    target.mTitleBarBack = null;
    target.mTitleBarTitle = null;
    target.mTitleBar = null;
    target.mTitleBarRightImg = null;
    target.mLoading = null;
    target.mProgressbarEmptyTv = null;
    target.mProgressbarEmptyLayout = null;

    // Removing the listeners drops each view's reference to the fragment.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    titleBarRightImgView.setOnClickListener(null);
    titleBarRightImgView = null;
    titleBarFinishView.setOnClickListener(null);
    titleBarFinishView = null;
  }
}
