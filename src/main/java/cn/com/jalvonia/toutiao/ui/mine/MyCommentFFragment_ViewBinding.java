/*
 * Fills MyCommentFFragment's RecyclerView field from the inflated view and clears it on unbind.
 * The lookup throws if the id is missing or the view is not a RecyclerView.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class MyCommentFFragment_ViewBinding implements Unbinder {
  public MyCommentFFragment target;

  public MyCommentFFragment_ViewBinding(MyCommentFFragment target, View source) {
    this.target = target;

    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCommentFFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
  }
}
