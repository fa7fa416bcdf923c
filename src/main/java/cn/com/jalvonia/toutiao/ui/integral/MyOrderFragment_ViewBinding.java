/*
 * Wires MyOrderFragment's RecyclerView field to the view with id mPullRefreshView on construction
 * and clears it in unbind. Because target is set to null on the first unbind, a second call throws
 * IllegalStateException.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.Utils;

public class MyOrderFragment_ViewBinding implements Unbinder {
  public MyOrderFragment target;

  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
  }
}
