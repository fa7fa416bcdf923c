/*
 * Opens a reporter's page through ReporterMainActivity.buildArguments, with a ServerRule supplying
 * the account and its news. The test checks the header and the tab lists, then follows and
 * unfollows. The first follow tap, made while logged out, starts LoginActivity instead of
 * following. After Screens.login, the follow and the unsubscribe taps are each checked against the
 * nch_follows table on the server.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.media.NchNewsListFragment;
import cn.com.jalvonia.toutiao.ui.media.ReporterMainActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ReporterTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void reporterPageShowsTheAccountItsNewsAndFollows() throws InterruptedException {
        Activity caller = Screens.caller();
        caller.startActivity(new Intent(caller, ReporterMainActivity.class).putExtras(ReporterMainActivity.buildArguments("501")));
        ReporterMainActivity page = Screens.open(caller);

        assertEquals("城市记者站", Screens.text(page, R.id.reporter_name));
        assertEquals("示例媒体记者|已发布文章3篇", Screens.text(page, R.id.hint));
        // The first tab holds three items, matching the "3篇" count in the hint line.
        assertEquals(3, ((NchNewsListFragment) page.fragments.get(0)).newsList.size());
        // Tapping the "视频" tab loads the fragment at index 2, which is a list separate from the
        // first tab's.
        Screens.click(Screens.shown(page, "视频").get(0));
        assertEquals("航拍城市新地标", ((NchNewsListFragment) page.fragments.get(2)).newsList.get(0).getTitle());

        Screens.click(page.findViewById(R.id.follow));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        Screens.login(server, "2");
        Screens.click(page.findViewById(R.id.follow));
        assertEquals("已关注", Screens.text(page, R.id.follow));
        // Following adds one row to the server's nch_follows table.
        assertEquals(1, server.server().table("nch_follows").size());
        // The subscribe control undoes the follow: the button text reverts and the table is empty
        // again.
        Screens.click(page.findViewById(R.id.reporter_subscribe));
        assertEquals("关注", Screens.text(page, R.id.follow));
        assertEquals(0, server.server().table("nch_follows").size());
    }
}
