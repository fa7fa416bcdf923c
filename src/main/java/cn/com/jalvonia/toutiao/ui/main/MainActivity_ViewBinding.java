/*
 * Connects MainActivity's splash-ad views, bottom tabs and pager to views in the given root, and
 * routes six clickable views to MainActivity.onClick. Three of those views are also stored as
 * fields on the target. The two wrappers and the post button exist only in this class's View
 * fields, which let unbind strip every listener and null each reference.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * There is one field per clickable view; each holds a view whose listener unbind must clear,
   * whether or not the target has a matching field.
   */
  public View governAffairsView;

  public View nCityView;

  public View serviceView;

  public View integrationMediaWrapperView;

  public View mineWrapperView;

  public View postButtonView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The ad wrapper, ad image, slogan and skip text are bound here without click handlers.
    target.mAdWrapper = Utils.findRequiredViewAsType(source, R.id.ad_wrapper, "field 'mAdWrapper'", RelativeLayout.class);
    target.mAd = Utils.findRequiredViewAsType(source, R.id.ad, "field 'mAd'", ImageView.class);
    target.mSlogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'mSlogan'", LinearLayout.class);
    target.mSkipTxt = Utils.findRequiredViewAsType(source, R.id.skip_txt, "field 'mSkipTxt'", TextView.class);
    // Lookup and cast are split so that one view serves as both the field value and the owner of
    // the listener.
    view = Utils.findRequiredView(source, R.id.tab_govern_affairs, "field 'mTabGovernAffairs' and method 'onClick'");
    target.mTabGovernAffairs = Utils.castView(view, R.id.tab_govern_affairs, "field 'mTabGovernAffairs'", TextView.class);
    governAffairsView = view;
    // Every listener forwards to the same onClick, so MainActivity must tell the tabs apart by
    // view id; DebouncingOnClickListener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_ncity, "field 'mTabNCity' and method 'onClick'");
    target.mTabNCity = Utils.castView(view, R.id.tab_ncity, "field 'mTabNCity'", TextView.class);
    nCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The integration media and mine tabs are plain fields here; their clicks come from the
    // wrapper views bound further down.
    target.mTabIntegrationMedia = Utils.findRequiredViewAsType(source, R.id.tab_integration_media, "field 'mTabIntegrationMedia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_service, "field 'mTabService' and method 'onClick'");
    target.mTabService = Utils.castView(view, R.id.tab_service, "field 'mTabService'", TextView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'mTabMine'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // Bound only for its click, with no field on the target, so the failure description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.tab_integration_media_wrapper, "method 'onClick'");
    integrationMediaWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine_wrapper, "method 'onClick'");
    mineWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The post button is also click-only, with no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onClick'");
    postButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdWrapper = null;
    target.mAd = null;
    target.mSlogan = null;
    target.mSkipTxt = null;
    target.mTabGovernAffairs = null;
    target.mTabNCity = null;
    target.mTabIntegrationMedia = null;
    target.mTabService = null;
    target.mTabMine = null;
    target.mPager = null;

    // All six views are non-null here, because the constructor either sets each one or throws
    // before returning.
    governAffairsView.setOnClickListener(null);
    governAffairsView = null;
    nCityView.setOnClickListener(null);
    nCityView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    integrationMediaWrapperView.setOnClickListener(null);
    integrationMediaWrapperView = null;
    mineWrapperView.setOnClickListener(null);
    mineWrapperView = null;
    postButtonView.setOnClickListener(null);
    postButtonView = null;
  }
}
