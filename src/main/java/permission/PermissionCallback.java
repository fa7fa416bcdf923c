/*
 * Receives the outcome of a permission request, one permission at a time.
 */
package permission;

/**
 * 权限申请结果回调，每个权限回调一次
 */
public interface PermissionCallback {

    void onPermissionGranted(String permission);

    void onPermissionDenied(String permission);
}
