/*
 * Fills MyCommentActivity's tab strip and pager fields from the inflated view and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

import com.yang.base.widget.tablayout.SlidingTabLayout;

public class MyCommentActivity_ViewBinding implements Unbinder {
  public MyCommentActivity target;

  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.frg_supply_own_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frg_supply_own_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
