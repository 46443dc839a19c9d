/*
 * Checks and requests runtime permissions, and reports each outcome as a PermissionEvent through
 * EventHelper. checkPermissions posts Granted or Denied without asking the user.
 * requestPermissions opens the system dialog. The dialog's answer has to be passed back to
 * handlePermissionsResult, which maps the request code to its request and posts Granted or
 * DeniedByUser.
 */
package pro.task24worker.utils.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import timber.log.Timber;

import pro.task24worker.utils.event.EventHelper;

public final class PermissionHelperImpl implements PermissionHelper {
    private final Context context;
    private final EventHelper eventHelper;

    @Override
    public void checkPermissions(PermissionRequest permissionRequest) {
        PermissionEvent event = permissionRequest.isGranted(context) ? new PermissionEvent.Granted(permissionRequest) : new PermissionEvent.Denied(permissionRequest);
        this.eventHelper.accept(event);
    }

    @Override
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest permissionRequest = PermissionRequest.Companion.from(requestCode);
        // Request codes that match no known request (not 9001, 9002 or 9003) are dropped without
        // an event.
        if (permissionRequest != null) {
            // An empty result array, as when the dialog is interrupted, also counts as
            // DeniedByUser.
            PermissionEvent event = permissionRequest.isGrantedByUser(grantResults) ? new PermissionEvent.Granted(permissionRequest) : new PermissionEvent.DeniedByUser(permissionRequest);
            this.eventHelper.accept(event);
        }
    }

    @Override
    public void requestPermissions(PermissionRequest permissionRequest) {
        // Requesting only works when the helper was built with an Activity; otherwise nothing is
        // asked and no event follows.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissionRequest.getPermissions(), permissionRequest.getRequestCode());
        } else {
            Timber.i("Context is not activity. Requesting permissions failed.");
        }
    }

    public  PermissionHelperImpl(Context context, EventHelper eventHelper) {
        this.context = context;
        this.eventHelper = eventHelper;

    }
}
