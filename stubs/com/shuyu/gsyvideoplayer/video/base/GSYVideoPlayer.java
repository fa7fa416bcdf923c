// Stand-in for GSYVideoPlayer: player that reports touches on its surface to gesture hooks.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the surface container go to the touchSurface… hooks, which do nothing here (no
 * seeking, volume or brightness). The touches are not consumed, so click listeners still work.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    private float mDownX;
    private float mDownY;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener(this::onSurfaceTouch);
        }
    }

    private boolean onSurfaceTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                touchSurfaceDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                break;
            default:
                break;
        }
        return false;
    }

    protected void touchSurfaceDown(float x, float y) {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    protected void touchSurfaceUp() {
    }
}
