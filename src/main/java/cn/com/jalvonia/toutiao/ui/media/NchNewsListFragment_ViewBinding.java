/*
 * Uses ButterKnife to bind the two views of NchNewsListFragment from its inflated layout and to
 * clear them again. The constructor fails fast if either required view id is missing, and unbind
 * may run only once.
 */
package cn.com.jalvonia.toutiao.ui.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.Utils;

public class NchNewsListFragment_ViewBinding implements Unbinder {

    public NchNewsListFragment target;

    public NchNewsListFragment_ViewBinding(NchNewsListFragment target, View source) {
        this.target = target;

        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NchNewsListFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of the destroyed layout.
        target.mLoading = null;
        target.mPullRefreshView = null;
    }
}
