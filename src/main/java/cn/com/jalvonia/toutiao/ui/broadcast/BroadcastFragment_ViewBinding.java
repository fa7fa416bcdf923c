/*
 * Binds BroadcastFragment's loading animation, banner, app bar, two RecyclerViews and date text to
 * views found under the fragment's root view, and unbind clears them again. The fragment's fields
 * hold views only between the constructor and unbind.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.stx.xhb.xbanner.XBanner;

public class BroadcastFragment_ViewBinding implements Unbinder {
  public BroadcastFragment target;

  public BroadcastFragment_ViewBinding(BroadcastFragment target, View source) {
    this.target = target;

    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mBanner'", XBanner.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    // mTabs and mPullRefreshView are both RecyclerViews, so only the id tells them apart, and
    // swapping the ids would still pass the type check.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", RecyclerView.class);
    target.mDateTime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'mDateTime'", TextView.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BroadcastFragment target = this.target;
    // target was nulled by the first unbind, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mBanner = null;
    target.mAppBar = null;
    target.mTabs = null;
    target.mDateTime = null;
    target.mPullRefreshView = null;
  }
}
