/*
 * Robolectric tests for the full-screen image viewer. open starts it through its own start method
 * from a host activity and builds it with the intent that was started, so the URLs and position
 * reach it as they do in the app. The tests check the page counter, saving the bitmap held in the
 * page image's tag as a JPEG, the storage permission request with its denied and granted outcomes,
 * and the dialog that a long press on a QR code opens with the decoded text.
 */
package com.yang.base.widget.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yang.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import dialog.PermissionDialog;
import permission.PermissionManager;
import storage.StorageDirs;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class ShowLargerDownloadActivityTest {

    /**
     * The viewer is built from the intent start produced, not from one made by hand, so its extras
     * match real use.
     */
    private static ShowLargerDownloadActivity open(int position, String... urls) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShowLargerDownloadActivity.start(host, new ArrayList<>(Arrays.asList(urls)), position);
        return Robolectric.buildActivity(ShowLargerDownloadActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static SubsamplingScaleImageView image(ShowLargerDownloadActivity activity, int page) {
        return activity.pageViews.get(page).findViewById(R.id.act_show_larger_item_image);
    }

    @Test
    public void opensAtTheGivenImageAndCountsPages() {
        // Position 1 of three shows as "2/3", because the counter counts from 1.
        ShowLargerDownloadActivity activity = open(1, "http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg", "http://127.0.0.1:1/c.jpg");
        TextView count = activity.findViewById(R.id.act_show_larger_count);

        assertEquals("2/3", count.getText().toString());
        assertEquals(1, activity.pager.getCurrentItem());
        activity.pager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());
    }

    @Test
    public void downloadSavesTheShownImageAsJpeg() throws Exception {
        // Storage is granted first, so the download goes ahead without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShowLargerDownloadActivity activity = open(0, "http://127.0.0.1:1/a.jpg");
        View download = activity.findViewById(R.id.act_show_larger_download);
        File dir = StorageDirs.getPictureDir(activity);

        // Nothing is saved until a bitmap sits in the image view's tag.
        download.performClick(); // not loaded yet: nothing to save
        assertEquals(0, dir.listFiles().length);

        // The bitmap in the image view's tag is what download saves; a 40 by 30 one is enough.
        image(activity, 0).setTag(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        download.performClick();
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(files[0])) {
            in.read(head);
        }
        // A JPEG file opens with the bytes 0xFF 0xD8, its start-of-image marker.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForStorageBeforeSaving() {
        // Storage is not granted here, so the click asks for it and shows the explanation popup
        // instead of saving.
        ShowLargerDownloadActivity activity = open(0, "http://127.0.0.1:1/a.jpg");
        image(activity, 0).setTag(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.act_show_larger_download).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals("存储权限使用说明", ((TextView) activity.permissionPopup.getContentView().findViewById(R.id.popup_title)).getText().toString());
        assertEquals(0, StorageDirs.getPictureDir(activity).listFiles().length);

        // Denying both permissions brings up the permission dialog; granting both then lets the
        // held save go through, leaving one file.
        activity.onRequestPermissionsResult(PermissionManager.REQUEST_CODE, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        activity.onRequestPermissionsResult(PermissionManager.REQUEST_CODE, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, StorageDirs.getPictureDir(activity).listFiles().length);
    }

    @Test
    public void longPressOnAQrCodeOffersItsContent() throws Exception {
        String text = "http://127.0.0.1:1/news?id=7";
        // The QR text is rendered to a 240 by 240 matrix and then to pixels in row order: index i
        // is column i % 240 and row i / 240, black where the matrix is set.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = matrix.get(i % 240, i / 240) ? 0xFF000000 : 0xFFFFFFFF;
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The PNG goes to the cache dir and is opened by its file path, so the viewer loads it
        // from disk.
        ShowLargerDownloadActivity activity = open(0, file.getPath());
        SubsamplingScaleImageView image = image(activity, 0);
        // Waits until a loaded bitmap is stored in the tag, which the long press needs.
        assertTrue(Screens.waitFor(() -> image.getTag() != null));

        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent; idling the main looper for a second lets the long-press delay
        // pass with no up event.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the decoded text and, for this URL, a visible open action.
        assertEquals(text, ((TextView) dialog.findViewById(R.id.dialog_image_action_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_image_action_open).getVisibility());
    }
}
