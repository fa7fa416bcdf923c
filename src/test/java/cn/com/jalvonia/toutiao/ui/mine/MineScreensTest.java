/*
 * Tests several smaller screens of the mine section, each built directly with Robolectric and some
 * after a login through Screens.login. The test registers on the default EventBus and collects
 * LoginSuccessEvent and MessageStatusEvent posts in one list. The cases are: the help title; the
 * invitation screen refusing the user's own code and crediting another user; message details
 * showing one message and marking it read on the server; HarmonyOSTipActivity reloading the user
 * or sending the user to login; and notification settings following the system switch and opening
 * the app's system page.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.settle;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.com.jalvonia.toutiao.R;
import event.LoginSuccessEvent;
import event.MessageStatusEvent;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Both event types land in one list, so a size or index check covers whichever event a screen
     * posts.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onMessageStatus(MessageStatusEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void helpPageHasItsTitle() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("帮助中心", activity.titleBarTitle.getText().toString());
    }

    @Test
    public void newUserNamesTheInviter() throws InterruptedException {
        // Logged in as user 2, so "2" is the user's own code and must be refused.
        Screens.login(server, "2");
        NewUserActivity activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        // Submit is disabled while the code field is empty and enabled once it has text.
        assertFalse(activity.mSubmit.isEnabled());
        activity.mInvitationCode.setText("2");
        activity.mSubmit.performClick();
        settle();
        assertEquals("不能填写自己的邀请码", ShadowToast.getTextOfLatestToast());

        activity.mInvitationCode.setText("1");
        assertTrue(activity.mSubmit.isEnabled());
        activity.mSubmit.performClick();
        settle();
        assertEquals("邀请码填写成功，对方获得积分", ShadowToast.getTextOfLatestToast());
        // The credit is checked on the inviter's server row, user 1, not on the logged-in user.
        assertEquals("140", server.server().find("users", "id", "1").get("score").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageDetailsShowsAndMarksItRead() throws InterruptedException {
        Screens.login(server, "1");
        // The message id and status are passed as string extras.
        Intent intent = new Intent().putExtra("msg_id", "1").putExtra("msg_status", "1");
        MyMessageDetailsActivity activity = Robolectric.buildActivity(MyMessageDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals("积分到账通知", activity.mTitleTv.getText().toString());
        // The expected time is formatted the same way as the screen's, in the default time zone,
        // so the check does not depend on where the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1714521600000L)), activity.mTimeTv.getText().toString());
        assertEquals("您的兑换订单已核销，感谢参与。", activity.mContentTv.getText().toString());
        assertEquals(1, activity.imgAdapter.getItemCount());
        // Opening the message must post a status of 1 and leave user 1 with 1 unread on the
        // server, one fewer than the 2 the mine tab test shows.
        assertEquals(1, ((MessageStatusEvent) events.get(0)).getStatus());
        assertEquals(1, server.server().find("users", "id", "1").get("msg").getAsInt());
    }

    @Test
    public void harmonyTipReloadsTheUserAndOpensNewUser() throws InterruptedException {
        Screens.login(server, "1");
        // IS_NEW_USER makes a successful refresh go on to start NewUserActivity.
        HarmonyOSTipActivity activity = Robolectric.buildActivity(HarmonyOSTipActivity.class,
                new Intent().putExtra("IS_NEW_USER", true)).setup().get();
        activity.findViewById(R.id.refresh).performClick();
        settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Exactly one event is posted by the refresh.
        assertEquals(1, events.size());
        assertEquals(NewUserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void harmonyTipWithoutTokenGoesToLogin() throws InterruptedException {
        // With nobody logged in, refresh must start LoginActivity and finish the tip screen.
        HarmonyOSTipActivity activity = Robolectric.buildActivity(HarmonyOSTipActivity.class).setup().get();
        activity.findViewById(R.id.refresh).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationSettingsShowTheStateAndOpenTheSystemPage() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager's switch decides what the screen is told about notifications, so the
        // test can flip it between checks.
        shadowOf(manager).setNotificationsEnabled(false);
        ActivityController<MsgNotifySettingsActivity> controller = Robolectric.buildActivity(MsgNotifySettingsActivity.class).setup();
        MsgNotifySettingsActivity activity = controller.get();
        assertEquals("未开启", activity.mMsgNotifyStatus.getText().toString());
        assertEquals("去开启", activity.mMsgNotifyOpen.getText().toString());

        activity.mMsgNotifyOpen.performClick();
        // The button must open the system notification page for this app, with the package name
        // passed as EXTRA_APP_PACKAGE.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        shadowOf(manager).setNotificationsEnabled(true);
        // After the switch is turned on, pausing and resuming must make the screen show "已开启".
        controller.pause().resume();
        assertEquals("已开启", activity.mMsgNotifyStatus.getText().toString());
    }
}
