package cn.com.jalvonia.toutiao.ui.media;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import q2.DebouncedClickListener;
import q2.ViewBindingUtils;

/**
 * Binds views by id into the fragment. Clicks on both tab views go to its single onClick, which
 * tells them apart by id.
 */
public class IntegrationMediaFragment_ViewBinding implements Unbinder {
  public IntegrationMediaFragment target;

  public View officialAccountsView;

  public View circleView;

  public IntegrationMediaFragment_ViewBinding(final IntegrationMediaFragment target, View source) {
    this.target = target;

    target.mWrapper = ViewBindingUtils.findRequiredViewAsType(source, R.id.wrapper, "field 'mWrapper'", FrameLayout.class);
    target.mBtnWrapper = ViewBindingUtils.findRequiredViewAsType(source, R.id.btn_wrapper, "field 'mBtnWrapper'", LinearLayout.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.official_accounts, "field 'mOfficialAccounts' and method 'onClick'");
    target.mOfficialAccounts = ViewBindingUtils.castView(view, R.id.official_accounts, "field 'mOfficialAccounts'", TextView.class);
    // Kept so unbind can detach the listener after the target fields are cleared.
    officialAccountsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.circle, "field 'mCircle' and method 'onClick'");
    target.mCircle = ViewBindingUtils.castView(view, R.id.circle, "field 'mCircle'", TextView.class);
    circleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IntegrationMediaFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWrapper = null;
    target.mBtnWrapper = null;
    target.mOfficialAccounts = null;
    target.mCircle = null;
    target.mPager = null;

    // The anonymous listeners capture target, so removing them frees the fragment from the views.
    officialAccountsView.setOnClickListener(null);
    officialAccountsView = null;
    circleView.setOnClickListener(null);
    circleView = null;
  }
}
