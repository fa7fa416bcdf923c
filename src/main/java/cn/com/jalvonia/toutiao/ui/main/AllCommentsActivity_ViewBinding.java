/*
 * Connects AllCommentsActivity to its layout. The constructor looks up the loading animation and
 * the comment list by id and stores them in the activity's fields, then sends clicks on the write
 * button to the activity's onClick. unbind clears those fields and the listener.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;

import com.airbnb.lottie.LottieAnimationView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllCommentsActivity_ViewBinding implements Unbinder {
    public AllCommentsActivity target;
    public View writeView;

    public AllCommentsActivity_ViewBinding(final AllCommentsActivity target, View source) {
        this.target = target;

        View view;
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LottieAnimationView.class);
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
        // The lookup fails if the id is absent from source; the view is kept in writeView so
        // unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.act_all_comments_write, "method 'onClick'");
        writeView = view;
        // Clicks go through DebouncingOnClickListener, whose doClick forwards the view to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AllCommentsActivity target = this.target;
        // Bindings can be cleared only once: target is nulled first, so a second call finds it
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoading = null;
        target.mPullRefreshView = null;

        writeView.setOnClickListener(null);
        writeView = null;
    }
}
