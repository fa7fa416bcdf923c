/*
 * A compact player that hides the title, back and full-screen buttons and the bottom control bar,
 * leaving only the thin progress bar. Taps on the thumbnail or the video surface run the
 * start-button logic, and the start icon is hidden while playing. Surface drags are ignored, and
 * NetworkUtil is notified when playback starts.
 */
package cn.com.jalvonia.toutiao.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalvonia.toutiao.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import network.NetworkUtil;

public class VideoPlayView extends StandardGSYVideoPlayer {

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout;
    }

    public final void initViews() {
        super.setViewShowState(mTitleTextView, View.GONE);
        super.setViewShowState(mBackButton, View.GONE);
        super.setViewShowState(mFullscreenButton, View.GONE);

        // clickListener is set by a field initializer, which runs after super(...) returns and
        // before this constructor body calls initViews, so it is already non-null here.
        mThumbImageViewLayout.setOnClickListener(clickListener);
        mTextureViewContainer.setOnClickListener(clickListener);
    }

    public final void updateBottomBar() {
        // INVISIBLE hides the bar but keeps its space in the layout. Each UI-state override calls
        // this after the base method, so the bottom bar stays hidden in every state.
        super.setViewShowState(mBottomContainer, View.INVISIBLE);
        super.setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        updateBottomBar();
        super.setViewShowState(mThumbImageViewLayout, View.VISIBLE);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        NetworkUtil.onPlayStart();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        updateBottomBar();
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        updateBottomBar();
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        updateBottomBar();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        updateBottomBar();
    }

    @Override
    public void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Only an ImageView start button is handled: it is gone while playing and visible in
            // every other state.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isShowNetConfirm() {
        return super.isShowNetConfirm() && !NetworkUtil.isWifi();
    }


    //点击监听
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onPlayerClick();
        }
    };

    private void onPlayerClick() {
        // Runs the base class's start-button click logic for taps on the thumbnail and the
        // surface.
        super.clickStartIcon();
    }

    public void setVideoUrl(String url) {
        // Calls setUp with false as its second argument and an empty title.
        super.setUp(url, false, "");
    }
}
