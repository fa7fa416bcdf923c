/*
 * Binds and clears this fragment's RecyclerView field in the ButterKnife binding style. The
 * constructor finds mPullRefreshView in the source view and fails if it is missing or has another
 * type. unbind nulls the field, and a second unbind throws IllegalStateException because target
 * was already cleared.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.Utils;

public class TagNewsListFragment_ViewBinding implements Unbinder {
    public TagNewsListFragment target;

    public TagNewsListFragment_ViewBinding(TagNewsListFragment target, View source) {
        this.target = target;

        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TagNewsListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mPullRefreshView = null;
        }
    }
}
