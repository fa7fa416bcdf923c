/*
 * Glide target for a long image. The bitmap goes into a SubsamplingScaleImageView with scale 0,
 * centre (0,0) and orientation 0. The view is then tagged with the placeholder id, added to the
 * root view at the task's params, and wired to the long-image click and long-press listeners.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;

/**
 * 长图
 */
public final class LongImageTarget extends SimpleTarget<Bitmap> {
    final ImageReplaceTask task;
    final SubsamplingScaleImageView view;

    public LongImageTarget(ImageReplaceTask task, SubsamplingScaleImageView view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        view.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
        view.setTag(task.id);
        task.activity.root_view.addView(view, task.params);
        view.setOnClickListener(new LongImageClickListener(this));
        view.setOnLongClickListener(new LongImageLongClickListener(this, resource));
        Log.e("xxx", "加载长图成功");
    }

    /**
     * On failure no view is added and no tag is set. The next layout pass therefore finds no
     * tagged view for this id and starts a fresh load.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        Log.e("xxx", "加载长图失败");
    }
}
