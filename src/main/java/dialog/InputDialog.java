/*
 * A bottom text-entry dialog whose title, hint and button label are set by the caller. A submit
 * tap trims the text. Blank input shows a toast and keeps the dialog open; otherwise the field is
 * cleared, the dialog closes, and the trimmed text goes to the listener. Because the field is
 * cleared, one instance can be reused.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.jalvonia.toutiao.R;
import toast.ToastUtil;

/**
 * 文字输入框（评论、回复、举报）：输入后提交
 */
public class InputDialog extends Dialog {

    public interface OnSubmitListener {
        void onSubmit(String content);
    }

    public final TextView title;
    public final EditText input;
    public final TextView submit;
    public OnSubmitListener listener;

    public InputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        title = findViewById(R.id.dialog_input_title);
        input = findViewById(R.id.dialog_input_text);
        submit = findViewById(R.id.dialog_input_submit);
        submit.setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty. For example, "  ok " is submitted
            // as "ok".
            String content = input.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtil.show(context.getString(R.string.input_empty));
                return;
            }
            // The text is already captured, so clearing here means a reopened dialog starts empty.
            input.setText("");
            dismiss();
            // With no listener, the text is dropped after the dialog closes.
            if (listener != null) listener.onSubmit(content);
        });
    }

    public void setDialogTitle(String text) {
        title.setText(text);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setSubmitText(String text) {
        submit.setText(text);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Gravity and full width are applied after super.show, on every show.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
