/*
 * Finds four required views in the fragment's root view, stores them in the fragment's fields, and
 * sets them back to null on unbind. The binding keeps its own reference to the fragment so that
 * unbind can tell whether it already ran.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;
import com.stx.xhb.xbanner.XBanner;

import butterknife.internal.Utils;

public class CustomNewsListFragment_ViewBinding implements Unbinder {
  private CustomNewsListFragment target;

  public CustomNewsListFragment_ViewBinding(CustomNewsListFragment target, View source) {
    this.target = target;

    // The check fails with an exception when the id is missing or the view is of another type; the
    // quoted string names the field in that message.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mBanner'", XBanner.class);
    target.mMenuContainer = Utils.findRequiredViewAsType(source, R.id.menu_container, "field 'mMenuContainer'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomNewsListFragment target = this.target;
    // Clearing this.target before the fields means a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mMenuContainer = null;
    target.mLoading = null;
    target.mPullRefreshView = null;
  }
}
