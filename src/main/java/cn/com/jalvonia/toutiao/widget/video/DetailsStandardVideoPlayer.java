/*
 * A GSY standard player with its own layout. It hides the title and back button and keeps the
 * thumbnail shown while preparing. It skips the mobile-data prompt on Wi-Fi and notifies
 * NetworkUtil when playback starts. It also swaps start-button icons by playback state and lays
 * out full screen as a 16:9 box. It exposes setters for start, back and full-screen click
 * listeners plus a video-click callback. CircleStandardVideoPlayer and CoverStandardVideoPlayer
 * extend it and change only how it is measured.
 */
package cn.com.jalvonia.toutiao.widget.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalvonia.toutiao.R;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import util.ScreenUtils;

import image.ImageLoader;

import network.NetworkUtil;

/**
 * 详情播放器
 */
public class DetailsStandardVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Optional; while it is null, performStartClick only toggles playback.
     */
    public VideoClickListener videoClickListener;

    public DetailsStandardVideoPlayer(Context context) {
        this(context, null);
    }

    public DetailsStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        //隐藏标题和返回按钮
        hideTitleAndBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout;
    }

    public void performStartClick() {
        super.clickStartIcon();
        if (videoClickListener != null) {
            //暂停或播放
            //如果需要识别当前是暂停还是播放，需要在播放或暂停动作执行前判断
            videoClickListener.onVideoClick();
        }
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // The thumbnail layout is forced visible after the base class updates the preparing UI, so
        // the cover stays on screen while the video loads.
        super.setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    /**
     * 隐藏标题和返回按钮
     */
    public final void hideTitleAndBack() {
        super.setViewShowState(mTitleTextView, GONE);
        super.setViewShowState(mBackButton, GONE);
    }

    /**
     * 设置视频预览图
     */
    public void setThumbImage(Context context, Object imageUrl) {
        // A fresh center-cropped ImageView is made on every call, loaded through ImageLoader and
        // handed to setThumbImageView.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader.load(context, imageUrl, imageView, false, null);
        super.setThumbImageView(imageView);
    }

    @Override
    public boolean isShowNetConfirm() {
        // The base class decides whether a mobile-data prompt is wanted; the prompt is then
        // suppressed whenever NetworkUtil reports Wi-Fi.
        return super.isShowNetConfirm() && !NetworkUtil.isWifi();
    }

    /***+++++++++++++++++++++++
     * 设置事件监听+++++++++++++++++++++++*/
    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public interface VideoClickListener {
        void onVideoClick();
    }

    @Override
    public void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyVideoPlayer, final FrameLayout frameLayout) {
        // The cast requires the full-screen player to sit in a FrameLayout; layout params of
        // another type throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
        //16：9全屏
        int h = ScreenUtils.getScreenWidth();
        // The box is 16:9 with the screen width as its height. On a 1080 by 1920 screen the player
        // is 1920 wide and 1080 tall, with top and bottom margins of (1920 - 1080) / 2 = 420.
        layoutParams.width = h*16/9;
        layoutParams.height = h;
        //还是竖向居中
        int top = (ScreenUtils.getScreenHeight() - h) / 2;
        layoutParams.setMargins(0, top, 0, top);
        layoutParams.gravity = Gravity.CENTER;

        gsyVideoPlayer.setLayoutParams(layoutParams);
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        // A new OrientationUtils is stored in the mOrientationUtils field, which the posted
        // runnable below reads, so it must be assigned before the post.
        mOrientationUtils = new OrientationUtils((Activity) context, gsyVideoPlayer);
        mOrientationUtils.setEnable(isRotateViewAuto());
        mOrientationUtils.setRotateWithSystem(mRotateWithSystem);
        final boolean isVerticalFullByVideoSize = isVerticalFullByVideoSize();
        final boolean isLockLand = isLockLandByAutoFullSize();
        // With the animation on, rotation and visibility are posted with no delay, so they run
        // after the current message. This path also skips rotation when the helper already reports
        // landscape, which the direct branch does not check.
        if (isShowFullAnimation()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Turns on the library's static debug logging before the log line, and nothing
                    // here turns it back off.
                    Debuger.enable();
                    Debuger.printfLog("GSYVideoBase resolveFullVideoShow isVerticalFullByVideoSize " + isVerticalFullByVideoSize);
                    //如果播放控件是竖向的则不旋转
                    if (!isVerticalFullByVideoSize && isLockLand && mOrientationUtils.getIsLand() != 1) {
                        //旋转
                        mOrientationUtils.resolveByClick();
                    }
                    // The player and its container become visible only after the orientation step
                    // has run.
                    gsyVideoPlayer.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);

                }
            }, 0);
        } else {
            //如果播放控件是竖向的则不旋转
            if (!isVerticalFullByVideoSize && isLockLand) {
                // Without a getIsLand check, resolveByClick runs whenever the video is not
                // vertical-full and landscape lock is on.
                mOrientationUtils.resolveByClick();
            }
            gsyVideoPlayer.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /***------------------------- 设置事件监听-----------------------------*/
    public void setStartClick(OnClickListener onClickListener) {
        // Each of these setters replaces whatever click listener the button already had.
        super.getStartButton().setOnClickListener(onClickListener);
    }

    public void setBackClick(OnClickListener onClickListener) {
        super.getBackButton().setOnClickListener(onClickListener);
    }

    public void setFullscreenClick(OnClickListener onClickListener) {
        super.getFullscreenButton().setOnClickListener(onClickListener);
    }

    @Override
    public void startPlayLogic() {
        // NetworkUtil is notified only after the base class has run its start logic.
        super.startPlayLogic();
        //通知正在播放
        NetworkUtil.onPlayStart();
    }

    @Override
    public void updateStartImage() {
        // Acts only when the start button is a RelativeLayout holding start_preview and
        // image_controller; otherwise the icons are left as they are.
        if (mStartButton instanceof RelativeLayout) {
            ImageView startPreview = (ImageView) mStartButton.findViewById(R.id.start_preview);
            ImageView imageController = (ImageView) mStartButton.findViewById(R.id.image_controller);
            // Playing shows the pause icon and error shows the error icon, and both hide the
            // preview. Pause or completion show the play icon; every other state shows the preview
            // and hides the controller.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageController.setImageResource(R.drawable.selector_video_click_pause);
                imageController.setVisibility(View.VISIBLE);
                startPreview.setVisibility(View.GONE);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageController.setImageResource(R.drawable.video_click_error_selector);
                imageController.setVisibility(View.VISIBLE);
                startPreview.setVisibility(View.GONE);
            } else {
                imageController.setImageResource(R.drawable.video_click_play_selector);
                if (mCurrentState == CURRENT_STATE_PAUSE
                        || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                    imageController.setVisibility(View.VISIBLE);
                    startPreview.setVisibility(View.GONE);
                } else {
                    startPreview.setVisibility(View.VISIBLE);
                    imageController.setVisibility(View.GONE);
                }
            }
        }
    }
}
