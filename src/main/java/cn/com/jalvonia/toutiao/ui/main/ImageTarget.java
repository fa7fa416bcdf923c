/*
 * Glide target for a normal image. When the bitmap arrives, it is shown in the ImageView, tagged
 * with the placeholder id, added to the root view at the task's params, and given click and
 * long-press handlers.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * ImageView图片
 */
public final class ImageTarget extends SimpleTarget<Bitmap> {
    final ImageReplaceTask task;
    final ImageView imageView;

    public ImageTarget(ImageReplaceTask task, ImageView imageView) {
        this.task = task;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
        // The tag lets the next layout pass find this view instead of starting a new load.
        imageView.setTag(task.id);
        if (task.activity.root_view == null) {
            return;
        }
        task.activity.root_view.addView(imageView, task.params);
        imageView.setOnClickListener(new ImageClickListener(this));
        imageView.setOnLongClickListener(new ImageLongClickListener(this, resource));
    }
}
