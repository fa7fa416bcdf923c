/*
 * Implements the delegate with plain Intents, short toasts on the application context, and a
 * progress dialog that is built lazily and then reused. The dialog is tied to the context of the
 * first showLoadingDialog call. release drops that reference, so the next call builds a new dialog
 * for the context it is given.
 */
package delegate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.yang.base.base.BaseApp;

/**
 * ActivityDelegate 的默认实现
 */
public class DefaultActivityDelegate implements ActivityDelegate {

    public Dialog loadingDialog;

    @Override
    public void openActivity(Activity activity, Class<? extends Activity> pClass) {
        // Passes a null bundle, so no extras are attached.
        openActivityWithBundle(activity, pClass, null);
    }

    @Override
    public void openActivityWithBundle(Activity activity, Class<? extends Activity> pClass, Bundle pBundle) {
        Intent intent = new Intent(activity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        activity.startActivity(intent);
    }

    @Override
    public void openActivityForResult(Activity activity, Class<? extends Activity> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(activity, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(String message) {
        // A null message or a missing application context skips the toast silently instead of
        // failing.
        if (message != null && BaseApp.getAppContext() != null) {
            Toast.makeText(BaseApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingDialog(Context context) {
        // Built once and reused. Later calls with a different context still show the dialog made
        // with the first context.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context);
            loadingDialog.setContentView(new ProgressBar(context));
            // Touches outside do not close it. The back key can still cancel it, because the
            // dialog stays cancelable.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // The guard makes the call harmless when nothing was shown or the dialog was never built.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void release() {
        // Only clears the reference. A dialog still on screen is not dismissed here.
        loadingDialog = null;
    }
}
