/*
 * Connects the web news detail screen to its layout. The constructor fills nine view fields, three
 * of them the back, finish and right image views, whose taps all go to the activity's single
 * onClick and must be told apart by view id. unbind nulls every field and detaches the three
 * listeners, and may run only once.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebNewsDetailActivity_ViewBinding implements Unbinder {
  private WebNewsDetailActivity target;

  /**
   * The click views are kept here as well as in the activity's fields, so unbind can still detach
   * their listeners after nulling those fields.
   */
  private View titleBarBackView;

  private View titleBarFinishView;

  private View titleBarRightImgView;

  public WebNewsDetailActivity_ViewBinding(final WebNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, naming
    // the field in the message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
    target.mProgressbarEmptyTv = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyTv, "field 'mProgressbarEmptyTv'", TextView.class);
    target.mProgressbarEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    // One lookup fills the title_bar_back field and also becomes the click source; the message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'title_bar_back' and method 'onClick'");
    target.title_bar_back = Utils.castView(view, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    titleBarBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_finish, "field 'title_bar_finish' and method 'onClick'");
    target.title_bar_finish = Utils.castView(view, R.id.title_bar_finish, "field 'title_bar_finish'", ImageView.class);
    titleBarFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_img, "field 'title_bar_right_img' and method 'onClick'");
    target.title_bar_right_img = Utils.castView(view, R.id.title_bar_right_img, "field 'title_bar_right_img'", ImageView.class);
    titleBarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebNewsDetailActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mLoading = null;
    target.mLabel = null;
    target.mProgressbarEmptyTv = null;
    target.mProgressbarEmptyLayout = null;
    target.mProgressBar = null;
    target.title_bar_back = null;
    target.title_bar_finish = null;
    target.title_bar_right_img = null;

    // Removing the listeners drops each view's reference to the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    titleBarFinishView.setOnClickListener(null);
    titleBarFinishView = null;
    titleBarRightImgView.setOnClickListener(null);
    titleBarRightImgView = null;
  }
}
