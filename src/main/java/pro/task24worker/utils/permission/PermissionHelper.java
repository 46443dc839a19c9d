/*
 * Contract for checking a PermissionRequest, requesting it from the user, and handling the
 * dialog's result.
 */
package pro.task24worker.utils.permission;

public interface PermissionHelper {
    void checkPermissions(PermissionRequest permissionRequest);

    void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void requestPermissions(PermissionRequest permissionRequest);
}
