/*
 * Sets GuideActivity's pager and button fields from views found in the given root, and clears them
 * again in unbind.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

/**
 * Binds GuideActivity's pager and button, and sends button clicks to onClick through a
 * DebouncingOnClickListener.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public View buttonView;

  /**
   * Both lookups fail if the layout lacks the id or the view has another type.
   */
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.act_guide_vp = Utils.findRequiredViewAsType(source, R.id.act_guide_vp, "field 'act_guide_vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.act_guide_btn, "field 'act_guide_btn' and method 'onClick'");
    target.act_guide_btn = Utils.castView(view, R.id.act_guide_btn, "field 'act_guide_btn'", TextView.class);
    // Kept here so unbind can remove the listener after the target's field has been cleared.
    buttonView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_guide_vp = null;
    target.act_guide_btn = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
