// Stand-in for GSYVideoPlayer: base player view with its buttons, play states and full screen, no decoding.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;

/**
 * A player view that only keeps a play state and shows it: the start button toggles between
 * playing and paused, and every state change updates the views. Nothing is decoded or drawn.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;

    // Views found by id in getLayoutId(); any of them may be null when the layout lacks it.
    protected View mStartButton;
    protected View mBackButton;
    protected View mFullscreenButton;
    protected TextView mTitleTextView;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mBottomContainer;
    protected View mBottomProgressBar;

    protected OrientationUtils mOrientationUtils;
    protected boolean mRotateWithSystem = true;

    private String mUrl;
    private String mTitle;
    private boolean mCache;
    private boolean mLockLand;
    private boolean mShowPauseCover;
    private boolean mIfCurrentIsFullscreen;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        View title = findViewById(R.id.title);
        mTitleTextView = title instanceof TextView ? (TextView) title : null;
        mThumbImageViewLayout = group(R.id.thumb);
        mTextureViewContainer = group(R.id.surface_container);
        mBottomContainer = group(R.id.layout_bottom);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);

        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) {
                    GSYVideoManager.backFromWindowFull(getContext());
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) {
                    GSYVideoManager.backFromWindowFull(getContext());
                }
            });
        }
        initUIState();
    }

    private ViewGroup group(int id) {
        View v = findViewById(id);
        return v instanceof ViewGroup ? (ViewGroup) v : null;
    }

    /** The layout inflated into this view. */
    public abstract int getLayoutId();

    /** Remembers the source and shows the title; the player goes back to NORMAL. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Puts the view into the thumbnail area, replacing what was there. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void initUIState() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Start button: idle, finished or failed players start; playing ones pause; paused ones resume. */
    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                startPlayLogic();
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            default:
                break;
        }
    }

    /** Becomes the current player and plays at once: PREPAREING, then PLAYING; no url gives ERROR. */
    public void startPlayLogic() {
        GSYVideoManager.setCurrentPlayer(this);
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** True from preparing until the video completes, fails or is reset; paused counts. */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /** Sets the state and shows it: the matching changeUiTo…Show(), then updateStartImage(). */
    public void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            default: // NORMAL and ERROR
                show(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
        updateStartImage();
    }

    private void show(int start, int thumb, int bottom, int progress) {
        setViewShowState(mStartButton, start);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mBottomProgressBar, progress);
    }

    protected void changeUiToPreparingShow() {
        show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        show(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    /** With setShowPauseCover(true) the thumbnail covers the paused player. */
    protected void changeUiToPauseShow() {
        show(VISIBLE, mShowPauseCover ? VISIBLE : INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        show(VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    /** Shows the state on the start button; the base button has no icons to change. */
    protected void updateStartImage() {
    }

    /** Nothing here uses the network, so there is never anything to confirm. */
    protected boolean isShowNetConfirm() {
        return false;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    /** No sensor is followed. */
    public boolean isRotateViewAuto() {
        return false;
    }

    /** The video size is unknown, so full screen is never chosen as vertical. */
    public boolean isVerticalFullByVideoSize() {
        return false;
    }

    /** Reports setLockLand(); there is no separate auto-size flag. */
    public boolean isLockLandByAutoFullSize() {
        return mLockLand;
    }

    /** Full screen appears without animation. */
    public boolean isShowFullAnimation() {
        return false;
    }

    /**
     * Adds a new player of the same class, set up with this one's url, title and state, in a
     * frame over the activity's content view, and returns it. The copy takes over as current
     * player if this one was. Returns null without an activity or a (Context) constructor.
     * GSYVideoManager.backFromWindowFull removes the frame again.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        GSYBaseVideoPlayer copy;
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor = getClass().getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            copy = constructor.newInstance(activity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        GSYVideoManager.backFromWindowFull(activity);
        copy.setUp(mUrl, mCache, mTitle);
        copy.mLockLand = mLockLand;
        copy.mShowPauseCover = mShowPauseCover;
        copy.setStateAndUi(mCurrentState);

        FrameLayout frame = new FrameLayout(activity);
        frame.setId(R.id.full_screen_frame);
        frame.setTag(this);
        frame.setTag(R.id.full_screen_frame, activity.getRequestedOrientation());
        frame.setBackgroundColor(Color.BLACK);
        frame.addView(copy, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(frame, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setVisibility(INVISIBLE);
        copy.setVisibility(INVISIBLE);
        if (GSYVideoManager.getCurrentPlayer() == this) {
            GSYVideoManager.setCurrentPlayer(copy);
        }
        resolveFullVideoShow(activity, copy, frame);
        return copy;
    }

    /** Shows the full-screen copy and its frame. */
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        gsyVideoPlayer.setVisibility(VISIBLE);
        frameLayout.setVisibility(VISIBLE);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
