/*
 * Binds ServiceListFragment's loading animation and section list to the views with ids loading and
 * recycler, and clears them again on unbind. The constructor fails if either view is missing or
 * has another type. unbind may run only once; a second call throws IllegalStateException.
 */
package cn.com.jalvonia.toutiao.ui.service;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

public class ServiceListFragment_ViewBinding implements Unbinder {
    public ServiceListFragment target;

    public ServiceListFragment_ViewBinding(ServiceListFragment target, View source) {
        this.target = target;

        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind fails at the check
        // above.
        this.target = null;

        target.mLoading = null;
        target.mRecycler = null;
    }
}
