/*
 * Checks NewsTopicActivity in two ways. In one, it is opened from a topic row in a news column. In
 * the other, it is started directly with buildArgs. A topic with a menu shows a tab layout, with
 * one TopicNewsListFragment per tab in the activity's fragments list. A topic without one hides
 * the tabs and shows a single list at index 0.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.home.NewsListFragment;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.TopicNewsListFragment;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Reads the tab's fragment straight from the activity's list by index. The cast fails if that
     * slot holds a different fragment type.
     */
    private static TopicNewsListFragment tab(NewsTopicActivity topic, int i) {
        return (TopicNewsListFragment) topic.fragments.get(i);
    }

    @Test
    public void topicLinkOpensItsTabsEachWithItsNews() throws InterruptedException {
        Activity caller = Screens.caller();
        // The title is null here. The test only needs the list so it can tap the topic row.
        NewsListActivity.start(caller, "60", null, null);
        NewsListActivity list = Screens.open(caller);
        Screens.click(Screens.row(((NewsListFragment) list.contentFragment).mPullRefreshView, 6)); // jalvonia://zt_301
        // The topic screen is started from the list activity, so it is opened from that activity
        // and not from the original caller.
        NewsTopicActivity topic = Screens.open(list);

        // This topic has a menu, so the tab layout is shown and labelled.
        assertEquals(View.VISIBLE, topic.mSlidingTabLayout.getVisibility());
        assertEquals(1, Screens.shown(topic, "要闻").size());
        assertEquals(3, tab(topic, 0).newsList.size());
        assertEquals(1, Screens.shown(topic, "城市更新专题：居民怎么说").size());

        // Tapping the "视频" tab loads the second fragment's own list.
        Screens.click(Screens.shown(topic, "视频").get(0));
        assertEquals(1, tab(topic, 1).newsList.size());
        assertEquals("城市更新专题：改造前后对比", tab(topic, 1).newsList.get(0).getTitle());
    }

    @Test
    public void topicWithoutMenuShowsOneList() throws InterruptedException {
        Activity caller = Screens.caller();
        caller.startActivity(new android.content.Intent(caller, NewsTopicActivity.class).putExtras(NewsTopicActivity.buildArgs("302")));
        NewsTopicActivity topic = Screens.open(caller);

        // Topic 302 has no menu: the tab layout is GONE, yet its news still sits in the fragment
        // at index 0.
        assertEquals(View.GONE, topic.findViewById(R.id.mSlidingTabLayout).getVisibility());
        assertEquals("马拉松专题：赛道全揭秘", tab(topic, 0).newsList.get(0).getTitle());
    }
}
