/*
 * Tests the login screen against the fake SMS server. requestCode asks for a code and reads it
 * back from the outbox. login fills in the code, sets the agreement checkbox and taps login. The
 * test registers on the default EventBus and records LoginSuccessEvent and LoginCancelEvent in
 * arrival order, so each test can check which event was posted and how many. The cases are: a new
 * number registers and logs in, with a 60-second resend countdown; a wrong code, an unchecked
 * agreement and an empty phone are each refused with a toast and no event; closing posts a cancel;
 * and the messaging-app login button shows a message when that app is absent.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import event.LoginCancelEvent;
import event.LoginSuccessEvent;
import session.UserSession;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Success and cancel events share this list, so one size check proves that no other event
     * came.
     */
    private final List<Object> events = new ArrayList<>();
    private LoginActivity activity;

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onCancel(LoginCancelEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** Asks the server for a code for the phone and returns the code it sent. */
    private String requestCode(String phone) throws InterruptedException {
        activity.mEtPhone.setText(phone);
        activity.mTvGetCode.performClick();
        ServerRule.idle();
        List<String[]> outbox = server.server().smsOutbox;
        // Checking the number on the newest entry makes sure the code read back belongs to this
        // request and not to an earlier one.
        assertEquals(phone, outbox.get(outbox.size() - 1)[0]);
        return outbox.get(outbox.size() - 1)[1];
    }

    private void login(String code, boolean agreed) throws InterruptedException {
        activity.mEtCode.setText(code);
        // The checkbox is set on every call, so one test can try the same code with and without
        // the agreement.
        activity.mCBAgreement.setChecked(agreed);
        activity.mTvLogin.performClick();
        ServerRule.idle();
    }

    @Test
    public void logsInANewPhoneWithTheCodeFromTheOutbox() throws Exception {
        String code = requestCode("13900000009");
        // The button stays disabled through the countdown. After 60 seconds of main-looper time it
        // is enabled again and shows its first label.
        assertFalse(activity.mTvGetCode.isEnabled());
        assertEquals("60s后重新获取", activity.mTvGetCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(activity.mTvGetCode.isEnabled());
        assertEquals("获取验证码", activity.mTvGetCode.getText().toString());

        login(code, true);

        assertTrue(UserSession.isLogin());
        assertEquals("13900000009", UserSession.getUserInfo().getMobile());
        assertEquals("0", UserSession.getUserInfo().getContinuous_day());   // the mine tab's streak once signed
        // Logging in a number the server did not know creates a users row for it.
        assertNotNull(server.server().find("users", "mobile", "13900000009"));
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof LoginSuccessEvent);
        // RESULT_OK is what a caller that started this screen for a result sees after a login.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAWrongCodeAnEmptyPhoneAndAnUncheckedAgreement() throws Exception {
        String code = requestCode("13800000001");
        // Picks a code that differs from the real one: "000000", unless that is the code that was
        // sent, in which case "111111".
        login(code.equals("000000") ? "111111" : "000000", true);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The real code with the agreement unchecked must be refused before any login happens.
        login(code, false);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLogin());

        // The clear icon empties the phone field. With the phone empty, even the right code and a
        // checked agreement must be refused.
        activity.mIvClear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.mEtPhone.getText().toString());
        login(code, true);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        assertFalse(UserSession.isLogin());
        // None of the three refusals may post an event or finish the screen.
        assertTrue(events.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closePostsLoginCancel() {
        // Closing counts as a cancel: exactly one LoginCancelEvent is posted and the screen
        // finishes.
        activity.findViewById(cn.com.jalvonia.toutiao.R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof LoginCancelEvent);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatLoginWithoutWechatShowsItsMessage() {
        // No messaging client is installed in the Robolectric environment, so the tap must end at
        // the not-installed toast.
        activity.mTvWechatLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
