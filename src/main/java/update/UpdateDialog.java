/*
 * Builds a dialog with no title from an UpdateBean, filling in version, size and description
 * through string resources. Tapping confirm hands the download address to an optional listener.
 */
package update;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.UpdateBean;

/**
 * 新版本对话框：版本、大小与更新说明，“立即更新”交出下载地址；强制更新时不能关闭
 */
public class UpdateDialog extends Dialog {

    private OnUpdateListener listener;

    public UpdateDialog(Context context, final UpdateBean update) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        // A forced update makes back presses and outside taps do nothing, and the confirm handler
        // below also leaves the dialog open in that case.
        setCancelable(!update.isForce());
        ((TextView) findViewById(R.id.dialog_update_title)).setText(context.getString(R.string.update_dialog_title, update.getVersion()));
        ((TextView) findViewById(R.id.dialog_update_size)).setText(context.getString(R.string.update_dialog_size, update.getFilesize()));
        TextView desc = findViewById(R.id.dialog_update_desc);
        desc.setText(TextUtils.isEmpty(update.getDesc()) ? context.getString(R.string.update_dialog_no_desc) : update.getDesc());
        findViewById(R.id.dialog_update_confirm).setOnClickListener(v -> {
            if (!update.isForce()) {
                dismiss();
            }
            // The listener is read at click time, so setOnUpdateListener may be called after
            // construction.
            if (listener != null) {
                listener.onUpdate(update.getApkurl());
            }
        });
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateListener {
        void onUpdate(String downloadUrl);
    }
}
