package cn.com.jalvonia.toutiao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void aNotificationTapOpensItsTargetOnceWithMainUnderIt() {
        String content = "{\"msg_id\":\"9\",\"rom_type\":0,\"n_title\":\"早报\",\"n_content\":\"要闻\",\"n_extras\":{\"id\":\"1002\",\"url\":\"jalvonia://article_1002\"}}";
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent().putExtra("JMessageExtra", content)).setup().get();
        assertTrue(welcome.isFinishing());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent target = app.getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1002", target.getStringExtra("NEWS_ID"));
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }
}
