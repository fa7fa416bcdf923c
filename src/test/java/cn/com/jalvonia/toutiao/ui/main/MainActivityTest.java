/*
 * Robolectric tests of the main screen: the five bottom tabs and their pages, the double-press
 * back exit, a forced update carried from dialog to installer intent, and the points granted once
 * per day for starting the client. Screens.settle follows each launch before any check.
 */
package cn.com.jalvonia.toutiao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.jalvonia.toutiao.R;
import download.ApkDownloader;
import permission.PermissionManager;
import testing.Screens;
import testing.ServerRule;
import update.UpdateDialog;
import utils.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Builds and sets up MainActivity without logging in; tests that need a user log in first.
     */
    private static MainActivity open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        return main;
    }

    @Test
    public void fiveTabsShowTheirPagesAndSwitch() throws InterruptedException {
        MainActivity main = open();
        // the seed's newer version is not a forced one: nothing is offered on start
        assertNull(ShadowDialog.getLatestDialog());
        // Skipping the ad must hide its wrapper before the tabs are exercised.
        Screens.click(main.mSkipTxt);
        assertEquals(View.GONE, main.mAdWrapper.getVisibility());
        // The three arrays are parallel: tab i's click target, its selection mark, and a text its
        // page must contain.
        int[] tabs = {R.id.tab_govern_affairs, R.id.tab_ncity, R.id.tab_integration_media_wrapper, R.id.tab_service, R.id.tab_mine_wrapper};
        View[] marks = {main.mTabGovernAffairs, main.mTabNCity, main.mTabIntegrationMedia, main.mTabService, main.mTabMine};
        String[] content = {"要闻", "九江", "南昌县发布", "公积金查询", "登录 / 注册"};
        // Walking from the last tab to the first makes every click change the page; after each
        // click only mark i is selected, and fragment i's view holds its text, which also labels a
        // failing assertion.
        for (int i = tabs.length - 1; i >= 0; i--) {
            Screens.click(main.findViewById(tabs[i]));
            assertEquals(i, main.mPager.getCurrentItem());
            for (int j = 0; j < marks.length; j++) assertEquals(i == j, marks[j].isSelected());
            assertFalse(content[i], Screens.shownContaining(main.fragments.get(i).getView(), content[i]).isEmpty());
        }
    }

    @Test
    public void backTwiceInTwoSecondsExits() throws InterruptedException {
        MainActivity main = open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only toasts; moving the time 3000 ms back puts it outside the two-second
        // window, so the second press leaves the activity open and only the third, close behind
        // the second, finishes it.
        main.dispatchKeyEvent(back);
        assertEquals("双击退出应用", ShadowToast.getTextOfLatestToast());
        main.lastBackPressTime -= 3000; // that press was three seconds ago: it counts as a first one
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedUpdateIsOfferedAndDownloaded() throws InterruptedException {
        // A release with status 1 is added to the server's app_versions table; it is offered on
        // start in a dialog that cannot be cancelled.
        JsonObject release = new JsonObject();
        release.addProperty("name", "170");
        release.addProperty("version", "1.6.0");
        release.addProperty("apkurl", "http://127.0.0.1:8866/static/toutiao-1.6.0.apk");
        release.addProperty("filesize", "20M");
        release.addProperty("desc", "新增积分商城");
        release.addProperty("status", 1);
        server.server().table("app_versions").add(release);
        Screens.sharedStorage();
        MainActivity main = open();
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.6.0", ((android.widget.TextView) dialog.findViewById(R.id.dialog_update_title)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // Confirming asks for both storage permissions; answering with
        // PermissionManager.REQUEST_CODE and two grants starts the download, stores the file name
        // 1.6.0.apk and finishes the main screen.
        Screens.click(dialog.findViewById(R.id.dialog_update_confirm));
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        main.onRequestPermissionsResult(PermissionManager.REQUEST_CODE, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("1.6.0.apk", SharedPrefs.get(ApkDownloader.KEY_FILE_NAME, ""));
        assertTrue(main.isFinishing());

        // the download completes with no screen open: the declared receiver opens the installer
        DownloadManager.Request request = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequest((Long) SharedPrefs.get(ApkDownloader.KEY_DOWNLOAD_ID, -1L));
        // The queued request is found by the download id kept in SharedPrefs and marked
        // successful; started activities are cleared so the next one read is the installer the
        // receiver launches.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Screens.settle();
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer intent carries the APK MIME type and a content URI from the app's file
        // provider.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://cn.com.jalvonia.toutiao.fileprovider/downloads/HongGuan/1.6.0.apk", install.getDataString());
    }

    @Test
    public void dailyPointsOnceADay() throws InterruptedException {
        // Starting the client as user 1 adds 2 points, 120 + 2 = 122; after the toast is reset, a
        // second launch must neither toast nor change the score.
        Screens.login(server, "1");
        open();
        assertEquals("客户端启动,积分增加2", ShadowToast.getTextOfLatestToast());
        assertEquals("122", server.server().find("users", "id", "1").get("score").getAsString());
        ShadowToast.reset();
        open();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("122", server.server().find("users", "id", "1").get("score").getAsString());
    }
}
