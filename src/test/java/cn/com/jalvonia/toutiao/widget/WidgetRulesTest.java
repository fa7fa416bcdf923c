/*
 * Exercises custom widgets inside a plain Robolectric activity. ExpandableTextView toggles between
 * three lines and no line limit. CircleExpandableTextView hides its toggle when the content fits.
 * XBannerVertical still reports taps after it is detached and reattached. X5WebView steps its text
 * zoom on a pinch and stores the result. The pinch helper builds raw two-finger MotionEvents with
 * one shared timestamp and feeds them to the web view.
 */
package cn.com.jalvonia.toutiao.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.jalvonia.toutiao.bean.TipsBean;
import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * JUnit builds a new test instance for each method, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void expandableTextCollapsesToThreeLinesAndTogglesOnTap() {
        // The widget starts collapsed at three lines. Each click flips the expanded status,
        // switching between Integer.MAX_VALUE lines and three.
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
    public void circleTextThatFitsItsThreeLinesIsShownWhole() {
        CircleExpandableTextView text = new CircleExpandableTextView(activity, Robolectric.buildAttributeSet().build());
        String content = "今天上午全市重点项目集中开工共有六十个项目总投资三百亿元";
        // The width is half the measured text width plus 10 pixels, so the content wraps onto
        // about two lines and stays within the three allowed.
        activity.setContentView(text, new ViewGroup.LayoutParams((int) text.contentView.getPaint().measureText(content) / 2 + 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setContent(content);
        // Idling the main looper runs the layout work the view posted, which decides whether the
        // toggle is needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(content, text.contentView.getText().toString());
        assertEquals(View.GONE, text.toggleView.getVisibility());
    }

    @Test
    public void verticalBannerTapsStillReportAfterReattaching() {
        XBannerVertical banner = new XBannerVertical(activity);
        activity.setContentView(banner);
        List<Integer> tapped = new ArrayList<>();
        // The banner is given two items and a tap listener, then detached by swapping in a
        // placeholder view and reattached.
        banner.setData(Arrays.asList(new TipsBean(), new TipsBean()), tapped::add);
        activity.setContentView(new View(activity));
        activity.setContentView(banner);
        shadowOf(Looper.getMainLooper()).idle();
        banner.viewPager.getChildAt(0).performClick();
        assertEquals(1, tapped.size());
    }

    @Test
    public void pinchOutStepsTextZoomUpAndStoresIt() throws InterruptedException {
        X5WebView webView = new X5WebView(activity);
        // Zoom is enabled and a scale-finish listener is set before any gesture is sent.
        webView.setAbleZoom(true);
        webView.setWebScaleFinishListener(() -> { });
        View touched = webView.getView();

        // Spreading the fingers from 100 to 200 pixels apart moves the zoom one step, from 100 to
        // 120, and stores it under DEFAULT_TEXT_ZOOM.
        pinch(touched, 100, 200);
        assertEquals(120, webView.textZoom);
        assertEquals(120, SharedPrefs.get("DEFAULT_TEXT_ZOOM", 100));

        Thread.sleep(400); // X5WebView times gestures with System.currentTimeMillis, which runs in real time
        // Pinching back from 200 to 100 steps the zoom down to 100. The read uses a default of 0,
        // so it passes only if 100 was actually stored.
        pinch(touched, 200, 100);
        assertEquals(100, webView.textZoom);
        assertEquals(100, SharedPrefs.get("DEFAULT_TEXT_ZOOM", 0));
    }

    /** Two fingers moving from one spacing to another, the second lifting before the first. */
    private static void pinch(View view, float from, float to) {
        // Every event shares one time, so the gesture's timing depends only on the real-time gap
        // noted in the test.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 0));
        // The shift places pointer index 1 in the action, marking the second finger as the one
        // going down or up.
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from));
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, to));
        view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
        // The final up event is a single-pointer event at (10, 10), matching where the first
        // finger went down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static MotionEvent event(long time, int action, float spacing) {
        // Only the initial down event has one pointer. Every later event carries both fingers.
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer i sits at x = 10 + i * spacing, so spacing is the distance between the
            // fingers. For example, a spacing of 200 puts them at 10 and 210.
            coords[i].x = 10 + i * spacing;
            coords[i].y = 10;
        }
        // Metastate, button state, edge flags, source and flags are all zero, and the x and y
        // precision are 1.
        return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
