/*
 * Tests the user's own lists for user 1: collections, comments, replies, messages and likes. Each
 * list is opened through a caller activity and built from the recorded intent. mark seeds a marks
 * table with rows for user 1 in the order given. Each test checks what a list shows, what a row
 * click starts, and how a deletion or event changes the server data and the adapter together.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bus.EventBusUtil;
import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.VideoNewsDetailsActivity;
import cn.com.jalvonia.toutiao.ui.main.WebNewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.media.ReporterMainActivity;
import event.CancelLikeEvent;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Marks news for user 1 in a table of marks (collections, likes), oldest first. */
    private void mark(String table, String... ids) {
        for (String id : ids) {
            // The id is pasted into lenient JSON, so each call adds one row of the form {uid: '1',
            // id: ...}.
            server.server().table(table).add(JsonParser.parseString("{uid: '1', id: '" + id + "'}"));
        }
    }

    private static <A extends Activity> A open(Class<A> screen) throws InterruptedException {
        Activity caller = Screens.caller();
        caller.startActivity(new Intent(caller, screen));
        return Screens.open(caller);
    }

    @Test
    public void collectionsOpenSelectAndDelete() throws InterruptedException {
        Screens.login(server, "1");
        mark("news_collects", "1003", "1001", "1002");
        CollectNewsActivity activity = open(CollectNewsActivity.class);

        // All three marked news are listed, and the row for each is expected to open the detail
        // screen that fits its kind, video or plain.
        assertEquals(3, activity.adapter.getDataCount());
        assertEquals(1, Screens.shown(activity, "城市更新计划发布 老街区将迎来改造").size());
        Screens.click(Screens.row(activity.mPullRefreshView, 2));
        assertEquals(VideoNewsDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Screens.click(Screens.row(activity.mPullRefreshView, 1));
        assertEquals(NewsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The title-bar action enters select mode. Selecting all three rows turns the select-all
        // label into "取消全选".
        Screens.click(activity.titleBarRightTv);
        for (int i = 0; i < 3; i++) Screens.click(Screens.row(activity.mPullRefreshView, i));
        assertEquals("取消全选", activity.actMyCollectSelectAll.getText().toString());
        // Deselecting one row puts the select-all icon back to its unselected image.
        Screens.click(Screens.row(activity.mPullRefreshView, 2));
        assertEquals(R.mipmap.g_selection_n, shadowOf(activity.actMyCollectSelectAll.getCompoundDrawables()[0]).getCreatedFromResId());
        Screens.click(Screens.row(activity.mPullRefreshView, 2));
        // Row 2 is selected again, so every row is selected and select-all clears them all. The
        // delete button then reads "删除", with no count.
        Screens.click(activity.findViewById(R.id.act_my_collect_select_all_ll));
        assertEquals("删除", activity.mDelete.getText().toString());
        Screens.click(Screens.row(activity.mPullRefreshView, 0));
        Screens.click(Screens.row(activity.mPullRefreshView, 1));
        // The delete label counts the selection, here rows 0 and 1.
        assertEquals("删除(2)", activity.mDelete.getText().toString());
        Screens.click(activity.mDelete);
        Screens.confirm();

        // After the dialog is confirmed, the server and the adapter each keep one item, and the
        // delete bar is hidden with its button disabled.
        assertEquals(1, server.server().table("news_collects").size());
        assertEquals(1, activity.adapter.getDataCount());
        assertEquals(1, Screens.shown(activity, "全市开展秋季校园安全大检查").size());
        assertFalse(activity.actMyCollectDeleteRl.isShown());
        assertFalse(activity.mDelete.isEnabled());
    }

    @Test
    public void myCommentsPageOnAndDelete() throws InterruptedException {
        Screens.login(server, "1");
        MyCommentActivity activity = open(MyCommentActivity.class);
        MyCommentFFragment comments = (MyCommentFFragment) activity.fragments.get(0);

        // The first page holds 20 comments, and pulling up loads the remaining 3, for 23 in all.
        assertEquals(20, comments.adapter.getItemCount());
        assertEquals("【原文】马拉松赛事报名启动 名额两万", Screens.text(activity, R.id.item_comment_title));
        Screens.pullUp(comments.mPullRefreshView);
        assertEquals(23, comments.adapter.getItemCount());

        // Deleting the top comment removes comment 41 from the server and the list, and the next
        // comment moves to the top.
        Screens.click(Screens.row(comments.mPullRefreshView, 0).findViewById(R.id.item_comment_delete));
        Screens.confirm();
        assertNull(server.server().find("comments", "id", "41"));
        assertEquals(22, comments.adapter.getItemCount());
        assertEquals("跑友打卡11", comments.comments.get(0).getContent());
    }

    @Test
    public void myRepliesShowTheCommentAnsweredAndDelete() throws InterruptedException {
        Screens.login(server, "1");
        MyCommentActivity activity = open(MyCommentActivity.class);
        // The "我的回复" tab shows the second fragment, the reply list.
        Screens.click(Screens.shown(activity, "我的回复").get(0));
        MyReplyFragment replies = (MyReplyFragment) activity.fragments.get(1);

        assertEquals(2, replies.adapter.getItemCount());
        View row = Screens.row(replies.mPullRefreshView, 0);
        // A reply row shows the reply, the comment it answers and that comment's author.
        assertEquals("我也报上了", ((TextView) row.findViewById(R.id.item_comment_reply_tv)).getText().toString());
        assertEquals("报名通道太火爆了", ((TextView) row.findViewById(R.id.item_comment_content)).getText().toString());
        assertEquals("读者小李", ((TextView) row.findViewById(R.id.item_comment_nickname)).getText().toString());

        Screens.click(row.findViewById(R.id.item_comment_delete));
        // Confirming removes reply 29 from the server and the list.
        Screens.confirm();
        assertNull(server.server().find("comments", "id", "29"));
        assertEquals(1, replies.adapter.getItemCount());
    }

    @Test
    public void myMessagesShowUnreadCountsAndOpeningTheAccountReadsThem() throws InterruptedException {
        Screens.login(server, "1");
        MyMessageActivity activity = open(MyMessageActivity.class);

        // Two accounts are listed. Only the second one, row 1, has unread messages and shows the
        // badge.
        assertEquals(2, activity.adapter.getItemCount());
        View reporter = Screens.row(activity.mPullRefreshView, 1);
        assertEquals("城市记者站", ((TextView) reporter.findViewById(R.id.item_name)).getText().toString());
        assertTrue(reporter.findViewById(R.id.item_num).isShown());
        assertFalse(Screens.row(activity.mPullRefreshView, 0).findViewById(R.id.item_num).isShown());

        Screens.click(reporter);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("501", next.getStringExtra("DATA_UID"));
        // The badge is hidden as soon as the row is clicked, before the account page has told the
        // server anything.
        assertFalse(Screens.row(activity.mPullRefreshView, 1).findViewById(R.id.item_num).isShown());
        // Building the account page from the recorded intent marks that account's messages as read
        // on the server, leaving user 1 with 1 unread.
        Robolectric.buildActivity(ReporterMainActivity.class, next).setup();
        Screens.settle();
        assertEquals(1, server.server().find("users", "id", "1").get("msg").getAsInt());
        // A refresh reloads the list from the server, where the account now has 0 unread.
        activity.onRefresh();
        Screens.settle();
        assertEquals("0", activity.messages.get(1).getNum());
    }

    @Test
    public void myLikesOpenAndDropAnUnlikedNews() throws InterruptedException {
        Screens.login(server, "1");
        mark("news_likes", "1005", "1002");
        MyLikeActivity activity = open(MyLikeActivity.class);

        assertEquals(2, activity.adapter.getItemCount());
        Screens.click(Screens.row(activity.mPullRefreshView, 1));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebNewsDetailActivity.class.getName(), web.getComponent().getClassName());

        // A CancelLikeEvent removes that news from the list when the event is delivered, with no
        // settle, leaving only 1005.
        EventBusUtil.post(new CancelLikeEvent("1002"));
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("1005", activity.likes.get(0).getId());
    }
}
