/*
 * Binds MySubscribeCircleFragment's RecyclerView by id in the constructor and clears it in unbind,
 * which throws IllegalStateException if called a second time.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class MySubscribeCircleFragment_ViewBinding implements Unbinder {
    public MySubscribeCircleFragment target;

    public MySubscribeCircleFragment_ViewBinding(MySubscribeCircleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the inflated layout lacks this id or the view is not a
        // RecyclerView.
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView,
                "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MySubscribeCircleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullRefreshView = null;
    }
}
