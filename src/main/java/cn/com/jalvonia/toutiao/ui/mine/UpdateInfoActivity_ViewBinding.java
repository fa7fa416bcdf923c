/*
 * Binds UpdateInfoActivity's edit field and clear icon from its layout, and routes taps on the
 * clear icon and on the title bar's right text view to the activity's onClick. The title bar view
 * is looked up by id in the same source view, so the activity's layout must include it. unbind()
 * reverses every assignment and listener, and it throws if run twice.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  public UpdateInfoActivity target;

  public View viewClear;

  public View viewTitleBarRight;

  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'mEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'onClick'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
    // This view is only a click target, not a field, so it is kept solely for unbind().
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdt = null;
    target.mClear = null;

    // The listeners are removed because each one captures the activity.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
  }
}
