/*
 * Connects MyOrderActivity to its layout: the constructor finds the list and loading views and
 * stores them in the activity's fields. It then sends clicks on the back and complaint views to
 * onClick through debouncing listeners. Both clickable views are kept so unbind can detach their
 * listeners.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyOrderActivity_ViewBinding implements Unbinder {
  public MyOrderActivity target;

  public View viewTitleBarBack;

  public View viewTitleBarRight;

  /**
   * Every lookup is required, so a missing id fails here with the quoted field or method name in
   * the message.
   */
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws; target is cleared first so the check holds on any later call, and
    // then the view fields and both click listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
    target.mLoading = null;

    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
  }
}
