/*
 * Posts circles through PostCircleActivity as user 1, with pictures, with a video and with
 * nothing, and checks what the fake server stored. pick taps a picker button and answers the
 * started activity with PictureSelector's result intent, so no real picker runs. file writes the
 * inputs to the cache dir, and the video's cover comes from a frame registered with
 * ShadowMediaMetadataRetriever. The settle, click and login helpers come from CircleTest.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import static cn.com.jalvonia.toutiao.ui.circle.CircleTest.click;
import static cn.com.jalvonia.toutiao.ui.circle.CircleTest.login;
import static cn.com.jalvonia.toutiao.ui.circle.CircleTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.com.jalvonia.toutiao.R;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PostCircleActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Logs in before building, so the activity starts with a session.
     */
    private PostCircleActivity open() {
        login(server, "1");
        return Robolectric.buildActivity(PostCircleActivity.class).setup().get();
    }

    /** Taps a picker button and answers the picker with these files, as PictureSelector does. */
    private static void pick(PostCircleActivity activity, int button, String... paths) throws Exception {
        // Sets DoubleUtils' static lastClickTime to 0 before the tap, so a time left by an earlier
        // click, in this test or another, cannot affect this one.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        click(activity.findViewById(button));
        // The picker is the next activity started for result; receiveResult matches that intent
        // and delivers the list of paths under its request code.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            medias.add(media);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(medias));
    }

    /**
     * A blank 60x40 ARGB_8888 bitmap serves both as picture content and as the video frame.
     */
    private static Bitmap bitmap() {
        return Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
    }

    /**
     * With an image, writes it as a PNG at quality 100; with null, writes 2048 zero bytes, the
     * size the video test expects the server to record.
     */
    private static String file(Activity activity, String name, Bitmap image) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (image != null) image.compress(Bitmap.CompressFormat.PNG, 100, out);
            else out.write(new byte[2048]);
        }
        return file.getPath();
    }

    /** The server's record of the file uploaded under this url. */
    private JsonObject upload(String url) {
        return server.server().find("circle_uploads", "url", url);
    }

    @Test
    public void postsTextWithPicturesAndTheAuthorsListReloadsFromTheTop() throws Exception {
        // Opens author 1's home page and loads one more page first, so the list is longer than one
        // page before the post is made.
        login(server, "1");
        CircleListFragment own = (CircleListFragment) CircleTest.openAuthor("1").fragments.get(0);
        own.onLoadMore();
        settle();
        PostCircleActivity activity = open();
        activity.mContent.setText("周末去爬山");
        pick(activity, R.id.gallery, file(activity, "a.png", bitmap()), file(activity, "b.png", bitmap()));

        // The right title-bar text is the publish action. waitFor must see the activity finishing,
        // and settle then lets the author's list reload.
        click(activity.findViewById(R.id.title_bar_right_tv));
        assertTrue(Screens.waitFor(activity::isFinishing));
        settle();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new post gets id 26, after the 25 seeded circles, with type 1 for a picture post.
        JsonObject post = server.server().find("circles", "id", "26");
        assertEquals("周末去爬山", post.get("content").getAsString());
        assertEquals(1, post.get("type").getAsInt());
        // url holds the uploaded files' urls joined by commas. Each one is looked up in
        // circle_uploads, where the PNG inputs must appear under .jpg names with a nonzero size.
        String[] urls = post.get("url").getAsString().split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            assertTrue(upload(url).get("name").getAsString().endsWith(".jpg"));
            assertTrue(upload(url).get("size").getAsLong() > 0);
        }
        // The author's list reloads from the top: the new post comes first and there are 20 rows,
        // not the longer list left by onLoadMore.
        assertEquals("周末去爬山", own.list.get(0).getContent());
        assertEquals(20, own.list.size());
    }

    @Test
    public void postsAVideoWithItsCover() throws Exception {
        PostCircleActivity activity = open();
        String video = file(activity, "clip.mp4", null);
        // Registers a frame at time 1 for this path, so a cover bitmap can be read from the dummy
        // video file.
        ShadowMediaMetadataRetriever.addFrame(video, 1, bitmap());
        pick(activity, R.id.video, video);

        click(activity.findViewById(R.id.title_bar_right_tv));
        assertTrue(Screens.waitFor(activity::isFinishing));

        JsonObject post = server.server().find("circles", "id", "26");
        // Type 2 marks the video post. Its url lists the video first, stored at the 2048 bytes
        // written, and then the .jpg cover.
        assertEquals(2, post.get("type").getAsInt());
        String[] urls = post.get("url").getAsString().split(",");
        assertTrue(urls[0].endsWith(".mp4"));
        assertEquals(2048, upload(urls[0]).get("size").getAsLong());
        assertTrue(urls[1].endsWith(".jpg"));
        assertTrue(upload(urls[1]).get("size").getAsLong() > 0);
    }

    @Test
    public void anEmptyPostShowsWhy() throws Exception {
        PostCircleActivity activity = open();
        // Publishing with no text and no media shows a toast, keeps the activity open, and leaves
        // the circles table at its 25 rows.
        click(activity.findViewById(R.id.title_bar_right_tv));

        assertEquals("请输入内容或添加图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(25, server.server().table("circles").size());
    }
}
