/*
 * Uses ButterKnife to bind the tab RecyclerView and the ViewPager of OfficialAccountsFragment and
 * to clear them again. The constructor fails fast on a missing required view, and unbind may run
 * only once.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.Utils;

public class OfficialAccountsFragment_ViewBinding implements Unbinder {
    public OfficialAccountsFragment target;

    public OfficialAccountsFragment_ViewBinding(OfficialAccountsFragment target, View source) {
        this.target = target;

        target.mTypeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler, "field 'mTypeRecycler'", RecyclerView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OfficialAccountsFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTypeRecycler = null;
        target.mPager = null;
    }
}
