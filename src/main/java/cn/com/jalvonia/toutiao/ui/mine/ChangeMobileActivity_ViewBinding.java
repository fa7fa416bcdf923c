/*
 * Connects a ChangeMobileActivity to its inflated views. The constructor looks up the mobile and
 * code inputs, the clear icon and the get-code text, and stores them in the activity's fields. It
 * sends clicks on the clear icon, the get-code text and the title-bar right text to the activity's
 * single onClick through debouncing listeners. The three clickable views are kept here so that
 * unbind can detach their listeners. unbind may run only once: a second call finds target null and
 * throws.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also reads it as the marker that bindings are already gone.
   */
  public ChangeMobileActivity target;

  public View viewClear;

  public View viewTitleBarRight;

  public View viewGetCode;

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from source, so a layout that lacks one of
    // these views fails here at bind time.
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClick'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view only gets a click handler and no activity field, so it is reachable only through
    // viewTitleBarRight.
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
    ChangeMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobile = null;
    target.mClear = null;
    target.mCode = null;
    target.mGetCode = null;

    // Removing the listeners drops the activity that the anonymous listeners hold through the
    // captured final target.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
  }
}
