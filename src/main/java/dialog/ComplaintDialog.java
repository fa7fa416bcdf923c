/*
 * Shows a complaint phone number and can open the dialer with it filled in. ACTION_DIAL only opens
 * the dialer, so no call permission is involved and the user still places the call.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 投诉电话对话框：显示号码，“拨打”打开拨号盘；窗口大小由调用方设置
 */
public class ComplaintDialog extends Dialog {

    private final TextView phoneView;
    private String phone;

    public ComplaintDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_complaint);
        phoneView = findViewById(R.id.dialog_complaint_phone);
        findViewById(R.id.dialog_complaint_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_complaint_call).setOnClickListener(v -> {
            dismiss();
            // With no number set, or an empty one, the tap only closes the dialog.
            if (!TextUtils.isEmpty(phone)) {
                // The number is appended to tel: exactly as it was set.
                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    public void setComplaintCall(String phone) {
        this.phone = phone;
        // Stores the number for the call button and displays it in the same step.
        phoneView.setText(phone);
    }
}
