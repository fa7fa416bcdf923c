/*
 * Binds the news list screen's title view and back button to its activity; the back button's
 * clicks go through a debouncing listener to the activity's onClick, and unbind clears both and
 * may run only once.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewsListActivity_ViewBinding implements Unbinder {
  public NewsListActivity target;

  /**
   * Kept so unbind can detach the listener from the back button, which the activity holds no field
   * for.
   */
  public View titleBarBackView;

  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewsListActivity _target = target;
    // A second call finds target already null and throws.
    if (_target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target = null;

    _target.mTitle = null;

    // Removing the listener drops the captured activity reference held by the anonymous listener.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
