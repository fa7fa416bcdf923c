/*
 * A contract for screen actions: starting another activity with optional extras or for a result,
 * showing a toast, and showing or hiding one loading dialog. release lets the implementation drop
 * what it holds.
 */
package delegate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 页面跳转、Toast 与加载框
 */
public interface ActivityDelegate {

    void openActivity(Activity activity, Class<? extends Activity> pClass);

    void openActivityWithBundle(Activity activity, Class<? extends Activity> pClass, Bundle pBundle);

    void openActivityForResult(Activity activity, Class<? extends Activity> pClass, Bundle pBundle, int requestCode);

    void showToast(String message);

    void showLoadingDialog(Context context);

    void dismissLoadingDialog();

    void release();
}
