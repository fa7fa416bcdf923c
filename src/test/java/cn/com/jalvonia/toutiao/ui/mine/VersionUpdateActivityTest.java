/*
 * Follows the version screen from check to install in one test. The screen shows its current
 * version next to the newer one the server reports. The download button queues one DownloadManager
 * request and saves its id in SharedPrefs under ApkDownloader.KEY_DOWNLOAD_ID. A completion
 * broadcast for that request, once it is marked successful, leads to an install Intent. Shared
 * storage is set up before the activity is built, and storage permissions are granted before the
 * download is started.
 */
package cn.com.jalvonia.toutiao.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.settle;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import download.ApkDownloader;
import testing.Screens;
import testing.ServerRule;
import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheNewerVersionDownloadsAndInstalls() throws InterruptedException {
        Screens.sharedStorage();
        VersionUpdateActivity activity = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
        settle();
        assertEquals("1.5.2", activity.mCurrentVersion.getText().toString());
        assertEquals("发现新版本：1.5.3", activity.mNewVersion.getText().toString());
        assertEquals(View.VISIBLE, activity.mDownload.getVisibility());

        // Both storage permissions are granted before the click that starts the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.mDownload.performClick();
        settle();
        assertEquals("正在下载", activity.mDownload.getText().toString());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        // The id saved under KEY_DOWNLOAD_ID is how the queued request is found again; -1 is only
        // the fallback when no id is stored.
        DownloadManager.Request request = downloads.getRequest((Long) SharedPrefs.get(ApkDownloader.KEY_DOWNLOAD_ID, -1L));
        assertEquals("http://127.0.0.1:8866/static/toutiao-1.5.3.apk", shadowOf(request).getUri().toString());
        assertEquals("file", shadowOf(request).getDestination().getScheme());

        // Marking the request successful and then sending ACTION_DOWNLOAD_COMPLETE leads the app
        // to start an ACTION_VIEW intent. That intent carries the APK MIME type and a content URI
        // from the app's FileProvider that points at the versioned file.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://cn.com.jalvonia.toutiao.fileprovider/downloads/HongGuan/1.5.3.apk", install.getDataString());
    }
}
