/*
 * Asks for runtime permissions and routes each permission's result to one callback. request
 * reports permissions that are already granted at once and asks the system for the rest, storing
 * the callback on the manager only in that case. The host's onRequestPermissionsResult passes the
 * system's answer back, matched by REQUEST_CODE and reported per permission. The stored callback
 * stays until release clears it or a later request replaces it.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：with(activity).permission(...).request(callback)，宿主把 onRequestPermissionsResult 转交过来
 */
public class PermissionManager {

    public static final int REQUEST_CODE = 1024;

    private static PermissionManager instance;

    /**
     * Set only when something was actually asked of the system; a later request overwrites it, so
     * only the latest caller receives results.
     */
    private PermissionCallback callback;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public Request with(Activity activity) {
        return new Request(activity);
    }

    /**
     * 把系统返回的结果逐个交给申请时的回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying another request code, or arriving with no stored callback, are ignored.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        PermissionCallback target = callback;
        // Stops at the shorter array; e.g. an empty grantResults, as when the request is
        // interrupted, reports nothing.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                target.onPermissionGranted(permissions[i]);
            } else {
                target.onPermissionDenied(permissions[i]);
            }
        }
    }

    public void release() {
        // From now on, results reaching onRequestPermissionsResult are ignored until the next
        // request stores a callback.
        callback = null;
    }

    /**
     * 打开本应用的系统设置页
     */
    public void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 一次权限申请
     */
    public class Request {
        private final Activity activity;
        /**
         * Kept in the order added; a permission added twice is checked, and possibly requested,
         * twice.
         */
        private final List<String> permissions = new ArrayList<>();

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String permission) {
            permissions.add(permission);
            return this;
        }

        /**
         * 已授予的权限立即回调，其余的向系统申请
         */
        public void request(PermissionCallback permissionCallback) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    // A granted permission is reported synchronously, before request returns.
                    permissionCallback.onPermissionGranted(permission);
                } else {
                    missing.add(permission);
                }
            }
            // When everything is already granted, no system dialog appears and the stored callback
            // is left as it was.
            if (!missing.isEmpty()) {
                callback = permissionCallback;
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
        }
    }
}
