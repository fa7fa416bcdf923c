/*
 * Places a native view over one image or video placeholder reported by the article page, and runs
 * on the activity's handler. A tag equal to the placeholder id marks views already added, so a
 * repeated layout pass only moves the existing view to the new params instead of loading again.
 * Images more than three times taller than wide load into a non-zoomable SubsamplingScaleImageView
 * through LongImageTarget, and other images load into an ImageView through ImageTarget. A
 * non-empty video cover makes it build a video player instead and register it in the activity's
 * player list.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.jalvonia.toutiao.widget.video.DetailsStandardVideoPlayer;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;

/**
 * 用原生视图替换正文中的图片或视频
 */
public final class ImageReplaceTask implements Runnable {

    /**
     * These values come straight from the page's measureImagePlaceHolder call; params holds the
     * same geometry already converted with dp2px for the FrameLayout.
     */
    public final String videoImg;
    public final String id;
    public final int width;
    public final int height;
    public final String src;
    public final FrameLayout.LayoutParams params;
    public final String url;
    public final Context context;
    public final NewsDetailActivity activity;

    public ImageReplaceTask(NewsDetailActivity activity, String videoImg, String id, int width, int height, String src, FrameLayout.LayoutParams params, String url, Context context) {
        this.activity = activity;
        this.videoImg = videoImg;
        this.id = id;
        this.width = width;
        this.height = height;
        this.src = src;
        this.params = params;
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {

        // The page can call back while no root view is bound; the task is then dropped with only a
        // log line.
        if (activity.root_view == null) {
            Log.e("xxx", "root_view====null;current time====" + System.currentTimeMillis());
            return;
        }
        // An empty videoImg means a plain image; otherwise src is played as a video with videoImg
        // as its cover thumbnail.
        if (TextUtils.isEmpty(videoImg)) {
            View viewCheck = activity.root_view.findViewWithTag(id);
            if (viewCheck == null) {
                //竖向长图
                if (height > width * 3) {
                    final SubsamplingScaleImageView longImageView = new SubsamplingScaleImageView(activity);
                    longImageView.setZoomEnabled(false);
                    Glide.with(NewsDetailActivity.getLongImageContext(activity)).asBitmap().load(src).into(new LongImageTarget(this, longImageView));
                } else {
                    ImageView imageView = new ImageView(activity);
                    Glide.with(context).asBitmap().load(src).into(new ImageTarget(this, imageView));
                }
            } else {
                // The view was added on an earlier pass, so only its position and size change;
                // nothing is reloaded.
                viewCheck.setLayoutParams(params);
            }
        } else {
            final View viewCheck = activity.root_view.findViewWithTag(id);
            if (viewCheck == null) {
                final DetailsStandardVideoPlayer standardGSYVideoPlayer = new DetailsStandardVideoPlayer(activity);

                standardGSYVideoPlayer.setShowPauseCover(true);
                standardGSYVideoPlayer.setThumbImage(NewsDetailActivity.getPlayerContext(activity), videoImg);
                standardGSYVideoPlayer.setUp(src, true, NewsDetailActivity.getNewsDetail(activity).getTitle());
                standardGSYVideoPlayer.setStartClick(new VideoStartClickListener(this, standardGSYVideoPlayer));
                standardGSYVideoPlayer.setFullscreenClick(new VideoFullscreenClickListener(this, standardGSYVideoPlayer));
                standardGSYVideoPlayer.setLockLand(true);
                // The tag is set before the view is added so the next pass finds this player and
                // skips creating another.
                standardGSYVideoPlayer.setTag(id);
                if (activity.root_view == null) {
                    return;
                }
                activity.root_view.addView(standardGSYVideoPlayer, params);
                // The list is created on the first video, so onPause and onDestroy can tell that
                // this page holds players.
                if (NewsDetailActivity.getVideoPlayers(activity) == null) {
                    NewsDetailActivity.setVideoPlayers(activity, new ArrayList());
                }
                NewsDetailActivity.getVideoPlayers(activity).add(standardGSYVideoPlayer);
            } else {
                viewCheck.setLayoutParams(params);
            }
        }
    }

}
