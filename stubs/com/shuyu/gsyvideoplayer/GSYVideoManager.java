// Stand-in for GSYVideoPlayer: registry of the current player and its full-screen copy, no decoding.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Remembers the one current player; starting another resets the previous one to NORMAL. */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private static GSYBaseVideoPlayer sCurrent;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** List positions are never assigned here, so no list item is playing: always -1. */
    public int getPlayPosition() {
        return -1;
    }

    public static GSYBaseVideoPlayer getCurrentPlayer() {
        return sCurrent;
    }

    /** Called by players as they start; the previous current player goes back to NORMAL. */
    public static void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = sCurrent;
        sCurrent = player;
        if (previous != null && previous != player) {
            previous.setStateAndUi(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL);
        }
    }

    /** Resets the current player to NORMAL and forgets it. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer current = sCurrent;
        sCurrent = null;
        if (current != null) {
            current.setStateAndUi(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL);
        }
    }

    /** Pauses the current player. */
    public static void onPause() {
        if (sCurrent != null) {
            sCurrent.onVideoPause();
        }
    }

    /** True while the activity shows a full-screen copy from startWindowFullscreen. */
    public static boolean isFullState(Activity activity) {
        return activity != null && activity.findViewById(R.id.full_screen_frame) != null;
    }

    /**
     * Removes the full-screen copy, hands its state back to the player it came from (which
     * becomes current again if the copy was) and restores the activity's requested orientation.
     * Returns false when nothing was full screen.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = null;
        while (activity == null && context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        View frame = activity == null ? null : activity.findViewById(R.id.full_screen_frame);
        if (frame == null) {
            return false;
        }
        ((ViewGroup) frame.getParent()).removeView(frame);
        Object orientation = frame.getTag(R.id.full_screen_frame);
        if (orientation instanceof Integer) {
            activity.setRequestedOrientation((Integer) orientation);
        }
        View copy = ((ViewGroup) frame).getChildAt(0);
        Object source = frame.getTag();
        if (copy instanceof GSYBaseVideoPlayer && source instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) source;
            player.setStateAndUi(((GSYBaseVideoPlayer) copy).getCurrentState());
            if (sCurrent == copy) {
                sCurrent = player;
            }
        }
        return true;
    }
}
