/*
 * Tests the mine tab inside MainActivity. openMine settles the main screen, taps the mine tab and
 * takes the fragment at index 4 of main's fragments. opened reads the short class name of the next
 * activity main started. Logged in, the tab must show the user's name, points, sign state and
 * unread count, and update the count after a MessageStatusEvent. Logged out, it must offer login
 * from the icon and from a grid row until a LoginSuccessEvent arrives. The first settings row must
 * open the about screen.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bus.EventBusUtil;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.integral.IntegralMallActivity;
import cn.com.jalvonia.toutiao.ui.main.MainActivity;
import event.LoginSuccessEvent;
import event.MessageStatusEvent;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public ServerRule server = new ServerRule();

    private static MineFragment openMine(MainActivity main) throws InterruptedException {
        Screens.settle();
        Screens.click(main.findViewById(R.id.tab_mine_wrapper));
        // The cast fails if the mine tab is not at index 4 of the main screen's fragment list.
        return (MineFragment) main.fragments.get(4);
    }

    private static String opened(MainActivity main) {
        // Short class names are relative to the app package, hence values such as
        // ".ui.mine.LoginActivity".
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void showsTheLoggedInUserWithPointsSignStateAndMessages() throws InterruptedException {
        Screens.login(server, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMine(main);
        assertEquals(View.GONE, mine.mIvLogin.getVisibility());
        assertEquals("城市观察员", mine.mName.getText().toString());
        assertEquals("积分 122", mine.mIntegral.getText().toString());   // 120 and the day's 2 for opening the app
        assertEquals("签到", mine.mSignIn.getText().toString());
        assertEquals("2", Screens.firstText(Screens.row(mine.mRecycler, 0).findViewById(R.id.item_num)));   // unread messages
        // a message read elsewhere: the tab reloads and the badge follows
        server.server().find("users", "id", "1").addProperty("msg", 1);
        EventBusUtil.post(new MessageStatusEvent(0));
        Screens.settle();
        assertEquals("1", Screens.firstText(Screens.row(mine.mRecycler, 0).findViewById(R.id.item_num)));
        // Earlier starts are cleared, so the next recorded start is the one caused by row 5.
        shadowOf(main).clearNextStartedActivities();
        // Row 5 of the grid opens the points mall.
        Screens.click(Screens.row(mine.mRecycler, 5));
        assertEquals(IntegralMallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutOffersLoginUntilALoginArrives() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMine(main);
        assertEquals(View.VISIBLE, mine.mIvLogin.getVisibility());
        assertEquals(View.GONE, mine.mUserInfoWrapper.getVisibility());
        // While logged out, row 1 and the login icon both open the login screen.
        Screens.click(Screens.row(mine.mRecycler, 1));
        assertEquals(".ui.mine.LoginActivity", opened(main));
        Screens.click(mine.mIvLogin);
        assertEquals(".ui.mine.LoginActivity", opened(main));

        Screens.login(server, "2");
        // No settle follows the post: the tab is expected to show user 2's name as soon as the
        // event is delivered.
        EventBusUtil.post(new LoginSuccessEvent());
        assertEquals(View.VISIBLE, mine.mUserInfoWrapper.getVisibility());
        assertEquals("读者小李", mine.mName.getText().toString());
    }

    @Test
    public void settingsOpenTheAboutScreenWithTheVersion() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openMine(main);
        // Clearing first makes the start that Screens.open reads the one from settings row 0.
        shadowOf(main).clearNextStartedActivities();
        Screens.click(Screens.row(mine.mMenuRecycler, 0));
        AboutUsActivity about = Screens.open(main);
        assertEquals("版本 1.5.2", about.mVersion.getText().toString());
    }
}
