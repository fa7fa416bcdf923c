package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import q2.b_2;
import q2.c_2;

/**
 * Binds recyclerView to mRecyclerView and routes title_bar_back clicks to the activity's onClick.
 */
public class VerticalVideoListActivity_ViewBinding implements Unbinder {
  private VerticalVideoListActivity target;

  private View titleBarBackView;

  public VerticalVideoListActivity_ViewBinding(final VerticalVideoListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = c_2.c(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = c_2.b(source, R.id.title_bar_back, "method 'onClick'");
    titleBarBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerticalVideoListActivity target = this.target;
    // unbind may run only once, and a second call throws. It clears the field and the click
    // listener so the views stop referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
