/*
 * Binds SignInActivity's views. It looks up each required view in source, casts the six field
 * views to their types, and routes clicks on five views to target.onClick through debouncing
 * listeners. Those five views are kept so unbind can detach the listeners. unbind also nulls the
 * target's fields and throws if called a second time.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public SignInActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also stored in
   * target.mIntegral.
   */
  public View viewIntegral;

  public View viewSignIn;

  public View viewIntegralHint;

  public View viewIntegralMall;

  public View viewTitleBarRight;

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id. The description string names the field and
    // method that need the view, for that error message.
    view = Utils.findRequiredView(source, R.id.integral, "field 'mIntegral' and method 'onClick'");
    target.mIntegral = Utils.castView(view, R.id.integral, "field 'mIntegral'", TextView.class);
    viewIntegral = view;
    // A debouncing listener ignores clicks on any debounced view until the main thread re-enables
    // them after the current click, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'mSignIn' and method 'onClick'");
    target.mSignIn = Utils.castView(view, R.id.sign_in, "field 'mSignIn'", TextView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDayOfWeekRecycler = Utils.findRequiredViewAsType(source, R.id.day_of_week, "field 'mDayOfWeekRecycler'", RecyclerView.class);
    target.mSignCalendar = Utils.findRequiredViewAsType(source, R.id.sign_calendar, "field 'mSignCalendar'", RecyclerView.class);
    target.mTaskRecycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'mTaskRecycler'", RecyclerView.class);
    // integral_hint and the two views below have no field; their views are stored only for unbind.
    view = Utils.findRequiredView(source, R.id.integral_hint, "method 'onClick'");
    viewIntegralHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_mall, "method 'onClick'");
    viewIntegralMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntegral = null;
    target.mDay = null;
    target.mSignIn = null;
    target.mDayOfWeekRecycler = null;
    target.mSignCalendar = null;
    target.mTaskRecycler = null;

    // Clearing the listeners drops the views' references to target held by the anonymous
    // listeners.
    viewIntegral.setOnClickListener(null);
    viewIntegral = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewIntegralHint.setOnClickListener(null);
    viewIntegralHint = null;
    viewIntegralMall.setOnClickListener(null);
    viewIntegralMall = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
  }
}
