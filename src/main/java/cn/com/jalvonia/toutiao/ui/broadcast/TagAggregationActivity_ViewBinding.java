/*
 * Connects TagAggregationActivity to its layout. The constructor assigns each annotated view field
 * and routes clicks on the follow button to the activity's onClick, and unbind clears the fields
 * and removes that click listener. followView keeps its own reference so the listener can still be
 * detached after the activity's field has been nulled.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.ToolbarLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yang.base.widget.tablayout.SlidingTabLayout;

public class TagAggregationActivity_ViewBinding implements Unbinder {
  public TagAggregationActivity target;

  /**
   * Kept apart from target.mFollow, which unbind nulls before it removes the listener.
   */
  public View followView;

  public TagAggregationActivity_ViewBinding(final TagAggregationActivity target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    View view;
    // The follow view is fetched as a plain View because it serves both the field and the click
    // handler, and it is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", TextView.class);
    followView = view;
    // The debouncing listener ignores further taps until its re-enable step has run on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded so that onClick can branch on its id.
        target.onClick(p0);
      }
    });
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_toolbar_layout, "field 'mToolbarLayout'", ToolbarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_vp, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mDateTime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'mDateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TagAggregationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mTitle = null;
    target.mHint = null;
    target.mFollow = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mDateTime = null;

    // followView is set in the constructor, so it is non-null here on the first unbind.
    followView.setOnClickListener(null);
    followView = null;
  }
}
