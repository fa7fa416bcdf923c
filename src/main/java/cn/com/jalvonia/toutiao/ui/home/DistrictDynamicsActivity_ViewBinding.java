/*
 * Looks up the tab strip and pager in the activity's layout, fails if either is missing or of
 * another type, and sets both to null on unbind.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.widget.tablayout.SlidingTabLayout;

import butterknife.internal.Utils;

public class DistrictDynamicsActivity_ViewBinding implements Unbinder {
  private DistrictDynamicsActivity target;

  public DistrictDynamicsActivity_ViewBinding(DistrictDynamicsActivity target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DistrictDynamicsActivity target = this.target;
    // Clearing the stored activity first makes a second unbind call throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
