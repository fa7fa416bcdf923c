/*
 * Robolectric test for MyApp.handleLink. From an activity, ids, app-scheme links and web links
 * each open the expected screen with the expected extra, and other schemes go to an ACTION_VIEW
 * intent. From a non-activity context the started intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package cn.com.jalvonia.toutiao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.service.ServiceActivity;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    /**
     * Calls handleLink with fixed filler arguments and reads the next started intent from the
     * shadow, which takes it off the queue, so each call checks only its own start.
     */
    private Intent route(Activity from, String id, String url) {
        MyApp.getInstance().handleLink(from, id, url, null, "default", "标题", null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, String key, String value, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    @Test
    public void linksOpenTheirScreens() {
        Activity from = Screens.caller();
        // A bare id with an empty url opens article detail under that id.
        assertOpens(NewsDetailActivity.class, "NEWS_ID", "1001", route(from, "1001", ""));
        // The article and lianbo prefixes both lead to the detail screen, with the digits after
        // the underscore as NEWS_ID.
        assertOpens(NewsDetailActivity.class, "NEWS_ID", "1002", route(from, null, "jalvonia://article_1002"));
        assertOpens(NewsDetailActivity.class, "NEWS_ID", "1003", route(from, null, "jalvonia://lianbo_1003"));
        assertOpens(NewsListActivity.class, "COLUMN_ID", "60", route(from, null, "jalvonia://channel_60"));
        assertOpens(NewsTopicActivity.class, "TOPIC_ID", "301", route(from, null, "jalvonia://zt_301"));
        assertOpens(ServiceActivity.class, "ID", "102", route(from, null, "jalvonia://service_102"));
        // A web link with an id opens the web detail page, carrying the whole link as share_url.
        assertOpens(WebNewsDetailActivity.class, "share_url", "https://m.news.example/a/1", route(from, "1", "https://m.news.example/a/1"));
        Intent other = route(from, null, "tel:10086");
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:10086", other.getDataString());

        // from a push, with no activity: a new task
        MyApp.getInstance().handleLink(RuntimeEnvironment.getApplication(), null, "jalvonia://article_1001", null, null, null, null);
        Intent fromPush = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A context that is not an activity has no task to start into, hence the flag.
        assertTrue((fromPush.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
