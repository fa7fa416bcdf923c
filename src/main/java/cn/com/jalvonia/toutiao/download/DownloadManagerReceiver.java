/*
 * Broadcast receiver that passes each broadcast it gets to ApkDownloader.onDownloadComplete with
 * only the context, ignoring the intent's action and extras.
 */
package cn.com.jalvonia.toutiao.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import download.ApkDownloader;

@Deprecated
public class DownloadManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ApkDownloader.onDownloadComplete(context);
    }
}
