/*
 * A portrait player with no back or full-screen button that ignores gestures on the video surface.
 * It asks for a height of 1.8 times its width. It shows a fit-center thumbnail, a date text and
 * play, pause or error icons. It also notifies NetworkUtil when playback starts and calls an
 * optional finish listener when the complete UI is shown.
 */
package cn.com.jalvonia.toutiao.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import image.ImageLoader;

import network.NetworkUtil;

/**
 * 垂直视频播放器
 */
public class VerticalStandardVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Null by default; when set, it is called from changeUiToCompleteShow.
     */
    public VideoFinishListener videoFinishListener;

    public VerticalStandardVideoPlayer(Context context) {
        super(context);
        setupUi();
    }

    public VerticalStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vertical_video_layout;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The cast truncates: width 1000 gives 1800 and width 375 gives 675. The height spec
        // reuses the width's mode, so an EXACTLY width yields an exact height.
        int maxSize = (int) (width * 1.8);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxSize, widthMode));
    }

    //屏蔽触摸手势
    @Override
    public void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    /**
     * These empty overrides, together with touchSurfaceMove above, stop the base player's down, up
     * and full-screen drag handling from running.
     */
    @Override
    public void touchSurfaceDown(float x, float y) {
    }

    @Override
    public void touchSurfaceUp() {
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    public void startClick() {
        // Calls the base class's start-button click logic directly.
        super.clickStartIcon();
    }

    public void setFullscreenClick(OnClickListener onClickListener) {
        //全屏按钮已隐藏，不设置点击
    }

    public void setBackClick(OnClickListener onClickListener) {
        super.getBackButton().setOnClickListener(onClickListener);
    }

    public void setStartClick(OnClickListener onClickListener) {
        super.getStartButton().setOnClickListener(onClickListener);
    }

    public interface VideoFinishListener {
        void onVideoFinish();
    }

    public void setVideoFinishListener(VideoFinishListener l) {
        this.videoFinishListener = l;
    }

    /**
     * Called from both constructors after the base constructor returns. Debuger.disable is a
     * static switch, so it also silences logging turned on elsewhere; initUIState then applies the
     * starting UI state.
     */
    public final void setupUi() {
        super.setViewShowState(mBackButton, View.GONE);
        super.setViewShowState(mFullscreenButton, View.GONE);
        Debuger.disable();
        initUIState();
    }

    /**
     * 设置视频预览图
     */
    public void setThumbImage(Context context, Object imageUrl) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER keeps the whole cover visible, unlike the center crop used by
        // DetailsStandardVideoPlayer.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(context, imageUrl,imageView,false,null);
        super.setThumbImageView(imageView);
    }

    public void setDate(String date) {
        // The layout must contain a TextView with id date; without it findViewById returns null
        // and setText throws.
        TextView dateView = findViewById(R.id.date);
        dateView.setText(date);
    }

    @Override
    public void updateStartImage() {
        // Only an ImageView start button is updated: pause and error get their own drawables, and
        // every other state shows the play icon.
        if (mStartButton instanceof ImageView) {
            ImageView startButton = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                startButton.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                startButton.setImageResource(R.drawable.video_click_error_selector);
            } else {
                startButton.setImageResource(R.mipmap.icon_video_play);
            }
        }
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        //通知正在播放
        NetworkUtil.onPlayStart();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        super.setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    public void changeUiToCompleteShow() {
        // The listener is told first, and then the base class shows the complete UI.
        if (videoFinishListener != null) {
            videoFinishListener.onVideoFinish();
        }
        super.changeUiToCompleteShow();
    }

    public void setUpVideo(String url, String title) {
        // Calls setUp with false as its second argument and the given title.
        super.setUp(url, false, title);
    }

    @Override
    public boolean isShowNetConfirm() {
        return super.isShowNetConfirm() && !NetworkUtil.isWifi();
    }
}
