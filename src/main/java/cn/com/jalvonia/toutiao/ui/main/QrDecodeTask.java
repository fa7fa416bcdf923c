/*
 * Decodes a bitmap's QR code on whatever thread runs it, a background executor when started from
 * scanQrCodeAsync. It then posts the text, or null when nothing decodes, to the UI thread.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.graphics.Bitmap;

public final class QrDecodeTask implements Runnable {

    final NewsDetailActivity activity;
    final Bitmap bitmap;

    public QrDecodeTask(NewsDetailActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final String qrCodeText = NewsDetailActivity.decodeQrCode(bitmap);
        activity.runOnUiThread(new QrResultRunnable(this, qrCodeText));
    }
}
