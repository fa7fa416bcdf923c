/*
 * Connects a ComplaintFragment to its views by storing the phone label in mTel. It sends clicks on
 * the phone wrapper to the fragment's onClick through a debouncing listener. unbind clears the
 * field and the listener, and it throws if called a second time.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComplaintFragment_ViewBinding implements Unbinder {
  public ComplaintFragment target;

  public View viewTelWrapper;

  public ComplaintFragment_ViewBinding(final ComplaintFragment target, View source) {
    this.target = target;

    // Throws at bind time if either id is absent from source.
    target.mTel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTel'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tel_wrapper, "method 'onClick'");
    viewTelWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ComplaintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTel = null;

    // Removing the listener drops its captured reference to the fragment.
    viewTelWrapper.setOnClickListener(null);
    viewTelWrapper = null;
  }
}
