/*
 * Downloads an APK through the system DownloadManager and installs it afterwards. download
 * enqueues the request and stores the download id and file name in SharedPrefs. onDownloadComplete
 * reads them back, queries DownloadManager to check that the stored download succeeded, clears the
 * id and opens the package installer on the file. The two methods share state only through these
 * two keys, so nothing is installed unless download ran first.
 */
package download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import cn.com.jalvonia.toutiao.R;
import utils.FileProviderUtils;
import utils.SharedPrefs;

/**
 * 安装包下载：交给系统 DownloadManager 下载到 Download/HongGuan/，下载完成后打开安装界面
 */
public class ApkDownloader {

    /**
     * Subfolder under the public Downloads directory; download and onDownloadComplete both build
     * the file path from it, so they point at the same file.
     */
    public static final String DIR = "HongGuan";
    public static final String KEY_DOWNLOAD_ID = "apk_download_id";
    public static final String KEY_FILE_NAME = "apk_download_file";

    /**
     * 开始下载，记下下载 id 和文件名，供下载完成时安装
     */
    public static void download(Context context, String url, String fileName, String desc) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(context.getString(R.string.app_name));
        request.setDescription(desc);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DIR + "/" + fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the latest id is kept, so a newer download replaces the one waiting for
        // installation.
        long id = manager.enqueue(request);
        SharedPrefs.put(KEY_DOWNLOAD_ID, id);
        SharedPrefs.put(KEY_FILE_NAME, fileName);
    }

    /**
     * 记下的下载成功时打开安装界面；其他下载或未完成的下载不处理
     */
    public static void onDownloadComplete(Context context) {
        // -1 means no download is pending, both as the default and after an install has been
        // started.
        long id = (Long) SharedPrefs.get(KEY_DOWNLOAD_ID, -1L);
        if (id < 0) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            // Returns without clearing the id when the row is missing or not yet successful, so a
            // later call can still install it.
            if (cursor == null || !cursor.moveToFirst()
                    || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_SUCCESSFUL) {
                return;
            }
        }
        // Clearing the id before launching turns a repeated completion call into a no-op.
        SharedPrefs.put(KEY_DOWNLOAD_ID, -1L);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + DIR),
                (String) SharedPrefs.get(KEY_FILE_NAME, ""));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProviderUtils.getUriForFile(context, apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read-permission flag is added on Android N and later so the installer can open the
        // shared URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(intent);
    }
}
