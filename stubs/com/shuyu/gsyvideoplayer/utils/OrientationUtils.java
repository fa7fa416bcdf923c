// Stand-in for GSYVideoPlayer: turns an activity between portrait and landscape on request, no sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Rotation only by resolveByClick(); the enable and follow-system switches have nothing to drive. */
public class OrientationUtils {

    private final Activity mActivity;
    private int mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
        mIsLand = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public void setEnable(boolean enable) {
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    /** 1 in landscape, 0 in portrait. */
    public int getIsLand() {
        return mIsLand;
    }

    /** Switches the activity to the other orientation. */
    public void resolveByClick() {
        if (mIsLand == 1) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
        }
    }
}
