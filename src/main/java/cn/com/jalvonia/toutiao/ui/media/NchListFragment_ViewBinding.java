/*
 * Connects NchListFragment's loading animation and list fields to its layout. Both lookups are
 * required and no listeners are attached, so unbind only has to null the two fields.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public class NchListFragment_ViewBinding implements Unbinder {
  public NchListFragment target;

  public NchListFragment_ViewBinding(NchListFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NchListFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mPullRefreshView = null;
  }
}
