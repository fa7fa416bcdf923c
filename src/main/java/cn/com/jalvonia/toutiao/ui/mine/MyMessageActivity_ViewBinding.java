/*
 * Fills MyMessageActivity's list, select-all label and delete-bar fields from the inflated view.
 * It also sends clicks on the select-all label and the delete button to the activity's onClick
 * through DebouncingOnClickListener, which filters rapid repeat clicks. unbind clears the three
 * fields, detaches both click listeners and drops the held views, so the bound views stop calling
 * into the activity.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  public MyMessageActivity target;

  /**
   * Kept so unbind can detach its click listener later.
   */
  public View selectAllView;

  /**
   * The delete button has no field on the activity, so this binding holds it just to detach its
   * listener in unbind.
   */
  public View deleteView;

  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll' and method 'onClick'");
    target.actMyCollectSelectAll = Utils.castView(view, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.actMyCollectDeleteRl = Utils.findRequiredViewAsType(source, R.id.act_my_collect_delete_rl, "field 'actMyCollectDeleteRl'", RelativeLayout.class);
    // Only a click handler is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.act_my_collect_delete_tv, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyMessageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
    target.actMyCollectSelectAll = null;
    target.actMyCollectDeleteRl = null;

    // Listeners are removed before the views are released, so later clicks no longer reach the
    // activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
