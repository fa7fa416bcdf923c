/*
 * Fills a MyIntegralFragment's list field from the inflated view and clears it again in unbind,
 * which may run only once.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class MyIntegralFragment_ViewBinding implements Unbinder {
  public MyIntegralFragment target;

  public MyIntegralFragment_ViewBinding(MyIntegralFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyIntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
  }
}
