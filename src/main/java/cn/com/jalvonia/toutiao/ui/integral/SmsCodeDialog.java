/*
 * Dialog for a redemption code sent to the bound phone: init shows the masked number and clears
 * the input, and resend and confirm taps go to the listener. Confirm trims the input, refuses an
 * empty code with an inline error, and otherwise closes the dialog before passing the code on. The
 * view lookups run once in the constructor, so init can be called again to reuse the dialog.
 */
package cn.com.jalvonia.toutiao.ui.integral;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 兑换验证码对话框：发往绑定手机的验证码，输入后确认；可重新发送
 */
public class SmsCodeDialog extends Dialog {

    private final TextView mobileView;
    private final EditText codeView;
    /**
     * Null until init; both click handlers check it, so a tap before init calls nothing.
     */
    private SmsCodeListener listener;

    public SmsCodeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sms_code);
        mobileView = findViewById(R.id.dialog_sms_mobile);
        codeView = findViewById(R.id.dialog_sms_code);
        findViewById(R.id.dialog_sms_resend).setOnClickListener(v -> {
            if (listener != null) {
                listener.onResend();
            }
        });
        findViewById(R.id.dialog_sms_confirm).setOnClickListener(v -> {
            String code = codeView.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                codeView.setError(getContext().getString(R.string.sms_code_hint));
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onCodeEntered(code);
            }
        });
    }

    /**
     * @param maskedMobile 打码的手机号，如 138****0001
     */
    public void init(String maskedMobile, SmsCodeListener listener) {
        this.listener = listener;
        mobileView.setText(getContext().getString(R.string.sms_code_sent, maskedMobile));
        codeView.setText("");
    }

    public interface SmsCodeListener {
        void onResend();

        void onCodeEntered(String code);
    }
}
