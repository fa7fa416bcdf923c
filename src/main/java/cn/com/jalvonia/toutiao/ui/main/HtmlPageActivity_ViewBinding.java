/*
 * Sets HtmlPageActivity's six view fields from a root view and routes back-button clicks to
 * onClick, then undoes all of it in unbind.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

/**
 * Binds six views. Only title_bar_back gets a click listener, sent through a
 * DebouncingOnClickListener to onClick.
 */
public class HtmlPageActivity_ViewBinding implements Unbinder {
  public HtmlPageActivity target;

  public View buttonView;

  /**
   * Each required lookup fails if the id is missing from the layout or the view has another type.
   */
  public HtmlPageActivity_ViewBinding(final HtmlPageActivity target, View source) {
    this.target = target;

    View view;
    target.ddgif = Utils.findRequiredViewAsType(source, R.id.ddgif, "field 'ddgif'", ImageView.class);
    target.mProgressbarEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", LinearLayout.class);
    target.mProgressbarEmptyTv = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyTv, "field 'mProgressbarEmptyTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_service_wv, "field 'mWebView'", WebView.class);
    // The back button is looked up once and serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'title_bar_back' and method 'onClick'");
    target.title_bar_back = Utils.castView(view, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    // Kept so unbind can detach the listener even after the target's field has been nulled.
    buttonView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HtmlPageActivity target = this.target;
    // Guards against a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ddgif = null;
    target.mProgressbarEmptyLayout = null;
    target.mProgressbarEmptyTv = null;
    target.mWebView = null;
    target.title_bar_back = null;
    target.title_bar_title = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
