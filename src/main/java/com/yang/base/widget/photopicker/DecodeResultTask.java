/*
 * Carries a finished decode back onto the main thread and hands its text and source bitmap to the
 * activity's QR action dialog.
 */
package com.yang.base.widget.photopicker;

/**
 * 在主线程显示二维码解析结果
 */
class DecodeResultTask implements Runnable {
	final DecodeTask task;
	final String result;

	DecodeResultTask(DecodeTask task, String result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		ShowLargerDownloadActivity.showQrDialogOf(task.activity, result, task.bitmap);
	}
}
