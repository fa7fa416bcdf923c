/*
 * Connects CircleListFragment to its layout: the loading animation and the list are looked up by
 * id and assigned to the fragment's fields, and clicks on the followee view are debounced and
 * routed to the fragment's onClick. unbind clears those fields and the listener. A second unbind
 * throws, because fragment is set to null on the first call.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CircleListFragment_ViewBinding implements Unbinder {
    public CircleListFragment fragment;
    public View followeeView;

    public CircleListFragment_ViewBinding(CircleListFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
        fragment.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
        // This lookup is required, so a layout without a followee view fails here, even though
        // initView may hide that view later.
        View view = Utils.findRequiredView(source, R.id.followee, "method 'onClick'");
        followeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CircleListFragment target = fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.mLoading = null;
        target.mPullRefreshView = null;
        followeeView.setOnClickListener(null);
        followeeView = null;
    }
}
