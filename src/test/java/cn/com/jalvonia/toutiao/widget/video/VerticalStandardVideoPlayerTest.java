/*
 * Robolectric tests for the vertical list's video player. One test binds a URL, title and date,
 * then calls startClick as a fully visible list item would, to move the player through playing,
 * paused, finished and error, reading the start button's icon after each step. The other checks
 * the player's fixed 1.8 height-to-width ratio.
 */
package cn.com.jalvonia.toutiao.widget.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;

@RunWith(RobolectricTestRunner.class)
public class VerticalStandardVideoPlayerTest {

    /**
     * Gives the resource id the start button's image was made from; the start button has to be an
     * ImageView for the cast to hold.
     */
    private static int icon(View start) {
        return shadowOf(((ImageView) start).getDrawable()).getCreatedFromResId();
    }

    /** The vertical list binds url, title and date; a fully visible item calls startClick, and a finished one moves on. */
    @Test
    public void playsPausesAndReportsTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalStandardVideoPlayer player = new VerticalStandardVideoPlayer(activity);
        activity.setContentView(player);
        int[] finished = {0};
        player.setVideoFinishListener(() -> finished[0]++);
        player.setUpVideo("http://127.0.0.1:8866/v.mp4", "标题");
        player.setDate("2024-05-01");
        assertEquals("2024-05-01", ((TextView) player.findViewById(R.id.date)).getText().toString());
        assertEquals(R.mipmap.icon_video_play, icon(player.getStartButton()));

        // startClick toggles: the first call plays and the second pauses, each time switching the
        // icon.
        player.startClick();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(R.drawable.video_click_pause_selector, icon(player.getStartButton()));
        player.startClick();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        assertEquals(R.mipmap.icon_video_play, icon(player.getStartButton()));

        // Playing again and then forcing the auto-complete state fires the finish listener exactly
        // once.
        player.startClick();
        player.setStateAndUi(GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE);
        assertEquals(1, finished[0]);

        // With no URL set, a start only shows the error icon.
        player.setUpVideo(null, null);
        player.startClick();
        assertEquals(R.drawable.video_click_error_selector, icon(player.getStartButton()));
    }

    @Test
    public void isOnePointEightTimesAsTallAsWide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalStandardVideoPlayer player = new VerticalStandardVideoPlayer(activity);
        // An exact 1000 width and an unspecified height give 1000 * 1.8 = 1800.
        player.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(1800, player.getMeasuredHeight());
    }
}
