/*
 * Connects OrderConfirmActivity to its layout: the constructor finds each required view and stores
 * it in the matching activity field. It gives the mobile, confirm, back and complaint views
 * debouncing click listeners that all call the activity's onClick. unbind reverses this, clearing
 * the fields and detaching those four listeners.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  public OrderConfirmActivity target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  public View viewConfirm;

  public View viewTitleBarRight;

  public View viewTitleBarBack;

  public View viewMobile;

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mPic'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
    target.mTotalIntegral = Utils.findRequiredViewAsType(source, R.id.total_integral, "field 'mTotalIntegral'", TextView.class);
    target.mReceiveMethod = Utils.findRequiredViewAsType(source, R.id.receive_method, "field 'mReceiveMethod'", TextView.class);
    // mobile is both a field and a click target, so the view is found once, cast to TextView for
    // the field and then given the listener; confirm below follows the same steps.
    view = Utils.findRequiredView(source, R.id.mobile, "field 'mMobile' and method 'onClick'");
    target.mMobile = Utils.castView(view, R.id.mobile, "field 'mMobile'", TextView.class);
    viewMobile = view;
    // The debouncing listener passes the tap to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCurrentIntegral = Utils.findRequiredViewAsType(source, R.id.current_integral, "field 'mCurrentIntegral'", TextView.class);
    target.mConsumeIntegral = Utils.findRequiredViewAsType(source, R.id.consume_integral, "field 'mConsumeIntegral'", TextView.class);
    target.mIntegralHint = Utils.findRequiredViewAsType(source, R.id.integral_hint, "field 'mIntegralHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
    viewTitleBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mName = null;
    target.mDuration = null;
    target.mTotalIntegral = null;
    target.mReceiveMethod = null;
    target.mMobile = null;
    target.mCurrentIntegral = null;
    target.mConsumeIntegral = null;
    target.mIntegralHint = null;
    target.mConfirm = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewMobile.setOnClickListener(null);
    viewMobile = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
  }
}
