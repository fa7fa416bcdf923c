/*
 * Robolectric tests for the detail page's video player, set up the way an article's player is:
 * pause cover, URL, title and locked landscape. One test wires the start click to
 * performStartClick and follows the play and pause states, the preview and controller icons and
 * the click listener; another opens fullscreen and checks the rotated 16:9 copy. A last test
 * measures the cover player on its own to check its 16:9 height.
 */
package cn.com.jalvonia.toutiao.widget.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;
import util.ScreenUtils;

/** The news detail page builds this player for each video in the article (see ImageReplaceTask). */
@RunWith(RobolectricTestRunner.class)
public class DetailsStandardVideoPlayerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity from this
     * initializer.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private DetailsStandardVideoPlayer articlePlayer() {
        DetailsStandardVideoPlayer player = new DetailsStandardVideoPlayer(activity);
        player.setShowPauseCover(true);
        player.setUp("http://127.0.0.1:8866/v.mp4", true, "标题");
        player.setLockLand(true);
        activity.setContentView(player);
        return player;
    }

    @Test
    public void startClickTogglesPlaybackAndItsControl() {
        DetailsStandardVideoPlayer player = articlePlayer();
        // The start button does nothing by itself here; this click handler makes each tap toggle
        // playback.
        player.setStartClick(v -> player.performStartClick());
        // A one-element array, so the lambda can count the clicks.
        int[] clicks = {0};
        player.setVideoClickListener(() -> clicks[0]++);
        ImageView preview = player.findViewById(R.id.start_preview);
        ImageView controller = player.findViewById(R.id.image_controller);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.GONE, controller.getVisibility());

        // The first tap plays: the preview hides and the controller shows its pause icon.
        player.getStartButton().performClick();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(View.GONE, preview.getVisibility());
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals(R.drawable.selector_video_click_pause, shadowOf(controller.getDrawable()).getCreatedFromResId());

        // The second tap pauses; the controller stays visible with its play icon, and the listener
        // has run once for each tap.
        player.getStartButton().performClick();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals(R.drawable.video_click_play_selector, shadowOf(controller.getDrawable()).getCreatedFromResId());
        assertEquals(2, clicks[0]);
    }

    @Test
    public void fullscreenClickShowsA16To9LandscapeCopy() {
        DetailsStandardVideoPlayer player = articlePlayer();
        player.setFullscreenClick(v -> player.startWindowFullscreen(activity, true, true));

        player.getFullscreenButton().performClick();
        // The fullscreen frame's id comes from the player library's resources, not the app's.
        FrameLayout frame = activity.findViewById(com.shuyu.gsyvideoplayer.R.id.full_screen_frame);
        View copy = frame.getChildAt(0);
        int w = ScreenUtils.getScreenWidth();
        assertTrue(copy instanceof DetailsStandardVideoPlayer);
        assertEquals(View.VISIBLE, copy.getVisibility());
        // The copy is laid out turned: its height is the screen width and its width is that times
        // 16/9 in integer math, so a 320-wide screen gives 5120 / 9 = 568.
        assertEquals(w, copy.getLayoutParams().height);
        assertEquals(w * 16 / 9, copy.getLayoutParams().width);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    /** The video news page shows its player 16:9 across the screen width. */
    @Test
    public void coverPlayerIsSixteenToNine() {
        CoverStandardVideoPlayer player = new CoverStandardVideoPlayer(activity);
        // An exact width of 1600 with an unspecified height lets the player choose its height:
        // 1600 * 9 / 16 = 900.
        player.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(900, player.getMeasuredHeight());
    }
}
