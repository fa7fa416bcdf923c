/*
 * Assigns NCityFragment's poster and recycler fields from the given root view and clears them on
 * unbind; it binds no click handlers.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

public class NCityFragment_ViewBinding implements Unbinder {
  public NCityFragment target;

  public NCityFragment_ViewBinding(NCityFragment target, View source) {
    this.target = target;

    // Either lookup fails if the id is missing or the view has another type.
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'mPoster'", ImageView.class);
    target.mCityRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mCityRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NCityFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoster = null;
    target.mCityRecycler = null;
  }
}
