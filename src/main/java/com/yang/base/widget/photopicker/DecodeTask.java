/*
 * Runs the barcode decode of one bitmap off the main thread, then posts the text, or null on
 * failure, back through runOnUiThread as a DecodeResultTask.
 */
package com.yang.base.widget.photopicker;

import android.graphics.Bitmap;

/**
 * 在子线程解析二维码，结果交回主线程
 */
class DecodeTask implements Runnable {
	final ShowLargerDownloadActivity activity;
	final Bitmap bitmap;

	DecodeTask(ShowLargerDownloadActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		String qrContent = ShowLargerDownloadActivity.decodeQrCode(bitmap);
		activity.runOnUiThread(new DecodeResultTask(this, qrContent));
	}
}
