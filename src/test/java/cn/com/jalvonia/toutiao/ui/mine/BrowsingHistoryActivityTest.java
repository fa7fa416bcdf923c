/*
 * Tests the browsing history screen, which lists the news whose ids are stored under
 * "read_article_list" in SharedPrefs. With nothing stored, the empty view shows. With ids stored,
 * the list shows one row per id in stored order, and clicking a row starts the detail screen with
 * that row's id as NEWS_ID.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import testing.Screens;
import testing.ServerRule;
import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Each call starts a new screen through a caller activity and builds it from the recorded
     * intent. The second call therefore sees prefs written after the first.
     */
    private static BrowsingHistoryActivity open() throws InterruptedException {
        Activity caller = Screens.caller();
        caller.startActivity(new Intent(caller, BrowsingHistoryActivity.class));
        return Screens.open(caller);
    }

    @Test
    public void listsTheReadNewsNewestFirstAndOpensOne() throws InterruptedException {
        assertTrue(open().mEmpty.isShown());

        // as NewsDetailActivity keeps the ids: the newest read first
        SharedPrefs.putList(RuntimeEnvironment.getApplication(), "read_article_list", Arrays.asList("1002", "1001"));
        BrowsingHistoryActivity history = open();
        assertFalse(history.mEmpty.isShown());
        assertEquals(2, history.news.size());
        // Row 0 is news 1002, the first stored id, so it must show the title of 1002.
        assertEquals("地铁三号线全线开通 早高峰运力提升", ((TextView) Screens.row(history.mList, 0).findViewById(R.id.item_news_title)).getText().toString());
        // Row 1 maps back to the second stored id, 1001.
        Screens.click(Screens.row(history.mList, 1));
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("NEWS_ID"));
    }
}
