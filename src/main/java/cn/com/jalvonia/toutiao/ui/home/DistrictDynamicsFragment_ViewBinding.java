/*
 * Extends the inherited binding: the super constructor binds the NewsListFragment views first, and
 * then the district grid is bound. Unbinding clears this class's field before handing off to the
 * parent.
 */
package cn.com.jalvonia.toutiao.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.Utils;

public class DistrictDynamicsFragment_ViewBinding extends NewsListFragment_ViewBinding {
  private DistrictDynamicsFragment target;

  public DistrictDynamicsFragment_ViewBinding(DistrictDynamicsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mDistrictRecycler = Utils.findRequiredViewAsType(source, R.id.district_recycler, "field 'mDistrictRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DistrictDynamicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target makes a second unbind throw here, before the parent is reached.
    this.target = null;

    target.mDistrictRecycler = null;

    // The parent unbind runs last and clears the inherited fields with its own reference check.
    super.unbind();
  }
}
