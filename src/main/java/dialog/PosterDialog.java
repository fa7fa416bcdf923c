/*
 * Shows a ready poster bitmap with save and share actions. Saving is left to the caller through
 * OnSaveListener. Sharing writes the bitmap to a fixed PNG in the cache directory and sends that
 * file to WeChat as an image through the Umeng share API. A successful share shows a toast and
 * calls the refresh listener, which is the same listener type the share panel uses.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.ImageView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.com.jalvonia.toutiao.R;
import toast.ToastUtil;

/**
 * 新闻海报：显示海报，可保存到相册或分享到微信（分享成功后回调 onRefresh，用于计转发）
 */
public class PosterDialog extends Dialog {

    public interface OnSaveListener {
        void onSaveClick();
    }

    private final Activity activity;
    private final Bitmap poster;
    private OnSaveListener onSaveListener;
    /**
     * Reuses ShareDialog's listener type; only its onRefresh is called here.
     */
    private ShareDialog.ShareDialogListener refreshListener;

    public PosterDialog(Activity activity, Bitmap poster) {
        super(activity);
        this.activity = activity;
        this.poster = poster;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_news_poster);
        ((ImageView) findViewById(R.id.dialog_poster_img)).setImageBitmap(poster);
        findViewById(R.id.dialog_poster_save).setOnClickListener(v -> {
            dismiss();
            if (onSaveListener != null) onSaveListener.onSaveClick();
        });
        findViewById(R.id.dialog_poster_share).setOnClickListener(v -> share());
    }

    public void setOnSaveListener(OnSaveListener listener) {
        this.onSaveListener = listener;
    }

    public void setOnRefreshListener(ShareDialog.ShareDialogListener listener) {
        this.refreshListener = listener;
    }

    private void share() {
        // Checked before the file is written, so nothing is written when WeChat is not installed.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(activity.getString(R.string.none_wechat_client));
            return;
        }
        // A fixed name, so each share overwrites the previous poster file.
        File file = new File(activity.getCacheDir(), "news_poster.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect. try-with-resources closes
            // the stream on both paths.
            poster.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure shows a toast and leaves the dialog open.
            ToastUtil.show(activity.getString(R.string.share_failed));
            return;
        }
        // Closed only once the file is written, just before the share starts.
        dismiss();
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMImage(activity, file.getPath())).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.show(activity.getString(R.string.share_success));
                if (refreshListener != null) refreshListener.onRefresh();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.show(activity.getString(R.string.share_failed));
            }

            // A cancelled share is silent: no toast and no refresh.
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
    }
}
