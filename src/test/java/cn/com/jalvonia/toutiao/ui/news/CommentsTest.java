/*
 * Covers the comment list and comment detail screens against the server's comments table for news
 * 1001. openAllComments starts AllCommentsActivity from a caller with createArgs, the way the news
 * page opens it. replies counts rows whose pid matches, so a test can check on the server what a
 * reply or a delete did. The seeded data gives 22 top-level comments shown newest first and 20 per
 * page. Comment 22 belongs to user 1 and has 3 replies.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.AllCommentsActivity;
import cn.com.jalvonia.toutiao.ui.main.CommentDetailsActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** As the news detail opens all comments of a news item. */
    private AllCommentsActivity openAllComments() throws InterruptedException {
        Activity caller = Screens.caller();
        caller.startActivity(new Intent(caller, AllCommentsActivity.class).putExtras(AllCommentsActivity.createArgs("1001")));
        return Screens.open(caller);
    }

    /**
     * Counts stored comments whose pid equals the given id. pid is read with getAsString, so every
     * row in the table must carry it.
     */
    private int replies(String pid) {
        int count = 0;
        for (com.google.gson.JsonElement row : server.server().table("comments")) {
            if (row.getAsJsonObject().get("pid").getAsString().equals(pid)) count++;
        }
        return count;
    }

    @Test
    public void allCommentsShowNewestFirstAndPageOn() throws InterruptedException {
        AllCommentsActivity activity = openAllComments();

        // The first page holds 20 comments. Pulling up loads the remaining two, so the last row
        // (index 21) is the oldest comment.
        assertEquals(20, activity.adapter.getItemCount());
        assertEquals("评论22：支持老街区改造", activity.comments.get(0).getContent());
        assertEquals("展开3条回复", Screens.text(activity, R.id.item_comment_reply_num));

        Screens.pullUp(activity.mPullRefreshView);
        assertEquals(22, activity.adapter.getItemCount());
        assertEquals("评论1：支持老街区改造", activity.comments.get(21).getContent());
    }

    @Test
    public void loggedOutRowActionsOpenLogin() throws InterruptedException {
        AllCommentsActivity activity = openAllComments();

        // While logged out, replying from a row starts LoginActivity, and the delete button stays
        // hidden.
        Screens.click(Screens.row(activity.mPullRefreshView, 1).findViewById(R.id.item_comment_reply));

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, Screens.row(activity.mPullRefreshView, 0).findViewById(R.id.item_comment_delete).getVisibility());
    }

    @Test
    public void writeReplyAndDeleteChangeWhatTheServerReturns() throws InterruptedException {
        Screens.login(server, "1");
        AllCommentsActivity activity = openAllComments();

        // A newly written comment is put at the top of the local list.
        Screens.click(activity.findViewById(R.id.act_all_comments_write));
        Screens.submitInput("说得好");
        assertEquals("说得好", activity.comments.get(0).getContent());

        // After the new comment, row 2 holds comment 21. The reply is therefore stored with pid
        // 21, and that row's reply label counts one.
        Screens.click(Screens.row(activity.mPullRefreshView, 2).findViewById(R.id.item_comment_reply));
        Screens.submitInput("同意楼上");
        assertEquals(1, replies("21"));
        assertEquals("展开1条回复", activity.comments.get(2).getReplyText());

        // comment 22 is user 1's own: it and its replies go
        Screens.click(Screens.row(activity.mPullRefreshView, 1).findViewById(R.id.item_comment_delete));
        // Confirming deletes comment 22 and all three of its replies on the server, and comment 21
        // moves up into row 1.
        Screens.confirm();
        assertNull(server.server().find("comments", "id", "22"));
        assertEquals(0, replies("22"));
        assertEquals("评论21：支持老街区改造", activity.comments.get(1).getContent());
    }

    @Test
    public void commentDetailsShowTheRepliesAndTakeANewOne() throws InterruptedException {
        // User 2 opens the detail from the reply count of row 0, so the detail shows comment 22
        // with its three replies. A new reply goes to the top of the list and raises the server
        // count, the adapter and the header from 3 to 4.
        Screens.login(server, "2");
        AllCommentsActivity all = openAllComments();
        Screens.click(Screens.row(all.mPullRefreshView, 0).findViewById(R.id.item_comment_reply_num));
        CommentDetailsActivity details = Screens.open(all);

        assertEquals("评论22：支持老街区改造", Screens.text(details, R.id.act_comment_detail_content));
        assertEquals("回复评论（3条）", Screens.text(details, R.id.act_comment_detail_num));
        assertEquals(3, details.replyAdapter.getItemCount());

        Screens.click(details.findViewById(R.id.act_comment_detail_write));
        Screens.submitInput("我也觉得");
        assertEquals(4, replies("22"));
        assertEquals(4, details.replyAdapter.getItemCount());
        assertEquals("我也觉得", details.replies.get(0).getContent());
        assertEquals("回复评论（4条）", Screens.text(details, R.id.act_comment_detail_num));
    }
}
