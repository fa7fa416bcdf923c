/*
 * Covers the two poster screens. PosterActivity takes its image, code and title from intent
 * extras, and a tap on the poster saves a file to the app's picture folder. SharePosterActivity is
 * started with a PNG path and a callback, and lists share targets. Its first row saves into a
 * folder under the public Pictures directory. Its second row shares and runs the callback once the
 * package added in the test is installed. A third test makes every save name unusable, so the
 * failure toast can be checked.
 */
package cn.com.jalvonia.toutiao.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.ui.main.PosterActivity;
import cn.com.jalvonia.toutiao.ui.main.SharePosterActivity;
import storage.StorageDirs;
import testing.Screens;

@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    @Test
    public void posterShowsItsTitleAndSavesOnTap() throws InterruptedException {
        Intent intent = new Intent().putExtra("IMG_URL", "http://127.0.0.1:1/p.png").putExtra("CODE_URL", "http://127.0.0.1:1/q.png").putExtra("TITLE", "城市更新计划发布");
        PosterActivity poster = Robolectric.buildActivity(PosterActivity.class, intent).setup().get();

        assertEquals("城市更新计划发布", Screens.text(poster, R.id.poster_title));
        Screens.click(poster.findViewById(R.id.poster_bg));
        // The tap writes exactly one file into the folder that StorageDirs.getPictureDir reports.
        assertEquals(1, StorageDirs.getPictureDir(poster).listFiles().length);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes a real 30x40 PNG into the cache directory so the activity has a decodable file to
     * save or share. `shared` is a one-element array because the callback lambda can only capture
     * an effectively final local, and it still needs to record that it ran.
     */
    private SharePosterActivity openSharePoster(boolean[] shared) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity caller = Screens.caller();
        SharePosterActivity.start(caller, png.getPath(), () -> shared[0] = true);
        return Screens.open(caller);
    }

    @Test
    public void sharePosterSavesThePosterAndSharesIt() throws Exception {
        // Both storage permissions are granted before the activity opens, because the save writes
        // into the public Pictures directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean[] shared = {false};
        SharePosterActivity activity = openSharePoster(shared);
        RecyclerView targets = activity.findViewById(R.id.recyclerView);
        // The share sheet lists four targets.
        assertEquals(4, targets.getAdapter().getItemCount());

        // Row 0 saves the poster. The test polls with waitFor until exactly one file is in the
        // folder, instead of checking straight after the click.
        Screens.click(Screens.row(targets, 0));
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_folder_name));
        assertTrue(Screens.waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save also closes the share screen, so the next step opens a fresh one.
        assertTrue(activity.isFinishing());

        // Registers the named package with the shadow package manager before the reopen, so the
        // new screen finds it installed when row 1 is tapped.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        activity = openSharePoster(shared);
        Screens.click(Screens.row(activity.findViewById(R.id.recyclerView), 1));
        // Row 1 ran the callback passed to start, which flipped the shared flag.
        assertTrue(shared[0]);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharePosterTellsWhenThePosterCannotBeWritten() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharePosterActivity activity = openSharePoster(new boolean[1]);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_folder_name));
        for (int i = 0; i < 10; i++) new File(dir, "JPEG_down" + i + ".jpg").mkdirs(); // every name the save may pick is taken by a folder

        Screens.click(Screens.row(activity.findViewById(R.id.recyclerView), 0));
        // The test waits for any toast to appear, because the failed write reports later than the
        // click.
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
