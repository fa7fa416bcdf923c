package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import q2.b_2;
import q2.c_2;

/**
 * Binds the title bar, loading and empty-state views to WebFragment fields. Back, right image and
 * finish all call the same onClick, so that method must tell them apart by view id.
 */
public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  private View titleBarBackView;

  private View titleBarFinishView;

  private View titleBarRightImgView;

  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    target.rootLayout = c_2.c(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.mTitleBarTitleWrapper = c_2.c(source, R.id.title_bar_title_wrapper, "field 'mTitleBarTitleWrapper'", RelativeLayout.class);
    view = c_2.b(source, R.id.title_bar_back, "field 'mTitleBarBack' and method 'onClick'");
    target.mTitleBarBack = c_2.a(view, R.id.title_bar_back, "field 'mTitleBarBack'", ImageView.class);
    titleBarBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.mTitleBarTitle = c_2.c(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTitleBar = c_2.c(source, R.id.title_bar, "field 'mTitleBar'", LinearLayout.class);
    view = c_2.b(source, R.id.title_bar_right_img, "field 'mTitleBarRightImg' and method 'onClick'");
    target.mTitleBarRightImg = c_2.a(view, R.id.title_bar_right_img, "field 'mTitleBarRightImg'", ImageView.class);
    titleBarRightImgView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
    target.mLoading = c_2.c(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    target.mProgressbarEmptyTv = c_2.c(source, R.id.mProgressbarEmptyTv, "field 'mProgressbarEmptyTv'", TextView.class);
    target.mProgressbarEmptyLayout = c_2.c(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", RelativeLayout.class);
    // title_bar_finish gets only a click listener and no field on the target.
    view = c_2.b(source, R.id.title_bar_finish, "method 'onClick'");
    titleBarFinishView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebFragment target = this.target;
    // unbind may run only once, and a second call throws. The target is cleared first, then every
    // bound field.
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

    // Removing the listeners stops the views from holding the fragment after unbind.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    titleBarRightImgView.setOnClickListener(null);
    titleBarRightImgView = null;
    titleBarFinishView.setOnClickListener(null);
    titleBarFinishView = null;
  }
}
