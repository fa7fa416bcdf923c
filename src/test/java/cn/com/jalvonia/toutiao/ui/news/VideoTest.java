/*
 * Covers video news. A tagged column list opens VerticalVideoListActivity at the tapped row. In
 * that feed, the video player on the current row is GSYVideoManager's current player, and when it
 * completes, playback moves on to the next row. When the last loaded row completes, the column's
 * next page is fetched. The detail screen shows its text, HTML body and comments, and takes a
 * like. Liking in the feed first requires a login.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.home.NewsListFragment;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.VerticalVideoListActivity;
import cn.com.jalvonia.toutiao.ui.main.VideoNewsDetailsActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** A tagged video list, then a tap on a row: the feed of the list's videos from that one. */
    private VerticalVideoListActivity openFeed(int row) throws InterruptedException {
        Activity caller = Screens.caller();
        // Column "70" filtered by the "航拍" tag yields three rows, which the helper checks before
        // tapping.
        NewsListActivity.start(caller, "70", "视频", "航拍");
        NewsListActivity listPage = Screens.open(caller);
        NewsListFragment list = (NewsListFragment) listPage.contentFragment;
        assertEquals(3, list.adapter.getItemCount());
        Screens.click(Screens.row(list.mPullRefreshView, row));
        return Screens.open(listPage);
    }

    /**
     * Finds the player inside the RecyclerView row at the given position. Screens.row is expected
     * to return that row's view.
     */
    private static GSYBaseVideoPlayer player(RecyclerView feed, int position) {
        return Screens.row(feed, position).findViewById(R.id.videoPlayer);
    }

    @Test
    public void feedPlaysOnAndPagesTheColumn() throws InterruptedException {
        VerticalVideoListActivity feed = openFeed(1);
        RecyclerView videos = feed.findViewById(R.id.recyclerView);
        // The feed starts playing the row that was tapped in the list, here position 1.
        assertSame(player(videos, 1), GSYVideoManager.getCurrentPlayer());

        // Forcing the auto-complete state and settling moves playback to the next row.
        player(videos, 1).setStateAndUi(GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE);
        Screens.settle();
        assertSame(player(videos, 2), GSYVideoManager.getCurrentPlayer());

        player(videos, 2).setStateAndUi(GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE);
        Screens.settle();
        // Row 2 was the last of the three loaded rows. Its completion fetches the next page,
        // taking the count from 3 to 8, and playback continues on row 3.
        assertEquals(8, videos.getAdapter().getItemCount());
        assertSame(player(videos, 3), GSYVideoManager.getCurrentPlayer());
    }

    @Test
    public void videoNewsDetailShowsTheVideoNewsAndTakesALike() throws InterruptedException {
        // The login happens before the detail opens so that the like tap counts straight away.
        Screens.login(server, "2");
        Activity caller = Screens.caller();
        caller.startActivity(new android.content.Intent(caller, VideoNewsDetailsActivity.class).putExtras(VideoNewsDetailsActivity.newBundle("1101")));
        VideoNewsDetailsActivity detail = Screens.open(caller);

        assertEquals("航拍城市新地标", Screens.text(detail, R.id.act_news_detail_title));
        assertTrue(Screens.text(detail, R.id.act_news_detail_time).startsWith("来源：城市视频  发布时间："));
        // The HTML body goes into the WebView through loadDataWithBaseURL, and the shadow records
        // what was passed.
        assertEquals("<p>航拍城市新地标</p>", shadowOf((WebView) detail.act_news_detail_wv.getView()).getLastLoadDataWithBaseURL().data);
        assertEquals("全部评论（1）", Screens.text(detail, R.id.act_comment_detail_num));
        assertEquals(1, Screens.shown(detail, "航拍真漂亮").size());

        // One like raises both the on-screen count and the server's likes field for news 1101 to
        // 1.
        Screens.click(detail.findViewById(R.id.act_news_detail_like));
        assertEquals("1", Screens.text(detail, R.id.act_news_detail_like_num));
        assertEquals("1", server.server().find("news", "id", "1101").get("likes").getAsString());
    }

    @Test
    public void likeAsksForLoginThenCounts() throws InterruptedException {
        VerticalVideoListActivity feed = openFeed(0);
        RecyclerView videos = feed.findViewById(R.id.recyclerView);
        Screens.click(Screens.row(videos, 0).findViewById(R.id.like_wrapper));
        // A like while logged out starts LoginActivity and does not count.
        assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

        Screens.login(server, "2");
        Screens.click(Screens.row(videos, 0).findViewById(R.id.like_wrapper));
        assertEquals("1", server.server().find("news", "id", "1101").get("likes").getAsString());
        assertEquals("1", ((android.widget.TextView) Screens.row(videos, 0).findViewById(R.id.item_like)).getText().toString());

        // two taps before the first answer: both answers reach the screen
        Screens.row(videos, 0).findViewById(R.id.like_wrapper).performClick();
        Screens.row(videos, 0).findViewById(R.id.like_wrapper).performClick();
        Screens.settle();
        // After the two quick taps and a settle, the server's count is again 1, the same as after
        // the single like.
        assertEquals("1", server.server().find("news", "id", "1101").get("likes").getAsString());
    }
}
