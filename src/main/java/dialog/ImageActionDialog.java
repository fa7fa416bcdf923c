/*
 * A bottom sheet for a long-pressed image. Save is always offered. The QR text and the open button
 * appear only after setQrContent receives a non-null value. Each action closes the dialog first,
 * then calls the listener, which is expected to do the actual saving or opening.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 长按图片的操作框：保存图片；图中识别出二维码时显示其内容并可打开
 */
public class ImageActionDialog extends Dialog {
    private final TextView contentView;
    private final TextView openView;
    private ImageActionListener imageActionListener;

    public ImageActionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_action);
        contentView = findViewById(R.id.dialog_image_action_content);
        openView = findViewById(R.id.dialog_image_action_open);
        findViewById(R.id.dialog_image_action_save).setOnClickListener(v -> {
            dismiss();
            // The listener is optional. Without one, the tap only closes the dialog.
            if (imageActionListener != null) {
                imageActionListener.onSaveImage();
            }
        });
        openView.setOnClickListener(v -> {
            dismiss();
            if (imageActionListener != null) {
                imageActionListener.onOpenPage();
            }
        });
        findViewById(R.id.dialog_image_action_cancel).setOnClickListener(v -> dismiss());
        // Placed once at full width along the bottom here in the constructor, not on every show.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 二维码内容，null 表示没有识别出二维码
     */
    public void setQrContent(String qrContent) {
        // The text and the open button share one visibility, so the button never shows without
        // content. An empty string still counts as a found code.
        int visibility = qrContent == null ? View.GONE : View.VISIBLE;
        contentView.setText(qrContent);
        contentView.setVisibility(visibility);
        openView.setVisibility(visibility);
    }

    public void setImageActionListener(ImageActionListener imageActionListener) {
        this.imageActionListener = imageActionListener;
    }

    public interface ImageActionListener {
        void onSaveImage();

        void onOpenPage();
    }
}
