/*
 * Opens the news column list with NewsListActivity.start under a ServerRule, checks the title bar
 * and the first page of rows, then pulls up and checks that a second page is appended after the
 * first.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.home.NewsListFragment;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void columnListShowsTheServersItemsAndPagesOn() throws InterruptedException {
        android.app.Activity caller = Screens.caller();
        NewsListActivity.start(caller, "60", "要闻", null);
        NewsListActivity activity = Screens.open(caller);
        NewsListFragment list = (NewsListFragment) activity.contentFragment;

        assertEquals("要闻", Screens.text(activity, R.id.title_bar_title));
        assertEquals(20, list.adapter.getItemCount());
        assertEquals(1, Screens.shown(activity, "城市更新计划发布 老街区将迎来改造").size());

        // The pull-up loads the next page. The count goes from 20 to 25, so the second page adds
        // five rows, and the last appended title lands at index 24.
        Screens.pullUp(list.mPullRefreshView);
        assertEquals(25, list.adapter.getItemCount());
        assertEquals("垃圾分类示范小区评选揭晓", list.newsList.get(24).getTitle());
    }
}
