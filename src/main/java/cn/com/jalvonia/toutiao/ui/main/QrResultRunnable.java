/*
 * Runs on the UI thread after a QR decode and opens the image action dialog with the decoded text,
 * possibly null, and the scanned bitmap.
 */
package cn.com.jalvonia.toutiao.ui.main;

public final class QrResultRunnable implements Runnable {

    final QrDecodeTask qrDecodeTask;
    final String qrCodeText;

    public QrResultRunnable(QrDecodeTask qrDecodeTask, String qrCodeText) {
        this.qrDecodeTask = qrDecodeTask;
        this.qrCodeText = qrCodeText;
    }

    @Override
    public void run() {
        NewsDetailActivity.showImageActionDialogFrom(qrDecodeTask.activity, qrCodeText, qrDecodeTask.bitmap);
    }
}
