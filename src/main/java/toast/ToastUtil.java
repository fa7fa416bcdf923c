/*
 * Shows short toasts through BaseApp's application context. The string overload drops a null
 * message or a missing context, and the success, error and warning variants all show the same
 * plain toast.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yang.base.base.BaseApp;

/**
 * Toast 提示
 */
public class ToastUtil {

    public static void show(String message) {
        if (message != null && BaseApp.getAppContext() != null) {
            Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int resId) {
        // Unlike the string overload, this resolves the resource before any context check, so
        // BaseApp's context must already be set.
        show(BaseApp.getAppContext().getString(resId));
    }

    /**
     * 带图标的 Toast
     */
    public static void show(Context context, int iconRes, String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        text.setGravity(Gravity.CENTER);
        LinearLayout layout = new LinearLayout(context);
        layout.addView(text);
        // The icon sits above the text as a top compound drawable; the views use the caller's
        // context and the toast uses the application context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showSuccess(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showWarning(String message) {
        show(message);
    }
}
