/*
 * Handles a tap on an inline article image. With no link, it opens the large-image viewer at this
 * image within the article's image list; with a link, it opens that link in WebNewsDetailActivity.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.text.TextUtils;
import android.view.View;

import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

/**
 * ImageView图片点击
 */
public class ImageClickListener implements View.OnClickListener {
    final ImageTarget target;

    public ImageClickListener(ImageTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(target.task.url)) {
            ShowLargerDownloadActivity.startAt(target.task.context, NewsDetailActivity.getImageUrls(target.task.activity), target.task.src);
        } else {
            WebNewsDetailActivity.start(NewsDetailActivity.getVideoImageContext(target.task.activity), null, target.task.url, null, null);
        }
    }
}
