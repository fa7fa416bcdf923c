/*
 * Binds SignRuleActivity's mWebView to the required web_view view in source, and clears it on
 * unbind. unbind throws IllegalStateException on a second call, because the first call sets target
 * to null.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.view.View;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.X5WebView;

import butterknife.internal.Utils;

public class SignRuleActivity_ViewBinding implements Unbinder {
  public SignRuleActivity target;

  public SignRuleActivity_ViewBinding(SignRuleActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    SignRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
