/*
 * Robolectric tests of the points screen for user 1. The score and the income history come first;
 * the expense tab is reached either by tapping its label or by passing a position extra of 1; a
 * posted SignEvent refreshes the score from the session.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Screens.settle;
import static testing.Screens.shown;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bus.EventBusUtil;
import event.SignEvent;
import session.UserSession;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheScoreAndBothHistories() throws InterruptedException {
        Screens.login(server, "1");
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        settle();
        assertEquals("120", activity.mIntegral.getText().toString());
        assertEquals(1, shown(activity, "发表评论").size());
        assertEquals(1, shown(activity, "每日签到").size());
        assertTrue(shown(activity, "兑换电影兑换券").isEmpty());

        // Tapping the 支出 label moves the pager to page 1, where the -200 entry is shown; the
        // 兑换电影兑换券 row was not shown while page 0 was current.
        shown(activity, "支出").get(0).performClick();
        settle();
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(1, shown(activity, "-200").size());

        // The score is changed only in the session, and no settle follows the post, so the label
        // must update during EventBusUtil.post itself.
        UserSession.getUserInfo().setScore("150");
        EventBusUtil.post(new SignEvent());
        assertEquals("150", activity.mIntegral.getText().toString());
    }

    @Test
    public void opensOnTheTabItIsGiven() throws InterruptedException {
        Screens.login(server, "1");
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        settle();
        assertEquals(1, shown(activity, "兑换电影兑换券").size());
    }
}
