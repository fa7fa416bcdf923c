/*
 * Robolectric tests of the welcome screen's two launch paths. A launch carrying a push payload
 * under the "JMessageExtra" extra must finish at once after starting the detail screen and then
 * the main screen. An ordinary launch, with the agreement already accepted, must still reach the
 * guide after being stopped and restarted during its countdown. A second ordinary launch is then
 * checked for a "startApp" entry under the "Analytics" log tag.
 */
package cn.com.jalvonia.toutiao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void aNotificationTapOpensItsTargetOnceWithMainUnderIt() {
        // The news id sits inside n_extras, and the test expects that id, 1002, to reach the
        // detail screen as its NEWS_ID extra.
        String content = "{\"msg_id\":\"9\",\"rom_type\":0,\"n_title\":\"早报\",\"n_content\":\"要闻\",\"n_extras\":{\"id\":\"1002\",\"url\":\"jalvonia://article_1002\"}}";
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent().putExtra("JMessageExtra", content)).setup().get();
        assertTrue(welcome.isFinishing());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Robolectric records started activities in order, so the detail screen coming first and
        // the main screen second is part of the check. The final null proves nothing else was
        // started, so the target opens only once.
        Intent target = app.getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1002", target.getStringExtra("NEWS_ID"));
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void theGuideOpensAfterLeavingDuringItsCountdownAndALaterStartIsReported() {
        // Network permissions are granted and the agreement is stored as accepted before
        // launching; this is the state under which the test expects the countdown to end at the
        // guide.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        SharedPrefs.put("agreement_state", Boolean.TRUE);
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The screen is stopped for 2 seconds of main-looper time, then resumed and advanced 1
        // more second. The guide start must still be recorded after the screen comes back.
        first.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        first.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(GuideActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());

        // Clearing the log first makes the check see only entries written by the second launch.
        ShadowLog.clear();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith("startApp")));
    }
}
