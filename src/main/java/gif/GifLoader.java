/*
 * Spins an ImageView as a loading indicator by reposting itself on the given Handler every 50 ms
 * and turning the view 30 degrees each frame. setImageView must be called before start, which
 * shows the view. stop removes any pending frame.
 */
package gif;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * 加载中动画：在 Handler 上逐帧转动图片，直到 stop
 */
public class GifLoader implements Runnable {

    private static final long FRAME_MILLIS = 50;
    private static final float DEGREES_PER_FRAME = 30;

    private final Handler handler;
    private ImageView imageView;
    private boolean running;

    public GifLoader(Handler handler) {
        this.handler = handler;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void start() {
        if (running || imageView == null) {
            return;
        }
        running = true;
        imageView.setVisibility(View.VISIBLE);
        handler.post(this);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // The modulo keeps the angle below 360; for example, 330 + 30 gives 0.
        imageView.setRotation((imageView.getRotation() + DEGREES_PER_FRAME) % 360);
        handler.postDelayed(this, FRAME_MILLIS);
    }
}
