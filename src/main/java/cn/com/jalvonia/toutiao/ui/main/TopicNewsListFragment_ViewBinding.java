/*
 * Fills the loading animation and list fields of a TopicNewsListFragment from its view hierarchy
 * by id, failing at construction when either view is missing or of another type. unbind sets both
 * fields back to null so the fragment no longer holds the views, and a second call throws.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public class TopicNewsListFragment_ViewBinding implements Unbinder {
  public TopicNewsListFragment target;

  public TopicNewsListFragment_ViewBinding(TopicNewsListFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicNewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mPullRefreshView = null;
  }
}
