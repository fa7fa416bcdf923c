/*
 * Connects NewsListFragment's loading animation and list fields to views found in a given root
 * view. The constructor fills both fields from the source, and unbind nulls them again.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public class NewsListFragment_ViewBinding implements Unbinder {
  public NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) {
      // A second unbind throws, because the first one already set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLoading = null;
    target.mPullRefreshView = null;
  }
}
