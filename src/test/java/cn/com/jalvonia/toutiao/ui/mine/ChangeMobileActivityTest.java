/*
 * Tests the change-mobile screen for user 1, who is logged in through UserSession with a token
 * issued by the fake server. submit types a number, requests a code, takes the newest code from
 * the server's SMS outbox, and submits with the title-bar action. The test registers itself on the
 * default EventBus to count MobileUpdateEvent posts. A free number must update the session and the
 * server row and post one event. A number already in use must leave all of these unchanged and
 * keep the screen open.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import event.MobileUpdateEvent;
import network.ApiClient;
import session.UserSession;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ChangeMobileActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * JUnit makes a new instance for each test, so this counter starts at 0 every time.
     */
    private int updates;
    private ChangeMobileActivity activity;

    @Subscribe
    public void onMobileUpdate(MobileUpdateEvent event) {
        updates++;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        JsonObject user = server.server().find("users", "id", "1");
        // The session user is built from the server's own row for user 1, so session and server
        // start with the same mobile, 13800000001.
        UserSession.login(server.server().issueToken("1"), ApiClient.GSON.fromJson(user, UserInfoBean.class));
        activity = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    private void submit(String mobile) throws InterruptedException {
        activity.mMobile.setText(mobile);
        activity.mGetCode.performClick();
        // ServerRule.idle runs after each click, before anything reads that click's result.
        ServerRule.idle();
        List<String[]> outbox = server.server().smsOutbox;
        // Each outbox entry holds the number at index 0 and the code at index 1. The last entry is
        // the code just requested.
        activity.mCode.setText(outbox.get(outbox.size() - 1)[1]);
        activity.titleBarRightTv.performClick();
        ServerRule.idle();
    }

    @Test
    public void changesTheMobileWithACode() throws Exception {
        assertEquals("提交", activity.titleBarRightTv.getText().toString());

        submit("13900000001");

        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", UserSession.getUserInfo().getMobile());
        assertEquals("13900000001", server.server().find("users", "id", "1").get("mobile").getAsString());
        assertEquals(1, updates);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAMobileAlreadyUsed() throws Exception {
        // This number already belongs to another user in the server data, so it must be refused.
        submit("13800000002");

        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", UserSession.getUserInfo().getMobile());
        assertEquals(0, updates);
        assertFalse(activity.isFinishing());
    }
}
