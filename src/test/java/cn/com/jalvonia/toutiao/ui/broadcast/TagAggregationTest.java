/*
 * Opens TagAggregationActivity for one tag at a time against the fake server. It checks the
 * header, the broadcasts and articles pages in the ViewPager, the follow toggle and a refresh of
 * the broadcasts page. The activity's fragments list is read by index: 0 is the broadcasts
 * fragment and 1 is the articles fragment, and the tests cast them in that order.
 */
package cn.com.jalvonia.toutiao.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.NewsListNewBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class TagAggregationTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The tag travels in the TAG extra; settle waits for the header and the first page to load
     * before the caller reads any views.
     */
    private TagAggregationActivity open(String tag) throws InterruptedException {
        TagAggregationActivity page = Robolectric.buildActivity(TagAggregationActivity.class, new Intent().putExtra("TAG", tag)).setup().get();
        Screens.settle();
        return page;
    }

    @Test
    public void tagPageShowsItsHeaderBroadcastsAndArticles() throws InterruptedException {
        TagAggregationActivity page = open("民生");

        assertEquals("民生", Screens.text(page, R.id.title));
        assertEquals("民生", Screens.text(page, R.id.title_bar_title));
        // reads of the six 民生 broadcasts and the ten 民生 articles
        assertEquals("阅读：2605", Screens.text(page, R.id.hint));
        assertEquals("关注", Screens.text(page, R.id.follow));

        TagBroadcastListFragment broadcasts = (TagBroadcastListFragment) page.fragments.get(0);
        assertEquals(6, broadcasts.adapter.getItemCount());
        for (NewsListNewBean item : broadcasts.dataList) assertTrue(item.getTag().contains("民生"));
        // The date text is matched among visible views only, and exactly one match is expected.
        assertEquals(1, Screens.shown(page, "2024-03-15").size());

        ((ViewPager) page.findViewById(R.id.act_personal_homepage_vp)).setCurrentItem(1);
        // Switching the pager to page 1 lets the articles fragment load, and settle waits for that
        // load before its adapter is read.
        Screens.settle();
        TagNewsListFragment articles = (TagNewsListFragment) page.fragments.get(1);
        assertEquals(10, articles.adapter.getItemCount());
        assertEquals("城市更新计划发布 老街区将迎来改造", articles.dataList.get(0).getTitle());
    }

    @Test
    public void followingTheTagNeedsLoginThenToggles() throws InterruptedException {
        TagAggregationActivity page = open("时政");
        // While logged out, the follow button only starts LoginActivity, and tag_follows stays
        // empty.
        Screens.click(page.mFollow);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.server().table("tag_follows").size());

        Screens.login(server, "1");
        Screens.click(page.mFollow);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", Screens.text(page, R.id.follow));
        assertEquals("901", server.server().table("tag_follows").get(0).getAsJsonObject().get("id").getAsString());
        // A second tap unfollows the tag and sets the label back to 关注.
        Screens.click(page.mFollow);
        assertEquals("关注", Screens.text(page, R.id.follow));

        // rows of the tag page collect, and their comment button is not open yet
        TagBroadcastListFragment broadcasts = (TagBroadcastListFragment) page.fragments.get(0);
        // The session made by Screens.login also covers the broadcasts fragment, so collect
        // succeeds without reopening the page.
        Screens.click(Screens.row(broadcasts.mPullRefreshView, 0).findViewById(R.id.item_collect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Screens.click(Screens.row(broadcasts.mPullRefreshView, 0).findViewById(R.id.item_comment));
        assertEquals("评论功能暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void broadcastsTakenOffTheTagRefreshToAnEmptyList() throws InterruptedException {
        TagAggregationActivity page = open("民生");
        TagBroadcastListFragment broadcasts = (TagBroadcastListFragment) page.fragments.get(0);
        // Every news row on the server gets isbroadcast set to "0" before autoRefresh reloads, so
        // the refreshed broadcasts list must come back empty.
        server.server().table("news").forEach(news -> news.getAsJsonObject().addProperty("isbroadcast", "0"));
        broadcasts.autoRefresh();
        Screens.settle();
        assertEquals(0, broadcasts.adapter.getItemCount());
    }
}
