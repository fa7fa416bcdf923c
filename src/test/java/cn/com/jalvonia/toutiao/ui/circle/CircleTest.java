/*
 * Exercises the circle screens against the fake server: an author's home page, a post's details
 * with comments, the video page, the followees feed and the subscribed-circles list. It also
 * supplies the static helpers that PostCircleActivityTest imports. login puts a session straight
 * into UserSession, so no login screen is driven. click always ends with settle, and server tables
 * are read after each action to confirm what reached the backend.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UserInfoBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import cn.com.jalvonia.toutiao.ui.mine.MySubscribeCircleFragment;
import network.ApiClient;
import session.UserSession;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Idles the server rule, then advances the main looper by 100 ms so posted and briefly delayed
     * UI tasks run. The second ServerRule.idle covers work that those looper tasks started.
     */
    static void settle() throws InterruptedException {
        ServerRule.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ServerRule.idle();
    }

    /**
     * Pairs a token that the fake server issues for uid with that user's users row, parsed by
     * ApiClient.GSON into UserInfoBean, and logs both into UserSession.
     */
    static void login(ServerRule server, String uid) {
        UserSession.login(server.server().issueToken(uid),
                ApiClient.GSON.fromJson(server.server().find("users", "id", uid), UserInfoBean.class));
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the string,
     * ignoring case. removeIf then drops views that are not currently shown, so folded replies and
     * hidden rows do not count.
     */
    static ArrayList<View> shown(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(v -> !v.isShown());
        return views;
    }

    /**
     * Each click is followed by settle, so the request and the UI update it causes finish before
     * the next step.
     */
    static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /**
     * findViewHolderForAdapterPosition finds a holder only for a row that is laid out, so the
     * position must be on screen; the view is then looked up by id inside that row.
     */
    static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * CircleMainActivity.bundleForAuthor builds the extras, and settle waits for the page's loads,
     * so the returned activity already holds server data.
     */
    static CircleMainActivity openAuthor(String authorId) throws InterruptedException {
        Intent intent = new Intent().putExtras(CircleMainActivity.bundleForAuthor(authorId));
        CircleMainActivity activity = Robolectric.buildActivity(CircleMainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Reads the circles row with this id from the server at call time, so a deleted circle comes
     * back as null.
     */
    private JsonObject circle(String id) {
        return server.server().find("circles", "id", id);
    }

    @Test
    public void ownHomePagePagesLikesAndDeletes() throws InterruptedException {
        login(server, "1");
        CircleMainActivity activity = openAuthor("1");
        // Index 0 of the activity's fragments is the list of all of the author's posts.
        CircleListFragment all = (CircleListFragment) activity.fragments.get(0);
        RecyclerView list = all.mPullRefreshView;

        assertEquals("城市观察员", activity.mName.getText().toString());
        assertTrue(activity.mEdit.isShown());
        assertFalse(activity.mFollow.isShown());
        // The first load gives 20 rows with post 24 first; onLoadMore followed by settle appends
        // the one remaining row, for 21 in all.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("志愿者清理河道（第24条）", all.list.get(0).getContent());
        all.onLoadMore();
        settle();
        assertEquals(21, list.getAdapter().getItemCount());

        // Liking row 0 sets its count to 1, selects the button, and adds user 1 to the likers of
        // circle 24 on the server.
        TextView like = (TextView) row(list, 0, R.id.item_circle_like);
        click(like);
        assertEquals("1", ((TextView) row(list, 0, R.id.item_circle_like)).getText().toString());
        assertTrue(row(list, 0, R.id.item_circle_like).isSelected());
        assertEquals("[\"1\"]", circle("24").get("likers").toString());

        // Deleting row 0 removes circle 24 from the server and from the list: 21 rows minus one
        // leaves 20, with circle 23 now first.
        click(row(list, 0, R.id.item_circle_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(circle("24"));
        assertEquals("新建口袋公园（第23条）", all.list.get(0).getContent());
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void authorPageFollowsAfterLogin() throws InterruptedException {
        // With no session, the author's page offers 关注 and row 0 hides its delete button.
        CircleMainActivity activity = openAuthor("1");
        CircleListFragment all = (CircleListFragment) activity.fragments.get(0);
        assertEquals("关注", activity.mFollow.getText().toString());
        assertFalse(row(all.mPullRefreshView, 0, R.id.item_circle_delete).isShown());

        click(activity.mFollow);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After logging in as user 2, the follow tap succeeds. circle_follows then holds two rows,
        // so one follow was already seeded.
        login(server, "2");
        click(activity.mFollow);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", activity.mFollow.getText().toString());
        assertEquals("已关注", activity.mAuthorSubscribe.getText().toString());
        assertEquals(2, server.server().table("circle_follows").size());
        // Opening author 1 again shows one follower, user 2; the seeded row belongs to user 1
        // following author 2, as the subscribed-circles test shows.
        assertEquals("1", openAuthor("1").mFollower.getText().toString());

        // Tapping the 视频 tab moves the pager to page 2, whose list holds four video posts with
        // post 20 first.
        click(shown(activity, "视频").get(0));
        assertEquals(2, activity.mViewPager.getCurrentItem());
        CircleListFragment videos = (CircleListFragment) activity.fragments.get(2);
        assertEquals(4, videos.list.size());
        assertEquals("桥梁夜景亮灯（第20条）", videos.list.get(0).getContent());
    }

    /**
     * Opens the details of circle id through CircleDetailsActivity.buildArguments and waits for
     * the post and its comments to load.
     */
    private CircleDetailsActivity openDetails(String id) throws InterruptedException {
        Intent intent = new Intent().putExtras(CircleDetailsActivity.buildArguments(id, false));
        CircleDetailsActivity activity = Robolectric.buildActivity(CircleDetailsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Fills the text field of the latest dialog and taps its submit button. The caller must have
     * opened the input dialog with the click just before.
     */
    private static void submit(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_text)).setText(text);
        click(dialog.findViewById(R.id.dialog_input_submit));
    }

    @Test
    public void detailShowsCommentsAndLetsTheUserCommentReplyAndDelete() throws InterruptedException {
        login(server, "1");
        CircleDetailsActivity activity = openDetails("25");
        RecyclerView comments = activity.findViewById(R.id.comment_recycler);

        assertEquals(1, shown(activity, "今晚的江边烟火（第25条）").size());
        assertEquals(3, comments.getAdapter().getItemCount());
        // Row 0 is the pinned comment, whose text begins with the 置顶 label padded by spaces.
        assertEquals(" 置顶  活动时间以官方通知为准", ((TextView) row(comments, 0, R.id.item_comment_content)).getText().toString());
        // replies stay folded until their toggle opens them
        assertTrue(shown(activity, "同感").isEmpty());
        click(row(comments, 2, R.id.item_comment_reply_num));
        assertEquals(1, shown(activity, "同感").size());
        // A comment still awaiting review stays hidden even after its thread is unfolded.
        assertTrue(shown(activity, "待审核的评论").isEmpty());
        assertFalse(row(comments, 2, R.id.item_comment_delete).isShown());
        // The post's more button opens a dialog whose copy action puts the post text on the system
        // clipboard.
        click(row(activity.findViewById(R.id.details_recycler), 0, R.id.item_circle_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.circle_more_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今晚的江边烟火（第25条）", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The new top-level comment is stored with id 6, and the reply to row 2 gets id 7 with
        // parentid 1, which shows that row 2 is comment 1.
        click(activity.findViewById(R.id.comment));
        submit("拍得真好");
        assertEquals("评论成功，请等待审核……", ShadowToast.getTextOfLatestToast());
        assertEquals("拍得真好", server.server().find("circle_comments", "id", "6").get("content").getAsString());

        click(row(comments, 2, R.id.item_comment_reply));
        submit("我也在");
        assertEquals("回复成功，请等待审核……", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.server().find("circle_comments", "id", "7").get("parentid").getAsString());

        // Deleting row 1 goes through a confirm dialog and removes comment 2. Both new comments
        // still await review, so the row count drops from 3 to 2 rather than rising.
        click(row(comments, 1, R.id.item_comment_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_confirm));
        assertEquals("评论删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.server().find("circle_comments", "id", "2"));
        assertEquals(2, comments.getAdapter().getItemCount());
        assertTrue(shown(activity, "明年还要来").isEmpty());
    }

    @Test
    public void loggedOutCommentActionsGoToLogin() throws InterruptedException {
        // Without a session, the reply button starts LoginActivity instead of opening the input
        // dialog.
        CircleDetailsActivity activity = openDetails("25");
        click(row(activity.findViewById(R.id.comment_recycler), 2, R.id.item_comment_reply));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoOpensWithItsVideoAndCover() throws InterruptedException {
        CircleDetailsActivity details = openDetails("25");
        // The intent from the video tap is passed straight to CircleVideoDetailsActivity, which
        // reads the video url, cover url and title from it.
        click(row(details.findViewById(R.id.details_recycler), 0, R.id.item_circle_video));
        Intent intent = shadowOf(details).getNextStartedActivity();

        CircleVideoDetailsActivity video = Robolectric.buildActivity(CircleVideoDetailsActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:8866/static/circle_v25.mp4", video.mVideoUrl);
        assertEquals("http://127.0.0.1:8866/static/circle_v25.jpg", video.mCoverUrl);
        assertEquals("今晚的江边烟火（第25条）", video.mTitle);
    }

    @Test
    public void myFolloweesShowsTheirPostsAndTheirVideos() throws InterruptedException {
        login(server, "1");
        // The followees feed for user 1 has four rows: circle 25 is shown there, while circle 24
        // is not.
        MyFolloweeActivity activity = Robolectric.buildActivity(MyFolloweeActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.mPullRefreshView);

        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(1, shown(activity, "今晚的江边烟火（第25条）").size());
        assertTrue(shown(activity, "志愿者清理河道（第24条）").isEmpty());
        // Row 0's video button starts CircleVideoDetailsActivity, with the video url in the
        // VIDEO_URL extra.
        click(row(list, 0, R.id.item_circle_video));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleVideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8866/static/circle_v25.mp4", video.getStringExtra("VIDEO_URL"));
    }

    @Test
    public void mySubscribedCirclesListAndUnfollow() throws InterruptedException {
        login(server, "1");
        // The fragment goes into a bare FragmentActivity with commitNow, so its view exists before
        // settle waits for the list to load.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MySubscribeCircleFragment fragment = new MySubscribeCircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        RecyclerView list = fragment.mPullRefreshView;

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("读者小李", ((TextView) row(list, 0, R.id.item_name)).getText().toString());
        // Unfollowing relabels the row's button 关注 and empties circle_follows, while the row
        // itself stays in the list.
        click(row(list, 0, R.id.item_subscribe));
        assertEquals("关注", ((TextView) row(list, 0, R.id.item_subscribe)).getText().toString());
        assertEquals(0, server.server().table("circle_follows").size());

        // Tapping the row starts author 2's home page, passing the id in the AUTHOR_ID extra.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("AUTHOR_ID"));
    }
}
