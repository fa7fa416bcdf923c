/*
 * Exercises NewsDetailActivity against the ServerRule server. It covers opening from a column list
 * and actions that need a login and then write to the news, collects, comments and reports tables.
 * It also covers article pictures that become native views, the read-history list kept in
 * SharedPrefs, link handling in the WebView, and the poster that the more menu saves to public
 * pictures. openFromList reaches the detail through the list, while open starts it directly with a
 * bundle from buildNewsBundleNoOriginal. Where a test needs a particular picture, server data is
 * edited before the screen opens.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.home.NewsListFragment;
import cn.com.jalvonia.toutiao.ui.main.NewsDetailActivity;
import cn.com.jalvonia.toutiao.ui.main.NewsListActivity;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;
import dialog.ImageActionDialog;
import dialog.MoreMenuDialog;
import testing.Screens;
import testing.ServerRule;
import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** The column list, then a tap on the row of this position. */
    private NewsDetailActivity openFromList(int row) throws InterruptedException {
        Activity caller = Screens.caller();
        NewsListActivity.start(caller, "60", null, null);
        NewsListActivity list = Screens.open(caller);
        Screens.click(Screens.row(((NewsListFragment) list.contentFragment).mPullRefreshView, row));
        return Screens.open(list);
    }

    @Test
    public void openingAnItemShowsItsTitleSourceBodyAndComments() throws InterruptedException {
        NewsDetailActivity detail = openFromList(0);

        assertEquals("城市更新计划发布 老街区将迎来改造", Screens.text(detail, R.id.act_news_detail_title));
        assertTrue(Screens.text(detail, R.id.act_news_detail_time).startsWith("来源：城市日报  发布时间："));
        // The body is checked through the last loadDataWithBaseURL call on the WebView. The
        // preview holds five comments while the count label reads 25, so the label does not come
        // from the preview size.
        String body = shadowOf((WebView) detail.webView.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(body.contains("<p>本市今天发布城市更新计划，老街区将分三年完成改造。</p>"));
        assertEquals("城市记者站", Screens.text(detail, R.id.author_name));
        assertEquals(5, detail.comments.size());
        assertEquals("评论22：支持老街区改造", detail.comments.get(0).getContent());
        assertEquals("25", Screens.text(detail, R.id.act_news_detail_comment_num));
    }

    @Test
    public void likeCollectAndCommentAskForLoginThenChangeTheServer() throws InterruptedException {
        NewsDetailActivity detail = openFromList(0);
        // While logged out, a like starts LoginActivity. After Screens.login, the same click goes
        // through: it sets the news like count to 1 on the server and in the label, and the label
        // becomes shown.
        Screens.click(detail.findViewById(R.id.act_news_detail_like));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        Screens.login(server, "2");
        Screens.click(detail.findViewById(R.id.act_news_detail_like));
        assertEquals("1", server.server().find("news", "id", "1001").get("likes").getAsString());
        assertEquals("1", Screens.text(detail, R.id.act_news_detail_like_num));
        assertTrue(detail.findViewById(R.id.act_news_detail_like_num).isShown());

        Screens.click(detail.findViewById(R.id.act_news_detail_collect));
        assertEquals(1, server.server().table("news_collects").size());

        // A posted comment goes first in the preview, and the count label goes from 25 to 26.
        Screens.click(detail.findViewById(R.id.act_news_detail_write_comment));
        Screens.submitInput("期待老街新貌");
        assertEquals("期待老街新貌", detail.comments.get(0).getContent());
        assertEquals("26", Screens.text(detail, R.id.act_news_detail_comment_num));
    }

    @Test
    public void reportUsesItsOwnDialogAfterAReply() throws InterruptedException {
        Screens.login(server, "2");
        NewsDetailActivity detail = openFromList(0);
        // The reply comes before the report to check that the report uses its own input dialog,
        // not the one just used. Exactly one report row must be stored, with the typed text and s
        // set to "2".
        Screens.click(Screens.row(detail.act_news_detail_comment_rv, 1).findViewById(R.id.item_comment_reply));
        Screens.submitInput("同意");

        Screens.click(detail.findViewById(R.id.act_news_detail_share));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.share_report));
        Screens.submitInput("标题不实");

        JsonObject report = server.server().table("reports").get(0).getAsJsonObject();
        assertEquals("标题不实", report.get("content").getAsString());
        assertEquals("2", report.get("s").getAsString());
        assertEquals(1, server.server().table("reports").size());
    }

    /**
     * Opens the detail directly from a caller, with the bundle from buildNewsBundleNoOriginal, and
     * skips the list.
     */
    private NewsDetailActivity open(String id) throws InterruptedException {
        Activity caller = Screens.caller();
        caller.startActivity(new Intent(caller, NewsDetailActivity.class).putExtras(NewsDetailActivity.buildNewsBundleNoOriginal(id, "default", true)));
        return Screens.open(caller);
    }

    @Test
    public void aPictureInTheArticleOpensLargeAndOffersTheLinkOfItsCode() throws Exception {
        String link = "https://m.news.example/a/1001";
        // A QR code for the link is drawn into a 200 by 200 bitmap and saved as a PNG in the
        // cache. News 1002's first image is pointed at that file, so the article picture carries
        // the code.
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The loop walks all 40000 pixels in row order, with i % 200 as the column and i / 200 as
        // the row; for example i = 201 sets pixel (1, 1).
        for (int i = 0; i < 200 * 200; i++) code.setPixel(i % 200, i / 200, matrix.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.server().find("news", "id", "1002").getAsJsonArray("images").get(0).getAsJsonObject().addProperty("src", png.getPath());
        NewsDetailActivity detail = open("1002");

        // the page has loaded and its script reports where the picture's placeholder is
        NewsDetailActivity.layoutWebImagesStatic(detail);
        // The native picture is given the placeholder string as its tag, which is why the same
        // string is used to look it up.
        detail.new WebJsBridge(detail).replaceImgWithImageView("<!--IMG0-->", 0, 0, 300, 200, png.getPath(), "", "");
        assertTrue(Screens.waitFor(() -> detail.root_view.findViewWithTag("<!--IMG0-->") != null));
        View picture = detail.root_view.findViewWithTag("<!--IMG0-->");

        // A plain click opens ShowLargerDownloadActivity with the picture's path first in
        // TouchImageList.
        picture.performClick();
        Intent large = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowLargerDownloadActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(png.getPath(), large.getStringArrayListExtra("TouchImageList").get(0));

        // A long press is built by hand: ACTION_DOWN, one second of main looper time, then
        // ACTION_UP with event time t + 1000. It must open no viewer and show ImageActionDialog
        // instead. The dialog's text is the link read from the picture's code, and its open action
        // passes that link as share_url.
        long t = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a long press opens no viewer", shadowOf(detail).getNextStartedActivity());
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageActionDialog));
        Dialog actions = ShadowDialog.getLatestDialog();
        assertEquals(link, ((TextView) actions.findViewById(R.id.dialog_image_action_content)).getText().toString());
        actions.findViewById(R.id.dialog_image_action_open).performClick();
        assertEquals(link, shadowOf(detail).getNextStartedActivity().getStringExtra("share_url"));

    }

    @Test
    public void closingKeepsTheNewestReadIdWhenTheListIsFull() throws InterruptedException {
        List<String> read = new ArrayList<>();
        // The read list is preset to 99 ids. After 1001 is opened and closed, the list still has
        // 99 entries with 1001 first, so at this size it does not grow.
        for (int i = 0; i < 99; i++) read.add("r" + i);
        SharedPrefs.putList(RuntimeEnvironment.getApplication(), "read_article_list", read);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtras(NewsDetailActivity.buildNewsBundleNoOriginal("1001", "default", true));
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        Screens.settle();
        // The list is read back only after the full pause, stop and destroy sequence of the
        // controller.
        controller.pause().stop().destroy();

        read = SharedPrefs.getList(RuntimeEnvironment.getApplication(), "read_article_list", String.class);
        assertEquals(99, read.size());
        assertEquals("1001", read.get(0));
    }

    @Test
    public void anArticleWithoutBodyPausesAndResumes() throws InterruptedException {
        // News 1400 has no body, so webView stays null, and pause followed by resume must still
        // run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtras(NewsDetailActivity.buildNewsBundleNoOriginal("1400", "default", true));
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup();
        Screens.settle();
        controller.pause().resume();
        assertNull(controller.get().webView);
    }

    @Test
    public void aLinkNoAppOpensStaysOutOfTheArticle() throws InterruptedException {
        NewsDetailActivity detail = open("1001");
        // With checkActivities(true), starting an intent that no activity resolves fails. A link
        // whose scheme nothing handles must still be overridden (true), so the WebView never loads
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView view = (WebView) detail.webView.getView();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://dl/chat"));
    }

    @Test
    public void theMoreMenuMakesAPosterThatSaves() throws InterruptedException {
        // Storage permissions are granted first. The poster bitmap must be
        // MoreMenuDialog.POSTER_WIDTH wide. Saving writes a .png into the app folder under the
        // public pictures directory and shows the saved toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsDetailActivity detail = open("1001");
        Screens.click(detail.findViewById(R.id.act_news_detail_share));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.share_poster));

        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals(MoreMenuDialog.POSTER_WIDTH, ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.dialog_poster_img)).getDrawable()).getBitmap().getWidth());
        Screens.click(poster.findViewById(R.id.dialog_poster_save));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), detail.getString(R.string.app_folder_name));
        assertTrue(dir.listFiles()[0].getName().endsWith(".png"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPosterThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsDetailActivity detail = open("1001");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), detail.getString(R.string.app_folder_name));
        // The parent is created first so that createNewFile can succeed. The save must then show
        // the failure toast, not the saved one.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile()); // a file takes the folder's name, so the picture cannot be written
        Screens.click(detail.findViewById(R.id.act_news_detail_share));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.share_poster));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_poster_save));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
