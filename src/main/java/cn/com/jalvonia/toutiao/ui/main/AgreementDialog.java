/*
 * Shows a dialog with a title, a message, two buttons and two document links. It sends every tap
 * to one AgreementListener that is set after construction. The constructor inflates the layout and
 * wires all four click handlers, so the setters only change text or swap the listener. The buttons
 * close the dialog before calling back. The links leave it open, so the user can read a document
 * and then still choose. With no listener set, a button tap only closes the dialog and a link tap
 * does nothing.
 */
package cn.com.jalvonia.toutiao.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;

/**
 * 用户协议及隐私政策对话框：说明文字、两份协议的链接与“不同意/同意”，必须选择其一才能关闭
 */
public class AgreementDialog extends Dialog {

    private final TextView titleView;
    private final TextView negativeView;
    private final TextView positiveView;
    private AgreementListener listener;

    /**
     * @param message 说明文字；为空时用默认的协议说明
     */
    public AgreementDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement);
        // The back key and touches outside the dialog don't close it, so only the two buttons can.
        setCancelable(false);
        titleView = findViewById(R.id.dialog_agreement_title);
        negativeView = findViewById(R.id.dialog_agreement_negative);
        positiveView = findViewById(R.id.dialog_agreement_positive);
        // A null or empty message keeps the text already in the layout.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.dialog_agreement_message)).setText(message);
        }
        // The listener is read when the tap happens, so one set after construction still receives
        // it.
        negativeView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNegativeClick();
            }
        });
        positiveView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        // The link handlers don't dismiss, so the dialog stays up while the document is shown.
        findViewById(R.id.dialog_agreement_user).setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserAgreementClick();
            }
        });
        findViewById(R.id.dialog_agreement_privacy).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrivacyPolicyClick();
            }
        });
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setButtonTexts(String negative, String positive) {
        negativeView.setText(negative);
        positiveView.setText(positive);
    }

    public void setAgreementListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onNegativeClick();

        void onPositiveClick();

        void onPrivacyPolicyClick();

        void onUserAgreementClick();
    }
}
