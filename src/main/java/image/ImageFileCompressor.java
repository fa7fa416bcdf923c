/*
 * Compresses one image path through ImageCompressor and reports a File through a single callback:
 * the compressed file on success, or the original path on error. Callers therefore handle only one
 * outcome.
 */
package image;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;

import compress.CompressListener;
import compress.ImageCompressor;

/**
 * 压缩一张图片，回调压缩后的文件；压缩失败时回调原文件
 */
public class ImageFileCompressor {

    public interface Callback {
        void onSuccess(File file);
    }

    public static void compress(Context context, final String path, final Callback callback) {
        new ImageCompressor.Builder(context)
                .setPaths(Collections.singletonList(path))
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<String> paths) {
                        // Only the first result is read because exactly one path was submitted.
                        callback.onSuccess(new File(paths.get(0)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onSuccess(new File(path));
                    }
                }).compress();
    }
}
