/*
 * Binds MyReplyFragment's RecyclerView by id when constructed and sets it back to null in unbind;
 * a second unbind throws IllegalStateException because target was already cleared.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

public class MyReplyFragment_ViewBinding implements Unbinder {
    public MyReplyFragment target;

    public MyReplyFragment_ViewBinding(MyReplyFragment target, View source) {
        this.target = target;

        // The id and field name match the @BindView on mPullRefreshView in MyReplyFragment.
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView,
                "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyReplyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullRefreshView = null;
    }
}
