/*
 * Compresses a list of image files on a new thread. compress calls onStart on the calling thread
 * and then runs compressFile for each path in order. The output paths, in input order, are posted
 * to the main thread through onSuccess. The first exception stops the batch and is posted through
 * onError instead.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：在后台把每张图片缩到 1280 像素以内、存为 JPEG（质量 80），完成后回调压缩后的路径
 */
public class ImageCompressor {

    public static final int MAX_SIDE = 1280;

    public static class Builder {
        private final Context context;
        private List<String> paths = new ArrayList<>();
        private CompressListener listener;

        public Builder(Context context) {
            // Keeps the application context, so the background thread does not hold an activity.
            this.context = context.getApplicationContext();
        }

        public Builder setPaths(List<String> paths) {
            this.paths = paths;
            return this;
        }

        public Builder setCompressListener(CompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void compress() {
            final Handler main = new Handler(Looper.getMainLooper());
            // The listener must be set before compress, because it is called directly here.
            listener.onStart();
            new Thread(() -> {
                try {
                    List<String> out = new ArrayList<>();
                    for (String path : paths) {
                        out.add(compressFile(context, path));
                    }
                    main.post(() -> listener.onSuccess(out));
                } catch (Exception e) {
                    main.post(() -> listener.onError(e));
                }
            }).start();
        }
    }

    static String compressFile(Context context, String path) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 0 counts as 1. A 4000x3000 image steps through 1, 2 and 4 and stops
        // when 4000/4 = 1000 fits, so it decodes at about 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize == 0 ? 1 : options.inSampleSize) > MAX_SIDE) {
            options.inSampleSize = options.inSampleSize == 0 ? 2 : options.inSampleSize * 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // One file that cannot be decoded fails the whole batch through onError.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        // nanoTime gives each call its own file name, and the input file is left untouched.
        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return file.getAbsolutePath();
    }
}
