/*
 * Handles a tap on a long-image view the same way as for normal images. With no link, it opens the
 * large-image viewer at this image's src; otherwise the link opens in WebNewsDetailActivity.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.text.TextUtils;
import android.view.View;

import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

/**
 * 长图点击
 */
public class LongImageClickListener implements View.OnClickListener {
    final LongImageTarget target;

    public LongImageClickListener(LongImageTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(target.task.url)) {
            ShowLargerDownloadActivity.startAt(target.task.context, NewsDetailActivity.getImageUrls(target.task.activity), target.task.src);
        } else {
            WebNewsDetailActivity.start(NewsDetailActivity.getImageClickContext(target.task.activity), null, target.task.url, null, null);
        }
    }
}
