/*
 * Describes a group of runtime permissions together with its request code and two string resource
 * ids, one for the rationale and one for the denied-by-user warning. Three singletons exist:
 * Location (9001), Camera (9002) and Notification (9003). isGranted checks the current grant state
 * through ContextCompat. isGrantedByUser checks the result array returned by a permission dialog.
 * Companion.from maps a request code back to its singleton, so a dialog result can be matched to
 * the request that started it.
 */
package pro.task24worker.utils.permission;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pro.task24worker.R;

public abstract  class PermissionRequest {
    public static final Companion Companion = new Companion(null);
    private final int deniedByUserWarning;
    private final String[] permissions;
    private final int rationale;
    /**
     * Must be unique across the kinds, because from() matches on it alone.
     */
    private final int requestCode;

    private PermissionRequest(String[] permissions, int requestCode, int rationale, int deniedByUserWarning) {
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.rationale = rationale;
        this.deniedByUserWarning = deniedByUserWarning;
    }

    public  PermissionRequest(String[] permissions, int requestCode, int rationale, int deniedByUserWarning, DefaultConstructorMarker defaultConstructorMarker) {
        this(permissions, requestCode, rationale, deniedByUserWarning);
    }

    public final int getDeniedByUserWarning() {
        return this.deniedByUserWarning;
    }

    public final String[] getPermissions() {
        return this.permissions;
    }

    public final int getRationale() {
        return this.rationale;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    /**
     * Returns true only if every permission checks as granted, stopping at the first one that is
     * not. An empty array gives true.
     */
    public final boolean isGranted(Context context) {
        String[] permissions = this.permissions;
        int length = permissions.length;
        boolean granted = false;
        int i = 0;
        while (true) {
            if (i >= length) {
                granted = true;
                break;
            } else if (!isGranted(ContextCompat.checkSelfPermission(context, permissions[i]))) {
                break;
            } else {
                i++;
            }
        }
        return granted;
    }

    private final boolean isGranted(int result) {
        // 0 is PackageManager.PERMISSION_GRANTED; a denied permission reports -1.
        return result == 0;
    }

    public final boolean isGrantedByUser(int[] grantResults) {
        boolean allGranted;
        boolean result = false;
        // A length mismatch fails at once. For example, Camera's three permissions paired with an
        // empty result array (an interrupted dialog) give false.
        if (grantResults.length != this.permissions.length) {
            return false;
        }
        int length = grantResults.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                allGranted = true;
                break;
            } else if (!isGranted(grantResults[i])) {
                allGranted = false;
                break;
            } else {
                i++;
            }
        }
        if (allGranted) {
            result = true;
        }
        return result;
    }


public static final class Location extends PermissionRequest {
    /**
     * Created eagerly when the class is initialised; from() compares against these instances.
     */
    public static final Location INSTANCE = new Location();

    private Location() {
        super(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 9001, R.string.Task_Location_Dialog_PermissionsRationale, R.string.Task_Location_Dialog_PermissionsDeniedByUser, null);
    }
}


/**
 * POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33), so the newer-API lint
 * check is silenced.
 */
@SuppressLint("InlinedApi")
public static final class Notification extends PermissionRequest {
    public static final Notification INSTANCE = new Notification();

    private Notification() {
        super(new String[]{"android.permission.POST_NOTIFICATIONS"}, 9003, R.string.notification_permission_rationale, R.string.notification_permission_denied_by_user, null);
    }
}


public static final class Camera extends PermissionRequest {
    public static final Camera INSTANCE = new Camera();

    private Camera() {
        // Three permissions, so isGrantedByUser needs exactly three results, all granted.
        super(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 9002, R.string.Task_Profile_Permissions_Rationale, R.string.Task_Profile_Permissions_DeniedByUser, null);
    }
}


public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns null for any unknown code, and handlePermissionsResult skips null. For example,
         * 9002 returns Camera.INSTANCE.
         */
        public final PermissionRequest from(int requestCode) {
            PermissionRequest permissionRequest = null;
            if (requestCode == Location.INSTANCE.getRequestCode()) {
                permissionRequest = Location.INSTANCE;
            } else {
                if (requestCode == Camera.INSTANCE.getRequestCode()) {
                    permissionRequest = Camera.INSTANCE;
                } else {
                    if (requestCode == Notification.INSTANCE.getRequestCode()) {
                        permissionRequest = Notification.INSTANCE;
                    }
                }
            }
            return permissionRequest;
        }
    }
}
