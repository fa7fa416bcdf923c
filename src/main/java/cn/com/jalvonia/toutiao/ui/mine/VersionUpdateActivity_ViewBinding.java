/*
 * Binds VersionUpdateActivity's current-version, new-version and download text views from its
 * layout, and sends download taps to the activity's onClick. A missing id or a wrong view type
 * makes the constructor throw. unbind() clears the three fields and the listener, and a second
 * call throws because target is already null.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  public VersionUpdateActivity target;

  public View viewDownload;

  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mCurrentVersion = Utils.findRequiredViewAsType(source, R.id.current_version, "field 'mCurrentVersion'", TextView.class);
    target.mNewVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'mNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onClick'");
    target.mDownload = Utils.castView(view, R.id.download, "field 'mDownload'", TextView.class);
    // Kept only so unbind() can remove the listener, which captures the activity.
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clickedView) {

        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VersionUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentVersion = null;
    target.mNewVersion = null;
    target.mDownload = null;

    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
