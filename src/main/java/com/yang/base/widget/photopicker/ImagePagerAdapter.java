/*
 * A pager adapter over caller-supplied page views, with the url at the same index for each page.
 * instantiateItem attaches the page, wires a single click to close and a long click to hand over
 * the image, and starts a Glide load only when the image view has no tag. The loaded bitmap goes
 * into the scale view and into the tag, which marks the page as loaded and is what the long click
 * passes on. destroyItem only detaches the view, so the same view and tag come back when the page
 * is shown again.
 */
package com.yang.base.widget.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.yang.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图查看的分页适配器：每页加载一张图，加载好的 Bitmap 存为图片控件的 tag
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<View> pageViews;
    private final ArrayList<String> urls;
    private ImageClickListener imageClickListener;

    public ImagePagerAdapter(Context context, List<View> pageViews, ArrayList<String> urls) {
        this.context = context;
        this.pageViews = pageViews;
        this.urls = urls;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        final SubsamplingScaleImageView imageView = view.findViewById(R.id.act_show_larger_item_image);
        imageView.setOnClickListener(v -> {
            if (imageClickListener != null) {
                imageClickListener.onClose();
            }
        });
        imageView.setOnLongClickListener(v -> {
            Bitmap bitmap = (Bitmap) imageView.getTag();
            if (bitmap != null && imageClickListener != null) {
                imageClickListener.onLongClick(bitmap);
            }
            // Returning true consumes the long press, so no click is dispatched afterwards and the
            // viewer is not closed.
            return true;
        });
        // Skipping the load when a tag exists avoids reloading a page that was destroyed and then
        // re-created.
        if (imageView.getTag() == null) {
            Glide.with(context).asBitmap().load(urls.get(position)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageView.setImage(ImageSource.cachedBitmap(resource));
                    imageView.setTag(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 单击关闭，长按把已加载的图片交出去
     */
    public interface ImageClickListener {
        void onClose();

        void onLongClick(Bitmap bitmap);
    }
}
