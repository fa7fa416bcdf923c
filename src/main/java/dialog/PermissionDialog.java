/*
 * A confirm/cancel dialog built around one message. The title, icon, button labels and colours are
 * adjusted through setters after construction. Both buttons close the dialog before calling the
 * listener; with no listener they only close it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 确认对话框：提示语加“取消/确定”，用于权限说明和各种删除确认
 */
public class PermissionDialog extends Dialog {
    /** 普通确认框，不显示图标 */
    public static final int TYPE_PLAIN = 0;
    /** 权限提示框，显示图标（默认） */
    public static final int TYPE_PERMISSION = 1;

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView confirmView;
    private PermissionDialogListener listener;

    public PermissionDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);
        iconView = findViewById(R.id.dialog_permission_icon);
        titleView = findViewById(R.id.dialog_permission_title);
        cancelView = findViewById(R.id.dialog_permission_cancel);
        confirmView = findViewById(R.id.dialog_permission_confirm);
        ((TextView) findViewById(R.id.dialog_permission_message)).setText(message);
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a View visibility constant, for example View.GONE to leave only the confirm button.
     */
    public void setCancelVisibility(int visibility) {
        cancelView.setVisibility(visibility);
    }

    /**
     * 空字符串保留默认的“取消”“确定”
     */
    public void setButtons(String cancel, String confirm) {
        // Each label is checked separately, so ("", "Delete") changes only the confirm button.
        if (!TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
        }
    }

    /**
     * 标题为空时不显示
     */
    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle because the window has no title feature; the text goes to the
        // layout's own title view instead.
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * 0 表示不显示图标
     */
    public void setIconRes(int iconRes) {
        if (iconRes == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void setType(int type) {
        // Any value other than TYPE_PLAIN shows the icon. Calling it after setIconRes(0) makes the
        // icon visible again, so the call order matters.
        iconView.setVisibility(type == TYPE_PLAIN ? View.GONE : View.VISIBLE);
    }

    /**
     * Takes colour ints, not colour resource ids.
     */
    public void setButtonTextColors(int cancelColor, int confirmColor) {
        cancelView.setTextColor(cancelColor);
        confirmView.setTextColor(confirmColor);
    }

    public interface PermissionDialogListener {
        void onConfirm();

        void onCancel();
    }
}
