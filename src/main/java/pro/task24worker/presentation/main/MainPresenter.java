/*
 * Contract for the main screen's presenter, combining the attach and detach lifecycle of
 * BasePresenter bound to MainView with the drawer callbacks of DrawerListener. The two string
 * constants are keys for the ticket id and the ticket state. Companion repeats them with the same
 * values for code that reaches them through Companion.
 */
package pro.task24worker.presentation.main;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface MainPresenter extends BasePresenter<MainView>, DrawerListener {
    public static final MainPresenter.Companion Companion = MainPresenter.Companion.INSTANCE;
    public static final String TICKET_ID = "ticket_id";
    public static final String TICKET_STATE = "ticket_state";

    /**
     * The parameters match Android's permission result callback, where permissions and
     * grantResults are parallel arrays of equal length.
     */
    void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void handlePush(int type, String payload);

    void onAppSettingsClosed();

    @Override
    void onAttach(MainView view);

    @Override
    void onDetach();

    @Override
    void onDrawerClosed();

    @Override
    void onDrawerItemSelected(int itemId);

    void onNavigateToAppSettingsPressed();

    void onRateAppDismissed(boolean accepted);

    void onRegistrationReset();

    void onResume();

    void onResumeFragments();

    void requestLocation();

    void requestLocationPermissions();

    public static final class Companion {
        public static final String TICKET_ID = "ticket_id";
        public static final String TICKET_STATE = "ticket_state";
        public static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
