/*
 * Exercises the personal-info screen and its text editor, UpdateInfoActivity, against the
 * ServerRule server. Each edit is checked in up to three places: the view text, the server's users
 * row for id 1, and UserSession. Choices in pickers are made through pick, which clicks inside the
 * newest dialog. The logout test registers this test object on the default EventBus so that
 * onLogin counts LoginSuccessEvent posts into logins. It unregisters in a finally block, so a
 * failed click does not leave the object subscribed.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.settle;
import static testing.Screens.shownContaining;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalvonia.toutiao.R;
import event.LoginSuccessEvent;
import session.UserSession;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Number of LoginSuccessEvent posts seen while this object is registered; only logsOut reads
     * it.
     */
    private int logins;

    @Subscribe
    public void onLogin(LoginSuccessEvent event) {
        logins++;
    }

    /**
     * Logs in user 1 before the activity is built, so the screen starts from that user's stored
     * profile.
     */
    private PersonalInfoActivity open() {
        Screens.login(server, "1");
        return Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    /**
     * Clicks the first view whose text contains item inside the window of the most recent dialog.
     * This is how the gender and area pickers are answered.
     */
    private static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        shownContaining(dialog.getWindow().getDecorView(), item).get(0).performClick();
    }

    @Test
    public void editsGenderRealNameAndWechatFields() throws InterruptedException {
        PersonalInfoActivity activity = open();
        assertEquals("张三", activity.mRealName.getText().toString());
        assertEquals("男", activity.mGender.getText().toString());

        // Choosing the second gender option stores sex as "2" both on the server and in
        // UserSession, and shows the success toast.
        activity.mGender.performClick();
        settle();
        pick("女");
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("女", activity.mGender.getText().toString());
        assertEquals("2", server.server().find("users", "id", "1").get("sex").getAsString());
        assertEquals("2", UserSession.getUserInfo().getSex());

        // The real name is edited in UpdateInfoActivity. The current value goes out as the TEXT
        // extra, and the new value comes back as RESULT_TEXT through receiveResult. After that,
        // both the view and the server row hold the new value.
        activity.mRealName.performClick();
        settle();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("张三", edit.getStringExtra("TEXT"));
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("RESULT_TEXT", "张三丰"));
        settle();
        assertEquals("张三丰", activity.mRealName.getText().toString());
        assertEquals("张三丰", server.server().find("users", "id", "1").get("realname").getAsString());

        // The sync option in the area picker fills both the area view and the nickname view, with
        // the values asserted below.
        activity.mArea.performClick();
        settle();
        pick("同步微信地区");
        settle();
        assertEquals("江苏-无锡", activity.mArea.getText().toString());
        assertEquals("观察员老张", activity.mNickName.getText().toString());
    }

    @Test
    public void logsOut() throws InterruptedException {
        PersonalInfoActivity activity = open();
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.log_out).performClick();
            settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Logging out clears the session, finishes the screen and posts exactly one
        // LoginSuccessEvent.
        assertFalse(UserSession.isLogin());
        assertTrue(activity.isFinishing());
        assertEquals(1, logins);
    }

    @Test
    public void updateInfoChecksTheTextAndReturnsIt() throws InterruptedException {
        // createArguments takes the current text and a field type. For "company" the title is set
        // and the right-hand button is shown.
        UpdateInfoActivity activity = Robolectric.buildActivity(UpdateInfoActivity.class,
                new Intent().putExtras(UpdateInfoActivity.createArguments("新闻社", "company"))).setup().get();
        assertEquals("工作单位", activity.titleBarTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.titleBarRightTv.getVisibility());
        // Submitting the text unchanged only shows the error toast.
        activity.titleBarRightTv.performClick();
        settle();
        assertEquals("新的单位不能和之前相同", ShadowToast.getTextOfLatestToast());

        // After the field is cleared and a different value is typed, submitting sets RESULT_OK
        // with the new text as RESULT_TEXT.
        activity.mClear.performClick();
        settle();
        activity.mEdt.setText("晚报社");
        activity.titleBarRightTv.performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("晚报社", shadowOf(activity).getResultIntent().getStringExtra("RESULT_TEXT"));
    }

    @Test
    public void updateInfoOpensForATypeItDoesNotTitle() {
        // With no arguments at all the activity still starts, and the right-hand button keeps its
        // done label.
        UpdateInfoActivity activity = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
        assertEquals("完成", activity.titleBarRightTv.getText().toString());
    }
}
