/*
 * Robolectric tests of push handling through the JPush broadcasts, PushMessageService and the
 * vendor landing activity. Opening a notification routes its JSON extras by the same link rules
 * that LinkTest covers, and starts the home page as well. Arrivals raise a stored message count
 * and send a badge broadcast, and opening resets both to zero. Registration ids and custom
 * messages are rebroadcast only within the app package.
 */
package cn.com.jalvonia.toutiao.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsTopicActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.MainActivity;
import cn.com.jalvonia.toutiao.ui.service.ServiceActivity;
import cn.jpush.android.api.JPushInterface;
import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The Robolectric application records started activities and sent broadcasts, which the
     * assertions read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The SDK's broadcast for a notification, with the extras the push carried. */
    private Intent push(String action, String extras) {
        // setPackage targets this app's receivers; a null extras string models a push that has no
        // extras.
        return new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    private Intent tap(String extras) {
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras));
        // Broadcast delivery is queued on the main looper, so idling it runs the receiver before
        // the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first start read is the link's target; when there is one, the next read must be
        // MainActivity, which also keeps it out of the next tap's check.
        Intent target = shadowOf(app).getNextStartedActivity();
        // the home page opens under the target
        if (target != null) assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return target;
    }

    private static void assertOpens(Class<?> screen, String key, String value, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
        // Every screen a push starts must carry FLAG_ACTIVITY_NEW_TASK because it is launched from
        // the application context.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aTappedNotificationOpensItsLinksScreen() {
        // Each row holds the extras JSON, the expected screen, the extra key and its expected
        // value; the video and lianbo rows check the type passed through as NEWS_TYPE instead of
        // the id.
        Object[][] cases = {
                // extras, screen, extra, value
                {"{\"id\":\"1001\",\"type\":\"default\",\"url\":\"\"}", NewsDetailActivity.class, "NEWS_ID", "1001"},
                {"{\"url\":\"jalvonia://channel_60\"}", NewsListActivity.class, "COLUMN_ID", "60"},
                {"{\"url\":\"jalvonia://article_1002\",\"type\":\"video\"}", NewsDetailActivity.class, "NEWS_TYPE", "video"},
                {"{\"url\":\"jalvonia://lianbo_1401\",\"type\":\"lianbo\"}", NewsDetailActivity.class, "NEWS_TYPE", "lianbo"},
                {"{\"url\":\"jalvonia://zt_301\"}", NewsTopicActivity.class, "TOPIC_ID", "301"},
                {"{\"url\":\"jalvonia://service_102\"}", ServiceActivity.class, "ID", "102"},
                {"{\"id\":\"7\",\"url\":\"https://m.news.example/a/7\"}", WebNewsDetailActivity.class, "share_url", "https://m.news.example/a/7"},
        };
        for (Object[] c : cases) {
            assertOpens((Class<?>) c[1], (String) c[2], (String) c[3], tap((String) c[0]));
        }
        // With no id in the extras, the digits after the underscore in a lianbo link still arrive
        // as NEWS_ID.
        assertEquals("1401", tap("{\"url\":\"jalvonia://lianbo_1401\"}").getStringExtra("NEWS_ID"));
        // a mini program goes to WeChat, a push with no extras opens nothing
        assertNull(tap("{\"url\":\"jalvonia://wxMiniProgram_gh_123\"}"));
        // In both cases tap returns null, so no activity at all may start and the MainActivity
        // check is skipped.
        assertNull(tap(null));
    }

    @Test
    public void arrivingNotificationsRaiseTheBadgeAndOpeningClearsIt() {
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}"));
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        // With an Integer default, get reads message_num as an int and boxes it, so it compares
        // equal to the boxed 2.
        assertEquals(2, SharedPrefs.get("message_num", 0));
        // lastBadge picks the newest badge broadcast, which is the one sent after the second
        // arrival.
        assertEquals(2, lastBadge().getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), lastBadge().getStringExtra("badge_count_package_name"));

        tap("{\"id\":\"1001\"}");
        assertEquals(0, SharedPrefs.get("message_num", 0));
        assertEquals(0, lastBadge().getIntExtra("badge_count", -1));
    }

    private Intent lastBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans backward so the most recent badge broadcast wins, and returns null if none was
        // sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) return sent.get(i);
        }
        return null;
    }

    @Test
    public void theServiceCountsAndRoutesTheSameWay() {
        // The service is driven directly through startCommand rather than a broadcast, and must
        // count arrivals the same way.
        Robolectric.buildService(PushMessageService.class, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}")).create().startCommand(0, 1);
        assertEquals(1, SharedPrefs.get("message_num", 0));
        Robolectric.buildService(PushMessageService.class, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"jalvonia://zt_302\"}")).create().startCommand(0, 2);
        assertOpens(NewsTopicActivity.class, "TOPIC_ID", "302", shadowOf(app).getNextStartedActivity());
        assertEquals(0, SharedPrefs.get("message_num", 0));
    }

    @Test
    public void registrationAndMessagesAreBroadcastOnlyToTheApp() {
        Robolectric.buildService(PushMessageService.class, new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid1")).create().startCommand(0, 1);
        Robolectric.buildService(PushMessageService.class, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "hi")).create().startCommand(0, 2);
        int sent = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Counts only intents with the in-app action and an explicit app package: one for the
            // registration id and one for the message.
            if ("com.jiguang.demo.message".equals(intent.getAction()) && app.getPackageName().equals(intent.getPackage())) sent++;
        }
        assertEquals(2, sent);
    }

    @Test
    public void aVendorChannelTapLandsOnOpenClickAndRoutes() {
        // The landing activity reads vendor JSON from the JMessageExtra extra, with the link data
        // nested under n_extras and rom_type choosing the platform name it shows.
        String content = "{\"msg_id\":\"88\",\"rom_type\":2,\"n_title\":\"早报\",\"n_content\":\"今日要闻\",\"n_extras\":{\"id\":\"1002\",\"url\":\"jalvonia://article_1002\"}}";
        OpenClickActivity landing = Robolectric.buildActivity(OpenClickActivity.class, new Intent().putExtra("JMessageExtra", content)).setup().get();
        String shown = ((android.widget.TextView) landing.findViewById(R.id.notification_txt)).getText().toString();
        // The shown text is the failure message, so a failed check prints what was displayed.
        assertTrue(shown, shown.contains("title:早报") && shown.contains("platform:huawei"));
        Intent opened = shadowOf(landing).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1002", opened.getStringExtra("NEWS_ID"));
    }
}
