/*
 * Thin static wrappers over Glide that start a load tied to the given context's lifecycle. The
 * result goes into an ImageView, either as its image or, in displayBackground, as its background
 * drawable.
 */
package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * src 为图片地址或 drawable 资源 id
     */
    public static void loadImage(Context context, Object src, ImageView imageView) {
        Glide.with(context).load(src).into(imageView);
    }

    /**
     * A null placeholderRes means no placeholder; otherwise the same resource shows while loading
     * and after a failure.
     */
    public static void load(Context context, String url, ImageView imageView, Integer placeholderRes) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholderRes != null) {
            request = request.placeholder(placeholderRes).error(placeholderRes);
        }
        request.into(imageView);
    }

    /**
     * When skipMemoryCache is true, the image is decoded again instead of being taken from Glide's
     * memory cache.
     */
    public static void load(Context context, Object src, ImageView imageView, boolean skipMemoryCache, Object options) {
        Glide.with(context).load(src).skipMemoryCache(skipMemoryCache).into(imageView);
    }

    /**
     * 作为背景显示
     */
    public static void displayBackground(Context context, String url, ImageView imageView) {
        // A custom target is used because into(imageView) would set the image source, not the
        // background. Failures and clears leave the current background unchanged.
        Glide.with(context).load(url).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
