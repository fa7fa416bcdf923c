/*
 * Binds and clears this fragment's RecyclerView field in the ButterKnife binding style. The
 * constructor finds mPullRefreshView in the source view and fails if it is missing or has another
 * type. unbind nulls the field so the view can be released. A second unbind throws
 * IllegalStateException, because the first call already cleared target.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.Utils;

public class TagBroadcastListFragment_ViewBinding implements Unbinder {
    public TagBroadcastListFragment target;

    public TagBroadcastListFragment_ViewBinding(TagBroadcastListFragment target, View source) {
        this.target = target;

        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TagBroadcastListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mPullRefreshView = null;
        }
    }
}
