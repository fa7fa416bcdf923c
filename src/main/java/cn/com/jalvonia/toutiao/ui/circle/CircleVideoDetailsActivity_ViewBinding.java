/*
 * Connects a CircleVideoDetailsActivity to its inflated layout. The constructor stores the player
 * view in the activity's field and sends back-button clicks through a debouncing listener to the
 * activity's onClick. unbind undoes both steps and may run only once.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.view.View;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.video.VerticalStandardVideoPlayer;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CircleVideoDetailsActivity_ViewBinding implements Unbinder {
    public CircleVideoDetailsActivity target;

    public View viewTitleBarBack;

    public CircleVideoDetailsActivity_ViewBinding(CircleVideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", VerticalStandardVideoPlayer.class);
        // The view is kept in a field so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onClick'");
        viewTitleBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CircleVideoDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;

        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
    }
}
