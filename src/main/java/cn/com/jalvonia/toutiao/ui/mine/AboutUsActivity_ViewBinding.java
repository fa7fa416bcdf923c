/*
 * Binds AboutUsActivity's mVersion view and clears it again. The constructor looks the view up in
 * the given source view, and unbind nulls both the field and the target so the view isn't held
 * afterward.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  public AboutUsActivity target;

  /**
   * Binding throws if the layout has no about_version.
   */
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind fails at the null check above.
    this.target = null;

    target.mVersion = null;
  }
}
