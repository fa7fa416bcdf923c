package cn.com.jalvonia.toutiao.ui.circle;

import android.view.View;

import butterknife.Unbinder;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.video.VerticalStandardVideoPlayer;

import q2.b_2;
import q2.c_2;

/**
 * Sets the player field and routes the back button to target.onClick; unbind undoes both.
 */
public class CircleVideoDetailsActivity_ViewBinding implements Unbinder {
    public CircleVideoDetailsActivity target;

    public View viewTitleBarBack;

    public CircleVideoDetailsActivity_ViewBinding(CircleVideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoPlayer = c_2.c(source, R.id.videoPlayer, "field 'mVideoPlayer'", VerticalStandardVideoPlayer.class);
        view = c_2.b(source, R.id.title_bar_back, "method 'onClick'");
        viewTitleBarBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CircleVideoDetailsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
    }
}
