/*
 * Connects OrderCommentActivity's three view fields and its onClick handler to views in the
 * inflated layout, and undoes this in unbind. The submit view fills a field and gets a click
 * listener; the back view only gets the listener. Both views are kept here so unbind can detach
 * their listeners. Clicks pass through DebouncingOnClickListener, which filters rapid repeat taps
 * before calling target.onClick.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.picture.PictureSelectorGvReportMateral;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  public OrderCommentActivity target;

  public View submitView;

  public View backView;

  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    // One lookup serves both the mSubmit field and the click binding; the description string names
    // both for the error raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgGv = Utils.findRequiredViewAsType(source, R.id.act_release_graphic_img_gv, "field 'mImgGv'", PictureSelectorGvReportMateral.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.mContent = null;
    target.mSubmit = null;
    target.mImgGv = null;

    // Listeners are removed from the kept views so they no longer refer to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
