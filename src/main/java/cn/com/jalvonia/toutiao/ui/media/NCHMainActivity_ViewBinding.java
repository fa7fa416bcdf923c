/*
 * Connects NCHMainActivity's annotated fields to the views of its layout and wires the follow
 * button to the activity's onClick. Each lookup is required, so a layout missing one of these ids
 * fails in the constructor rather than later. unbind nulls every field and removes the one click
 * listener added here.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.ToolbarLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.yang.base.widget.CircleImageView;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NCHMainActivity_ViewBinding implements Unbinder {
  public NCHMainActivity target;

  public View followView;

  public NCHMainActivity_ViewBinding(final NCHMainActivity target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", CircleImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    View view;
    // The follow view is kept in followView because it is the only view given a listener here, and
    // unbind needs it to detach that listener.
    view = Utils.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = Utils.castView(view, R.id.follow, "field 'mFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view; the activity's onClick acts only when the view's id is follow.
        target.onClick(p0);
      }
    });
    target.frg_mine_head_bg = Utils.findRequiredViewAsType(source, R.id.frg_mine_head_bg, "field 'frg_mine_head_bg'", ImageView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_toolbar_layout, "field 'mToolbarLayout'", ToolbarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_vp, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_tab, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    NCHMainActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mTitle = null;
    target.mHint = null;
    target.mFollow = null;
    target.frg_mine_head_bg = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Detaching the listener breaks the link from the view back to the activity through the
    // anonymous listener.
    followView.setOnClickListener(null);
    followView = null;
  }
}
