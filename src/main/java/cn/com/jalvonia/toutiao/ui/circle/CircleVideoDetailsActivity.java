/*
 * Plays one video on its own screen. Callers build the extras with buildArguments, and initView
 * reads the same three keys back and gives the URL, title and cover to the player. Playback
 * follows the activity lifecycle through the shared GSYVideoManager: it is paused in onPause and
 * every video is released in onDestroy. No presenter is used.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.widget.video.VerticalStandardVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_circle_video_details)
public class CircleVideoDetailsActivity extends BaseActivity {
    @BindView(R.id.videoPlayer)
    public VerticalStandardVideoPlayer mVideoPlayer;


    public String mVideoUrl;
    public String mCoverUrl;
    public String mTitle;

    /**
     * These keys must match the ones read in initView. A null value is stored as is and reaches
     * the player unchanged.
     */
    public static Bundle buildArguments(String videoUrl, String coverUrl, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_URL", videoUrl);
        bundle.putString("COVER_URL", coverUrl);
        bundle.putString("TITLE", title);
        return bundle;
    }

    @Override
    public void initView() {
        Bundle arguments = getIntent().getExtras();
        // When the check returns true, the method returns before reading any extras, so the player
        // is never set up.
        if (checkNotNullOrFinish(arguments))
            return;
        mVideoUrl = arguments.getString("VIDEO_URL");
        mCoverUrl = arguments.getString("COVER_URL");
        mTitle = arguments.getString("TITLE");

        mVideoPlayer.setUpVideo(mVideoUrl, mTitle);
        mVideoPlayer.setThumbImage(context, mCoverUrl);
        mVideoPlayer.setLockLand(true);

    }

    @Override
    public void initData() {

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The manager is shared, so this releases every video it holds and not only this screen's.
        // It runs before super while the activity still exists.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
