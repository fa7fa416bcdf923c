/*
 * Links TestActivity's annotated fields to views in its layout and later releases them. The
 * constructor looks up each id under the given root view and assigns it to the matching field, and
 * unbind nulls those same fields.
 */
package cn.com.jalvonia.toutiao.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class TestActivity_ViewBinding implements Unbinder {
  public TestActivity target;

  /**
   * Each lookup needs a view of that id and type under source; the quoted description is used in
   * the error raised when the view is missing or of the wrong type.
   */
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    target.mIsHarmonyOS = Utils.findRequiredViewAsType(source, R.id.isHarmonyOS, "field 'mIsHarmonyOS'", TextView.class);
    target.mIsHarmonyOS2 = Utils.findRequiredViewAsType(source, R.id.isHarmonyOS2, "field 'mIsHarmonyOS2'", TextView.class);
    target.mIsHarmonyOS3 = Utils.findRequiredViewAsType(source, R.id.isHarmonyOS3, "field 'mIsHarmonyOS3'", TextView.class);
    target.mIsHarmonyOSNext = Utils.findRequiredViewAsType(source, R.id.isHarmonyOSNext, "field 'mIsHarmonyOSNext'", TextView.class);
    target.mHarmonyVersion1 = Utils.findRequiredViewAsType(source, R.id.harmonyVersion1, "field 'mHarmonyVersion1'", TextView.class);
    target.mHarmonyVersion2 = Utils.findRequiredViewAsType(source, R.id.harmonyVersion2, "field 'mHarmonyVersion2'", TextView.class);
    target.mIsZYTCNEnvironment = Utils.findRequiredViewAsType(source, R.id.isZYTCNEnvironment, "field 'mIsZYTCNEnvironment'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means a second unbind call fails the null check and
    // throws.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are unusable until
    // the binding runs again.
    target.mInfo = null;
    target.mIsHarmonyOS = null;
    target.mIsHarmonyOS2 = null;
    target.mIsHarmonyOS3 = null;
    target.mIsHarmonyOSNext = null;
    target.mHarmonyVersion1 = null;
    target.mHarmonyVersion2 = null;
    target.mIsZYTCNEnvironment = null;
  }
}
