/*
 * Callbacks for one compression batch: its start, all output paths, or the first error.
 */
package compress;

import java.util.List;

/**
 * 图片压缩回调（主线程）
 */
public interface CompressListener {

    void onStart();

    void onSuccess(List<String> paths);

    void onError(Throwable e);
}
