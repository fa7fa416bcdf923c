/*
 * Robolectric tests of the media tab and an account's page, run against the fake server that
 * ServerRule holds. The tab is hosted alone in a bare FragmentActivity. Helpers reach through the
 * tab's first page, an OfficialAccountsFragment, to the account list of each type, and read the
 * follow label of a row. Following is tried before login, which must open the login screen, and
 * again after a login. That login is announced with a LoginSuccessEvent and must make the screens
 * show follows that were added straight to the server's nch_follows table.
 */
package cn.com.jalvonia.toutiao.ui.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bus.EventBusUtil;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import event.LoginSuccessEvent;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set by openMediaTab, which must run first. Tests look up shown views and recorded activity
     * starts through it.
     */
    private FragmentActivity host;

    /** The media tab as the main screen shows it. */
    private IntegrationMediaFragment openMediaTab() throws InterruptedException {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntegrationMediaFragment tab = new IntegrationMediaFragment();
        // commitNow attaches the tab synchronously, so its views exist before settling lets its
        // loads finish.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Screens.settle();
        return tab;
    }

    /**
     * type is 1-based: type 1 is index 0 of the official page's fragments and type 2 is index 1.
     * The casts fail if the tab's first fragment is not the official page.
     */
    private NchListFragment accounts(IntegrationMediaFragment tab, int type) {
        OfficialAccountsFragment official = (OfficialAccountsFragment) tab.fragments.get(0);
        return (NchListFragment) official.fragments.get(type - 1);
    }

    private static String subscribeText(NchListFragment list, int position) {
        // Reads the follow label of one row, e.g. "已关注" once that account is followed and "关注"
        // otherwise.
        return ((TextView) Screens.row(list.mPullRefreshView, position).findViewById(R.id.item_subscribe)).getText().toString();
    }

    @Test
    public void mediaTabListsTheAccountsOfEachType() throws InterruptedException {
        IntegrationMediaFragment tab = openMediaTab();

        assertEquals(2, accounts(tab, 1).items.size());
        assertEquals("南昌县发布", accounts(tab, 1).items.get(0).getName());
        // Clicking the "委办局" label must switch the official page to the second type and mark that
        // label selected.
        Screens.click(Screens.shown(host, "委办局").get(0));
        assertTrue(Screens.shown(host, "委办局").get(0).isSelected());
        assertEquals("市交通运输局", accounts(tab, 2).items.get(0).getName());
        // a swipe back to the first page moves the highlight with it
        ((OfficialAccountsFragment) tab.fragments.get(0)).mPager.setCurrentItem(0);
        Screens.settle();
        assertTrue(Screens.shown(host, "县区").get(0).isSelected());

        // mCircle must switch the tab's own pager to page 1 and show itself as selected.
        Screens.click(tab.mCircle);
        assertEquals(1, tab.mPager.getCurrentItem());
        assertTrue(tab.mCircle.isSelected());
    }

    @Test
    public void followAnAccountAfterLoginAndOpenItsPage() throws InterruptedException {
        NchListFragment list = accounts(openMediaTab(), 1);

        // Tapping follow while logged out opens the login screen instead of following.
        Screens.click(Screens.row(list.mPullRefreshView, 0).findViewById(R.id.item_subscribe));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Screens.login(server, "1");
        // Account 503 is followed directly in the server table, as if from elsewhere. After the
        // login event, row 1 must show it as followed, which ties account 503 to position 1 in
        // this list.
        server.server().table("nch_follows").add(JsonParser.parseString("{uid: '1', id: '503'}"));
        EventBusUtil.post(new LoginSuccessEvent());
        Screens.settle();
        assertEquals("已关注", subscribeText(list, 1));

        // Now logged in, tapping row 0 follows it through the server. That leaves two rows in
        // nch_follows: 503 added by the test plus the new one.
        Screens.click(Screens.row(list.mPullRefreshView, 0).findViewById(R.id.item_subscribe));
        assertEquals("已关注", subscribeText(list, 0));
        assertEquals(2, server.server().table("nch_follows").size());

        // Clicking the row itself opens the account page, whose title and follow state must match
        // the row.
        Screens.click(Screens.row(list.mPullRefreshView, 0));
        NCHMainActivity page = Screens.open(host);
        assertEquals("南昌县发布", Screens.text(page, R.id.title));
        assertEquals("已关注", Screens.text(page, R.id.follow));
        // unfollowing on the account's page reloads the list behind it
        Screens.click(page.findViewById(R.id.follow));
        assertEquals("关注", Screens.text(page, R.id.follow));
        assertEquals("关注", subscribeText(list, 0));
    }

    @Test
    public void accountPageLoadsItsHeaderAndNewsAndReloadsAfterLogin() throws InterruptedException {
        Activity caller = Screens.caller();
        // The page is started from a caller activity and then built from the recorded intent, so
        // it gets the extras exactly as createArguments("502") produced them.
        caller.startActivity(new Intent(caller, NCHMainActivity.class).putExtras(NCHMainActivity.createArguments("502")));
        ActivityController<NCHMainActivity> controller = Robolectric.buildActivity(NCHMainActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        NCHMainActivity page = controller.get();
        Screens.settle();

        assertEquals("南昌县发布", Screens.text(page, R.id.title));
        assertEquals("南昌县政务信息发布", Screens.text(page, R.id.hint));
        assertEquals("关注", Screens.text(page, R.id.follow));
        // The news list is the page's first fragment, and it holds three items for account 502.
        assertEquals(3, ((NchNewsListFragment) page.fragments.get(0)).newsList.size());

        Screens.click(page.findViewById(R.id.follow));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        Screens.login(server, "1");
        server.server().table("nch_follows").add(JsonParser.parseString("{uid: '1', id: '502'}"));
        EventBusUtil.post(new LoginSuccessEvent());
        // The page is paused and resumed after the login event, and only then is its label
        // expected to reflect the row added for 502.
        controller.pause().resume();
        Screens.settle();
        assertEquals("已关注", Screens.text(page, R.id.follow));
    }
}
