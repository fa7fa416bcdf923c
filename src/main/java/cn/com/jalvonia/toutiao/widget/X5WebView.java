/*
 * Extends the X5 WebView so that a two-finger pinch steps the page text size between 80 and 140
 * percent instead of scaling the page. The saved size is read from SharedPrefs when the view is
 * built and saved again after a pinch. A touch listener tracks the pinch and passes double taps on
 * to a gesture detector. When the pinch ends, the listener calls the scale listener, which
 * initSettings wires to textZoomIn and textZoomOut. Image requests ending in a known suffix are
 * served from Glide's file cache, and every link opens inside this same view.
 */
package cn.com.jalvonia.toutiao.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.com.jalvonia.toutiao.R;

import com.bumptech.glide.Glide;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutionException;

import utils.SharedPrefs;
import toast.ToastUtil;

public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        setWebViewClient(webViewClient);
        setOnTouchListener(new ZoomTouchListener());
        // ableZoom is still false here, so text zoom starts at 100; setAbleZoom applies the saved zoom.
        initSettings();
        getView().setClickable(true);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(webViewClient);
        setOnTouchListener(new ZoomTouchListener());
        initSettings();
        getView().setClickable(true);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener());
    }

    public GestureDetector gestureDetector;
    public DoubleTapListener doubleTapListener;
    public ScaleFinishListener scaleFinishListener;
    public ScaleListener scaleListener;
    /**
     * Field initializers run before the constructor body, so the saved zoom is already loaded when
     * initSettings reads it.
     */
    public int textZoom = (int) SharedPrefs.get("DEFAULT_TEXT_ZOOM", 100);

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    /**
     * Defaults to false, which turns off the pinch handling, double-tap reporting and the saved
     * text zoom until setAbleZoom(true) is called.
     */
    public boolean ableZoom;

    public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                if (doubleTapListener != null) doubleTapListener.onDoubleTap();
                return true;
            }
            return false;
        }
    }

    public class ZoomTouchListener implements OnTouchListener {

        public PointF lastTouchPoint = new PointF();
        public int touchMode = MODE_NONE;
        public float startDistance;
        public float scale;
        public long lastTapTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning false without feeding the gesture detector leaves all touches to the web
            // view and turns off double-tap reporting.
            if (!ableZoom) return false;

            gestureDetector.onTouchEvent(event);

            // Masking removes the pointer index, so a second finger going down or up matches the
            // POINTER cases whichever index it has.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.e("xxx", "手指按下");
                    touchMode = MODE_DRAG;
                    lastTouchPoint.set(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.e("xxx", "手指移动");
                    if (touchMode == MODE_ZOOM) {
                        // 如果是多指操作
                        float distance = getFingerSpacing(event);
                        // Spacings of 10 px or less are ignored; otherwise the scale is the
                        // spacing ratio, for example 300 / 200 = 1.5, which counts as zoom in on
                        // release.
                        if (distance > 10f) {
                            scale = distance / startDistance;
                            Log.e("xxx", "mode是ZOOM");
                            return false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    Log.e("xxx", "手指抬起");
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    Log.e("xxx", "已经有一个手指按下，第二个手指按下");
                    startDistance = getFingerSpacing(event);
                    // A zero starting spacing would make the later ratio infinite, so the touch
                    // stays in drag mode instead.
                    if (startDistance == 0f) return false;
                    touchMode = MODE_ZOOM;
                    Log.e("xxx", "mode===ZOOM");
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Zoom mode stays until the last finger lifts, where the zoom result below
                    // runs.
                    Log.e("xxx", "松开了一个手指，重置mode");
                    break;
            }

            // ACTION_UP has no case in the switch, so the end of a gesture is handled here for
            // both UP and CANCEL.
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                Log.e("xxx", "手指离开屏幕");
                Log.e("xxx", "scale=========" + scale);
                if (touchMode == MODE_ZOOM) {
                    long now = System.currentTimeMillis();
                    // A pinch that ends within 300 ms of the previous pinch end is ignored, but
                    // its time is still recorded, so quick repeated pinches keep being ignored.
                    if (now - lastTapTime > 300) {
                        // A scale of exactly 1 counts as zoom out.
                        if (scale > 1f) {
                            // 放大
                            if (scaleListener != null) scaleListener.onZoomIn();
                        } else {
                            // 缩小
                            if (scaleListener != null) scaleListener.onZoomOut();
                        }

                        // textZoom is saved only when a finish listener is set.
                        if (scaleFinishListener != null) {
                            scaleFinishListener.onScaleFinish();

                            // 存储当前最新的TextZoom
                            SharedPrefs.put("DEFAULT_TEXT_ZOOM", textZoom);
                        }
                    }
                    lastTapTime = now;

                    touchMode = MODE_NONE;
                }
                Log.e("xxx", "手指松开，重置mode");
            }

            return false;
        }
    }

    /**
     * Measures the distance between pointers 0 and 1, so the event must carry at least two
     * pointers.
     */
    public float getFingerSpacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            String url = webResourceRequest.getUrl().toString();
            if (isImageUrl(url)) {
                // 图片使用Glide缓存机制本地加载
                try {
                    // Blocks this callback until Glide has the file, from its cache or from the
                    // network.
                    File file = Glide.with(webView.getContext()).asFile().load(url).submit().get();

                    Log.e("xxx", "glide 本地加载图片" + url);

                    // If any of the exceptions below is thrown, control falls through to the
                    // default loading of the request.
                    return new WebResourceResponse("image/png,*/*", "UTF-8", new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every link is loaded in this same view, and returning true stops it being handed
            // elsewhere.
            webView.loadUrl(url);
            return true;
        }
    };

    /**
     * 判断是否是图片url
     */
    public final boolean isImageUrl(String url) {
        // The match is case-sensitive and on the end of the string, so "a.PNG" or "a.png?w=1"
        // loads the normal way.
        return url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".jpg") || url.endsWith(".jpeg");
    }

    public final void initSettings() {
        getSettings().setJavaScriptEnabled(true);

        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);

        // The page's own zoom is turned off, so a pinch only changes the text size through
        // textZoom.
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);

        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportMultipleWindows(false);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        IX5WebViewExtension ext = getX5WebViewExtension();
        if (ext != null) ext.setScrollBarFadingEnabled(false);

        // 采用缩放监听来处理设置TextZoom
        getSettings().setTextZoom(ableZoom ? textZoom : 100);

        // Calling setWebScaleListener later replaces this listener, and pinches then no longer
        // change the text size.
        setWebScaleListener(new ScaleListener() {
            @Override
            public void onZoomIn() {
                textZoomIn();
            }

            @Override
            public void onZoomOut() {
                textZoomOut();
            }
        });
    }

    // 放大
    public final void textZoomIn() {
        // Steps of 20 keep a saved value of 100 on the levels 80, 100, 120 and 140; at 140 nothing
        // changes and no toast shows.
        if (textZoom < 140) {
            textZoom += 20;
            getSettings().setTextZoom(textZoom);

            // Toast
            showZoomToast(textZoom);
        }
    }

    // 缩小
    public final void textZoomOut() {
        // At 80 or below nothing changes and no toast shows.
        if (textZoom > 80) {
            textZoom -= 20;
            getSettings().setTextZoom(textZoom);

            // Toast
            showZoomToast(textZoom);
        }
    }

    public final void showZoomToast(int textZoom) {
        String text = null;
        // Any value other than the four levels leaves text null.
        switch (textZoom) {
            case 80:
                text = "小号字体";
                break;
            case 100:
                text = "标准字体";
                break;
            case 120:
                text = "大号字体";
                break;
            case 140:
                text = "超大号字体";
                break;
        }

        ToastUtil.show(getContext(), R.mipmap.toast_text_info, text);
    }

    public void setAbleZoom(boolean ableZoom) {
        this.ableZoom = ableZoom;
        // Turning zoom off shows text at 100 percent but keeps textZoom, so turning it back on
        // restores the saved size.
        getSettings().setTextZoom(ableZoom ? textZoom : 100);
    }

    public void setWebDoubleTapListener(DoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    public void setWebScaleFinishListener(ScaleFinishListener scaleFinishListener) {
        this.scaleFinishListener = scaleFinishListener;
    }

    public void setWebScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    public interface ScaleFinishListener {
        void onScaleFinish();
    }

    public interface DoubleTapListener {
        void onDoubleTap();
    }

    public interface ScaleListener {
        void onZoomIn();

        void onZoomOut();
    }
}
