/*
 * Operations the main presenter can call on its screen, on top of loading and error display. Every
 * callback is a Kotlin Function0 returning Unit, so Java code passing one must return
 * Unit.INSTANCE. Dialogs that offer two choices take one callback for each.
 */
package pro.task24worker.presentation.main;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;
import pro.task24worker.utils.permission.PermissionRequest;

public interface MainView extends BaseLoadingView, CanShowError {
    void checkDrawerItem(int itemId);

    void closeDrawer();

    void enableBackButton(boolean enable);

    @Override
    void hideLoading();

    void setMapState(int state, String ticketId, Function0<Unit> callback);

    @Override
    void showError(String message, Function0<Unit> action);

    void showExitDialog(Function0<Unit> onConfirm);

    void showGpsSourceDisabledDialog(Function0<Unit> onEnable, Function0<Unit> onCancel);

    @Override
    void showLoading();

    /**
     * Receives the Throwable itself, while showLocationErrorDialog takes retry and cancel
     * callbacks instead of the error.
     */
    void showLocationError(Throwable error);

    void showLocationErrorDialog(Function0<Unit> onRetry, Function0<Unit> onCancel);

    @Override
    void showMessage(String message);

    void showNetworkSourceDisabledDialog(Function0<Unit> onEnable, Function0<Unit> onCancel);

    void showPermissionsDeniedByUserWarning(Function0<Unit> onConfirm, Function0<Unit> onCancel);

    void showPermissionsDeniedDialog(PermissionRequest request);

    void showPermissionsRationale(PermissionRequest request, Function0<Unit> onConfirm);
}
