/*
 * A long press on a long image opens the image action dialog directly with no QR text. The QR scan
 * done for normal images is skipped, and true consumes the press.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 长图长按
 */
public class LongImageLongClickListener implements View.OnLongClickListener {
    final LongImageTarget target;
    final Bitmap bitmap;

    public LongImageLongClickListener(LongImageTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onLongClick(View v) {
        NewsDetailActivity.showImageActionDialogFrom(target.task.activity, null, bitmap);
        return true;
    }
}
