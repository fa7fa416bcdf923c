/*
 * Binds the fragment's RecyclerView field from the inflated view by id and clears it again on
 * unbind. Unbind may run only once; a second call throws IllegalStateException.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import butterknife.internal.Utils;

public class MySubscribeFragment_ViewBinding implements Unbinder {
    public MySubscribeFragment target;

    public MySubscribeFragment_ViewBinding(MySubscribeFragment target, View source) {
        this.target = target;

        // This lookup is required, so a layout without this id makes binding fail at once.
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MySubscribeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPullRefreshView = null;
    }
}
