/*
 * Robolectric tests for the report-material picture grid, placed as the content of a bare
 * activity. Tapping the cell after the last image opens a choice dialog, and picking an option
 * starts the picker for a result. The tests then hand picker results straight to the grid's
 * onActivityResult and check the kept paths, the nine-item and one-video limits, the full-screen
 * preview, video playback and deletion. Each helper step depends on the double-tap guard having
 * been cleared, which setUp does before every test.
 */
package cn.com.jalvonia.toutiao.widget.picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.jalvonia.toutiao.R;

@RunWith(RobolectricTestRunner.class)
public class PictureSelectorGvReportMateralTest {
    private Activity host;
    private PictureSelectorGvReportMateral grid;

    @Before
    public void setUp() throws Exception {
        // The guard is a static field, so a start from the previous test could still be inside the
        // 800 ms window; clearing it first lets the first picker start here.
        afterAWhile();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        grid = new PictureSelectorGvReportMateral(host);
        host.setContentView(grid);
    }

    /** PictureSelector ignores a second start within 800 ms as a double tap. */
    private static void afterAWhile() throws Exception {
        // The field is private and static, so it is read by reflection, and null is passed as the
        // target; zero makes the last click look long past.
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /** Taps the add cell, picks an option of the dialog and returns the picker started for a result. */
    private ShadowActivity.IntentForResult addWith(String option) {
        // The add cell sits right after the images, at position getImgCount(); with no images yet
        // that is position 0.
        grid.performItemClick(null, grid.getImgCount(), 0);
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_items);
        // Every dialog row is a TextView, and each one whose text equals the option is clicked.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(option)) {
                items.getChildAt(i).performClick();
            }
        }
        return shadowOf(host).getNextStartedActivityForResult();
    }

    private void pickerReturns(String... paths) {
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            medias.add(media);
        }
        // Only the first item is marked compressed, so the asserts can tell that the grid keeps
        // the compressed path when one is set and the plain path otherwise.
        medias.get(0).setCompressed(true);
        medias.get(0).setCompressPath(paths[0] + ".small.jpg");
        grid.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(medias));
    }

    @Test
    public void addsUpToNineImagesPreviewsAndDeletes() {
        ShadowActivity.IntentForResult picker = addWith("相册");
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.intent.getComponent().getClassName());

        // Ten paths, one more than the grid keeps, so the next asserts see the list cut to nine.
        String[] paths = new String[10];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = "/sdcard/DCIM/p" + i + ".jpg";
        }
        pickerReturns(paths);
        assertEquals(9, grid.getImgCount());
        assertEquals("/sdcard/DCIM/p0.jpg.small.jpg", grid.getLocalImg().get(0));

        // With nine images, position 9 is where the add cell would be, and tapping it only shows
        // the limit toast.
        grid.performItemClick(null, 9, 0);
        assertEquals("已达最大数量", ShadowToast.getTextOfLatestToast());

        grid.performItemClick(null, 2, 0);
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(ShowLargerDownloadActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("TouchImagePosition", -1));

        // Deleting cell 0 drops p0; the rest are p1 to p8 under their plain paths, since only p0
        // had a compressed path.
        grid.imageAdapter.getView(0, null, grid).findViewById(R.id.item_picture_delete).performClick();
        assertEquals(Arrays.asList(paths).subList(1, 9), grid.getLocalImg());
    }

    @Test
    public void takesOneVideoAndPlaysIt() throws Exception {
        ShadowActivity.IntentForResult recorder = addWith("视频");
        assertEquals(PictureConfig.CHOOSE_REQUEST, recorder.requestCode);

        // Two videos come back, but only the first is kept.
        grid.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(video("/sdcard/v1.mp4"), video("/sdcard/v2.mp4")))));
        assertEquals(Arrays.asList("/sdcard/v1.mp4"), grid.getLocalImg());

        grid.performItemClick(null, 1, 0);
        assertEquals("已达最大数量", ShadowToast.getTextOfLatestToast());

        // The recorder was started moments ago in this same test, so the guard is cleared again or
        // the play tap would be taken for a double tap.
        afterAWhile();
        grid.performItemClick(null, 0, 0);
        assertEquals("/sdcard/v1.mp4", shadowOf(host).getNextStartedActivity().getStringExtra("videoPath"));
    }

    private static LocalMedia video(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        return media;
    }
}
