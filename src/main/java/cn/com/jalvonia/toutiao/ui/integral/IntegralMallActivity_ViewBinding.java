/*
 * Connects the mall screen's views to an IntegralMallActivity. The constructor looks up the
 * refresh list and three clickable views in the source view, and sends all three clicks to the
 * activity's single onClick. unbind undoes this. The constructor runs once after the layout
 * exists, and unbind may run only once after it.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public IntegralMallActivity target;

  public View signInView;

  public View myIntegralView;

  public View titleBarRightView;

  public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
    this.target = target;

    View view;
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    // findRequiredView throws if the layout has no view with this id, so every id bound here must
    // exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onClick'");
    signInView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_integral, "method 'onClick'");
    myIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;

    // The listeners are removed before the view references are dropped, so the views stop holding
    // the activity through the anonymous listeners.
    signInView.setOnClickListener(null);
    signInView = null;
    myIntegralView.setOnClickListener(null);
    myIntegralView = null;
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
