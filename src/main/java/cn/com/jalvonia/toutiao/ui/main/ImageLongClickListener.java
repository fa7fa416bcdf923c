/*
 * A long press on an inline image starts an asynchronous QR scan of its bitmap, and the scan
 * result opens the image action dialog; returning true consumes the press.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.graphics.Bitmap;
import android.view.View;

/**
 * ImageView图片长按
 */
public class ImageLongClickListener implements View.OnLongClickListener {
    final ImageTarget target;
    final Bitmap bitmap;

    public ImageLongClickListener(ImageTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onLongClick(View v) {
        NewsDetailActivity.scanQrCode(target.task.activity, bitmap);
        return true;
    }
}
