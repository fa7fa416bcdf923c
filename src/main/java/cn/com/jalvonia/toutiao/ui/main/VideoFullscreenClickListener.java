/*
 * Fullscreen button of an inline article video. A click switches the player ImageReplaceTask
 * created into window fullscreen, using the activity's context with both boolean flags true.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;

import cn.com.jalvonia.toutiao.widget.video.DetailsStandardVideoPlayer;

/**
 * 视频点播全屏
 */
public class VideoFullscreenClickListener implements View.OnClickListener {
    final ImageReplaceTask task;
    final DetailsStandardVideoPlayer player;

    public VideoFullscreenClickListener(ImageReplaceTask task, DetailsStandardVideoPlayer player) {
        this.task = task;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.startWindowFullscreen(NewsDetailActivity.getFullscreenContext(task.activity), true, true);
    }
}
