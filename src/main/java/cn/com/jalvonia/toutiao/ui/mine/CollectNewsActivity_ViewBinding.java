/*
 * Connects a CollectNewsActivity to its inflated views. It stores the list, the select-all label,
 * the delete text and the delete bar in the activity's fields. It sends clicks on the delete text
 * and the select-all wrapper to the activity's onClick through debouncing listeners, which
 * CollectNewsActivity switches on by view id. unbind clears the fields and listeners, and a second
 * call throws because target is already null.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectNewsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and then used as the marker that bindings are cleared.
   */
  public CollectNewsActivity target;

  public View viewDelete;

  public View viewSelectAll;

  public CollectNewsActivity_ViewBinding(final CollectNewsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id in source makes these required lookups throw at bind time.
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    target.actMyCollectSelectAll = Utils.findRequiredViewAsType(source, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_my_collect_delete_tv, "field 'mDelete' and method 'onClick'");
    target.mDelete = Utils.castView(view, R.id.act_my_collect_delete_tv, "field 'mDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actMyCollectDeleteRl = Utils.findRequiredViewAsType(source, R.id.act_my_collect_delete_rl, "field 'actMyCollectDeleteRl'", LinearLayout.class);
    // The select-all wrapper only gets a click handler; the activity keeps the label inside it as
    // actMyCollectSelectAll instead.
    view = Utils.findRequiredView(source, R.id.act_my_collect_select_all_ll, "method 'onClick'");
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
    target.actMyCollectSelectAll = null;
    target.mDelete = null;
    target.actMyCollectDeleteRl = null;

    // Detaching the listeners releases the activity captured by the anonymous listeners.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}
