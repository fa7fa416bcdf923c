/*
 * A GSY standard player with its own layout that hides the title and back button and keeps the
 * thumbnail visible while preparing. It skips the mobile-data prompt on Wi-Fi and notifies
 * NetworkUtil when playback starts.
 */
package cn.com.jalvonia.toutiao.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.jalvonia.toutiao.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import network.NetworkUtil;

public class StandardVideoPlayer extends StandardGSYVideoPlayer {

    public StandardVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        //隐藏标题和返回按钮
        hideTitleAndBack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_yang;
    }

    /**
     * 隐藏标题和返回按钮
     */
    public final void hideTitleAndBack() {
        super.setViewShowState(mTitleTextView, GONE);
        super.setViewShowState(mBackButton, GONE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Runs after the base preparing UI, so the thumbnail visibility set by the base class is
        // overridden.
        super.setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    @Override
    public boolean isShowNetConfirm() {
        // The prompt the base class asks for is dropped whenever NetworkUtil reports Wi-Fi.
        return super.isShowNetConfirm() && !NetworkUtil.isWifi();
    }

    public void setBackClick(OnClickListener onClickListener) {
        // Both setters replace any click listener the button already had.
        super.getBackButton().setOnClickListener(onClickListener);
    }

    public void setFullscreenClick(OnClickListener onClickListener) {
        super.getFullscreenButton().setOnClickListener(onClickListener);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        //通知正在播放
        NetworkUtil.onPlayStart();
    }
}
