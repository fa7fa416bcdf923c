package cn.com.jalvonia.toutiao.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void expandableTextCollapsesToThreeLinesAndTogglesOnTap() {
        ExpandableTextView text = new ExpandableTextView(activity, null);
        assertEquals(3, text.getMaxLines());

        text.performClick();
        assertTrue(text.getExpandableStatus());
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());

        text.performClick();
        assertFalse(text.getExpandableStatus());
        assertEquals(3, text.getMaxLines());
    }

    @Test
    public void pinchOutStepsTextZoomUpAndStoresIt() throws InterruptedException {
        X5WebView webView = new X5WebView(activity);
        webView.setAbleZoom(true);
        webView.setWebScaleFinishListener(() -> { });
        View touched = webView.getView();

        pinch(touched, 100, 200);
        assertEquals(120, webView.textZoom);
        assertEquals(120, SharedPrefs.get("DEFAULT_TEXT_ZOOM", 100));

        Thread.sleep(400); // X5WebView times gestures with System.currentTimeMillis, which runs in real time
        pinch(touched, 200, 100);
        assertEquals(100, webView.textZoom);
        assertEquals(100, SharedPrefs.get("DEFAULT_TEXT_ZOOM", 0));
    }

    /** Two fingers moving from one spacing to another, the second lifting before the first. */
    private static void pinch(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 0));
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, to));
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static MotionEvent event(long time, int action, float spacing) {
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + i * spacing;
            coords[i].y = 10;
        }
        return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
