/*
 * Robolectric tests of the order review screen, opened for order 3 as user 1. The first test feeds
 * a picked picture straight into onActivityResult, types text, submits and checks the saved
 * review, the user's score and that the screen closes; the second checks that backing out with
 * unsent text asks for confirmation.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.Screens.settle;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import cn.com.jalvonia.toutiao.R;
import testing.Screens;
import testing.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {

    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private OrderCommentActivity open() {
        Screens.login(server, "1");
        return Robolectric.buildActivity(OrderCommentActivity.class, new Intent().putExtra("ORDER_ID", "3")).setup().get();
    }

    @Test
    public void sendsTextAndPicturesAndEarnsTheTaskPoints() throws Exception {
        OrderCommentActivity activity = open();
        // Submit starts disabled and becomes enabled once a picture is attached, before any text
        // has been typed.
        assertFalse(activity.mSubmit.isEnabled());

        // A real three-byte file in the temporary folder gives the LocalMedia an existing path;
        // the picker is never launched, its result intent is built by
        // PictureSelector.putIntentResult and passed in with request code 188 and RESULT_OK.
        File photo = folder.newFile("photo.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        activity.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(activity.mSubmit.isEnabled());
        activity.mContent.setText("雨伞质量很好");

        activity.mSubmit.performClick();
        settle();
        JsonObject comment = server.server().table("order_comments").get(0).getAsJsonObject();
        assertEquals("雨伞质量很好", comment.get("content").getAsString());
        assertEquals(1, comment.get("pics").getAsInt());
        // The review earns 5 points: user 1 starts at 120 and ends at 125 on the server.
        assertEquals("125", server.server().find("users", "id", "1").get("score").getAsString());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithTextAsksFirst() throws InterruptedException {
        OrderCommentActivity activity = open();
        activity.mContent.setText("写了一半");
        activity.findViewById(R.id.title_bar_back).performClick();
        settle();
        // The confirmation uses the dialog_permission_message field for its text, and the activity
        // is not finishing while it shows.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_message);
        assertEquals("确认要退出吗？", message.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
