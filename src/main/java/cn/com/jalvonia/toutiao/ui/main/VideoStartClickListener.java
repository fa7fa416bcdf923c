/*
 * Start button of an inline article video. The click passes straight to performStartClick on the
 * player that ImageReplaceTask created with this listener.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.view.View;

import cn.com.jalvonia.toutiao.widget.video.DetailsStandardVideoPlayer;

/**
 * 视频点播开始
 */
public class VideoStartClickListener implements View.OnClickListener {
    final ImageReplaceTask task;
    final DetailsStandardVideoPlayer player;

    public VideoStartClickListener(ImageReplaceTask task, DetailsStandardVideoPlayer player) {
        this.task = task;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.performStartClick();
    }
}
