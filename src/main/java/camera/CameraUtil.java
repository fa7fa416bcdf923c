/*
 * Launches PictureSelector to pick gallery images, take a photo or record a video. All three use
 * the same Glide-backed engine and the same request code, so the host's onActivityResult cannot
 * tell them apart by code and must know what it launched. The two zeros fill the enter and exit
 * animation arguments of that forResult overload.
 */
package camera;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 拍照、相册选图、录视频：都由 PictureSelector 完成，结果以请求码 188 回到宿主的 onActivityResult
 * （用 forResult(请求码, 进入动画, 退出动画)：单参数的重载还引用了本项目没有的 androidx.activity 1.2）
 */
public class CameraUtil {

    /**
     * 从相册选图片，最多 maxCount 张
     */
    public static void openAlbum(Activity activity, int maxCount) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(maxCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxCount)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST, 0, 0);
    }

    /**
     * 拍一张照片
     */
    public static void openCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .forResult(PictureConfig.CHOOSE_REQUEST, 0, 0);
    }

    /**
     * 录一段视频
     */
    public static void recordVideo(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.INSTANCE)
                .forResult(PictureConfig.CHOOSE_REQUEST, 0, 0);
    }

    /**
     * 预览已选的视频（网格里点已选视频时调用）
     */
    public static void previewVideo(Activity activity, String path) {
        // Does not go through forResult, so no result returns to the host.
        PictureSelector.create(activity).externalPictureVideo(path);
    }

    /**
     * PictureSelector 的图片加载交给 Glide
     */
    static class GlideEngine implements ImageEngine {
        /**
         * Holds no state, so one shared instance serves every request.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and the callback are not used; the picture loads into the plain
            // ImageView, as in the other overloads.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
