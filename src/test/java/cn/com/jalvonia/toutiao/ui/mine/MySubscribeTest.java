/*
 * Drives the subscription screen against the test server held by ServerRule. Each test logs in
 * user 1, seeds or creates follows, and starts MySubscribeActivity from a caller activity. It then
 * reads the tab fragments by index: 0 for accounts, 1 for tags and 2 for reporters, so the order
 * of activity.fragments is part of what is checked. Rows are reached through Screens.row on each
 * fragment's mPullRefreshView, and each row click is judged by the Intent it starts.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.broadcast.TagAggregationActivity;
import cn.com.jalvonia.toutiao.ui.media.NCHMainActivity;
import cn.com.jalvonia.toutiao.ui.media.ReporterMainActivity;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MySubscribeTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void mySubscriptionsListAccountsAndReportersAndUnfollow() throws InterruptedException {
        Screens.login(server, "1");
        // Three follows are stored for user 1. The assertions below expect two of them in the
        // accounts tab and one in the reporters tab.
        for (String id : new String[]{"501", "503", "502"}) {
            server.server().table("nch_follows").add(JsonParser.parseString("{uid: '1', id: '" + id + "'}"));
        }
        Activity caller = Screens.caller();
        caller.startActivity(new Intent(caller, MySubscribeActivity.class));
        MySubscribeActivity activity = Screens.open(caller);
        MySubscribeFragment accounts = (MySubscribeFragment) activity.fragments.get(0);

        assertEquals(2, accounts.dataList.size());
        assertEquals("南昌县发布", accounts.dataList.get(0).getName());
        // Tapping the subscribe button of row 0 unfollows that account. The button text goes back
        // to the follow label and the server's follow table drops from three rows to two. The list
        // itself keeps both rows until the refresh at the end of this test.
        Screens.click(Screens.row(accounts.mPullRefreshView, 0).findViewById(R.id.item_subscribe));
        assertEquals("关注", ((TextView) Screens.row(accounts.mPullRefreshView, 0).findViewById(R.id.item_subscribe)).getText().toString());
        assertEquals(2, server.server().table("nch_follows").size());
        // Opening an account row starts NCHMainActivity with the account id as the DATA_UID extra;
        // row 1 is expected to carry 503.
        Screens.click(Screens.row(accounts.mPullRefreshView, 1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NCHMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("503", next.getStringExtra("DATA_UID"));

        // The reporter tab is reached by clicking its visible title rather than by index, but its
        // fragment is then read at index 2.
        Screens.click(Screens.shown(activity, "记者").get(0));
        MySubscribeFragment reporters = (MySubscribeFragment) activity.fragments.get(2);
        assertEquals(1, reporters.dataList.size());
        Screens.click(Screens.row(reporters.mPullRefreshView, 0));
        assertEquals(ReporterMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // a pull reloads the first page: the unfollowed account is gone from the list
        accounts.onRefresh();
        // The count is read only after Screens.settle, once the reload started by onRefresh has
        // been applied, and it then shows the unfollowed account is gone.
        Screens.settle();
        assertEquals(1, accounts.dataList.size());
    }

    @Test
    public void aTagFollowedFromItsPageIsListedByNameAndOpensIt() throws InterruptedException {
        // The tag is followed on TagAggregationActivity itself. The rest of the test checks that a
        // follow made on that screen shows up in the subscription screen's tag tab.
        Screens.login(server, "1");
        TagAggregationActivity tag = Robolectric.buildActivity(TagAggregationActivity.class, new Intent().putExtra("TAG", "时政")).setup().get();
        Screens.settle();
        Screens.click(tag.mFollow);
        Activity caller = Screens.caller();
        caller.startActivity(new Intent(caller, MySubscribeActivity.class));
        MySubscribeActivity activity = Screens.open(caller);
        Screens.click(Screens.shown(activity, "联播专题").get(0));
        MySubscribeFragment tags = (MySubscribeFragment) activity.fragments.get(1);

        // A tag row shows the tag text as its name, and tapping it reopens TagAggregationActivity
        // with the same text as the TAG extra.
        assertEquals("时政", Screens.firstText(Screens.row(tags.mPullRefreshView, 0).findViewById(R.id.item_name)));
        Screens.click(Screens.row(tags.mPullRefreshView, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagAggregationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("时政", next.getStringExtra("TAG"));
    }
}
