/*
 * Robolectric tests for the account search screen, run against the rule's server. open builds the
 * activity and settles; type sets the search text and settles again, and results counts matched
 * accounts only while the result list is shown. The tests cover the recommended and hot lists,
 * search as you type versus an explicit search, paging, the no-network view with retry, and
 * subscribing before and after login. setNetwork has to run before the step it should affect, so
 * that step sees the chosen network state.
 */
package com.cyralin.eastfirst.business.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;


import cn.com.jalvonia.toutiao.R;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class DongFangHaoSearchActivityTest {

    /**
     * Used to log in and to read the follows table the subscribe test checks.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private DongFangHaoSearchActivity activity;

    private DongFangHaoSearchActivity open() throws InterruptedException {
        activity = Robolectric.buildActivity(DongFangHaoSearchActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    private void type(String key) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(key);
        Screens.settle();
    }

    /**
     * Counts only rows of the adapter the HeaderViewListAdapter wraps, leaving header and footer
     * rows out; the cast assumes the list has one. A hidden list counts as 0.
     */
    private int results() {
        ListView list = activity.findViewById(R.id.listview_content);
        return list.isShown() ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : 0;
    }

    private static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected means an active Wi-Fi network; disconnected means no active network at all.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void recommendedAndHotListsShow() throws InterruptedException {
        open();

        assertFalse(activity.findViewById(R.id.layout_loading).isShown());
        assertEquals(1, Screens.shown(activity, "吃在金陵\n+订阅").size());
        assertEquals(1, Screens.shown(activity, "南京新闻").size());
        assertTrue(Screens.shown(activity, "健康生活").isEmpty());
    }

    @Test
    public void typingTwoCharactersListsMatchingAccounts() throws InterruptedException {
        open();

        // A single character lists nothing; two characters are enough to search.
        type("南");
        assertEquals(0, results());

        type("南京");
        assertEquals(1, results());
        assertEquals(1, Screens.shown(activity, "南京新闻").size());
        // Once there is a key, the search button turns into a cancel button.
        assertEquals("取消", ((TextView) activity.findViewById(R.id.btn_search)).getText().toString());
    }

    @Test
    public void explicitSearchAlsoMatchesDescriptionsAndAnEmptyKeyAsks() throws InterruptedException {
        open();
        // Searching with an empty key only shows a toast asking for one.
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        // typing searches names only: no account is named so, and the hot list shows instead
        type("探店");
        assertEquals(0, results());
        assertTrue(activity.findViewById(R.id.listview_east).isShown());

        ((EditText) activity.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle();
        assertEquals(1, results());
        assertEquals(1, Screens.shown(activity, "吃在金陵").size());
    }

    @Test
    public void loadMorePagesOn() throws InterruptedException {
        open();
        type("新闻");
        // The first page holds 20 accounts; selecting row 19 reaches the end and loads the next
        // page, which brings the total to 23.
        assertEquals(20, results());

        // scrolled to the end, the list loads the next page by itself
        ListView list = activity.findViewById(R.id.listview_content);
        list.setSelection(19);
        Screens.settle();

        assertEquals(23, results());
        // After the short last page, no load-more text is left in the list.
        assertTrue(Screens.shownContaining(list, "加载更多").isEmpty());
    }

    @Test
    public void noNetworkShowsItsViewAndRetryReloads() throws InterruptedException {
        // Offline before open, so the first load already hits the missing network.
        setNetwork(false);
        open();
        View noNetwork = activity.findViewById(R.id.loadingView);
        assertTrue(noNetwork.isShown());
        assertEquals(1, Screens.shownContaining(noNetwork, "网络不给力").size());

        setNetwork(true);
        noNetwork.performClick();
        Screens.settle();
        assertFalse(noNetwork.isShown());
        assertEquals(1, Screens.shown(activity, "南京新闻").size());

        // Going offline before typing makes the search show the no-network view; the retry tap
        // then reruns that same search.
        setNetwork(false);
        type("苏州");
        assertTrue(noNetwork.isShown());
        setNetwork(true);
        noNetwork.performClick();
        Screens.settle();
        assertEquals(1, results());
        assertEquals(1, Screens.shown(activity, "苏州新闻").size());
    }

    @Test
    public void subscribingUpdatesTheHotListAndTheRecommendedGrid() throws InterruptedException {
        open();
        // Finds the name view with this text, goes up two parents to its list item, and takes that
        // item's subscribe button.
        View button = ((View) Screens.shown(activity, "城市交通").stream().filter(v -> v.getId() == R.id.tv_name).findFirst().get().getParent().getParent())
                .findViewById(R.id.btn_subscribe);
        button.performClick();
        Screens.settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Logs in as user 1, so the next tap subscribes instead of asking for a login.
        Screens.login(server, "1");
        button.performClick();
        Screens.settle();

        assertEquals("已订阅", ((TextView) button).getText().toString());
        assertEquals(1, Screens.shown(activity, "城市交通\n已订阅").size());
        // the account's follow, as "my subscriptions" lists it
        JsonObject follow = server.server().table("nch_follows").get(0).getAsJsonObject();
        assertEquals("1", follow.get("uid").getAsString());
        assertEquals("530", follow.get("id").getAsString());
    }
}
