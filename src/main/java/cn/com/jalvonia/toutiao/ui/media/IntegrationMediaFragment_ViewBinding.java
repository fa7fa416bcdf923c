/*
 * Connects IntegrationMediaFragment's annotated view fields to the views of an inflated layout and
 * routes taps on the two tab views to its onClick. The constructor does every lookup up front and
 * unbind undoes them, so the constructor must run first and unbind may run only once.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegrationMediaFragment_ViewBinding implements Unbinder {
  public IntegrationMediaFragment target;

  public View officialAccountsView;

  public View circleView;

  public IntegrationMediaFragment_ViewBinding(final IntegrationMediaFragment target, View source) {
    this.target = target;

    target.mWrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'mWrapper'", FrameLayout.class);
    target.mBtnWrapper = Utils.findRequiredViewAsType(source, R.id.btn_wrapper, "field 'mBtnWrapper'", LinearLayout.class);
    View view;
    // The tab view is looked up once, cast for the field and also kept in a field so unbind can
    // detach its listener later. ButterKnife's debouncing listener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.official_accounts, "field 'mOfficialAccounts' and method 'onClick'");
    target.mOfficialAccounts = Utils.castView(view, R.id.official_accounts, "field 'mOfficialAccounts'", TextView.class);
    officialAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle, "field 'mCircle' and method 'onClick'");
    target.mCircle = Utils.castView(view, R.id.circle, "field 'mCircle'", TextView.class);
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IntegrationMediaFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWrapper = null;
    target.mBtnWrapper = null;
    target.mOfficialAccounts = null;
    target.mCircle = null;
    target.mPager = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // listener classes.
    officialAccountsView.setOnClickListener(null);
    officialAccountsView = null;
    circleView.setOnClickListener(null);
    circleView = null;
  }
}
