/*
 * Turns three static logging calls on MainPresenterImpl into run tasks, selected by an action code
 * fixed at construction.
 */
package pro.task24worker.presentation.main;

public final class MainPresenterRunnable implements m7.a_2 {
    public final int action;
    /**
     * There is one shared instance per code, so callers need not allocate. Code 2, and any code
     * besides 0 and 1, reaches logTokenSentOnServer.
     */
    public static final MainPresenterRunnable LOG_TOKEN_SENT_ON_SERVER = new MainPresenterRunnable(2);
    public static final MainPresenterRunnable LOG_LOCATION_SAVED = new MainPresenterRunnable(0);
    public static final MainPresenterRunnable LOG_RATE_APP_DELAYED = new MainPresenterRunnable(1);

    public MainPresenterRunnable(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainPresenterImpl.logLocationSaved();
                return;
            case 1:
                MainPresenterImpl.logRateAppDelayed();
                return;
            default:
                MainPresenterImpl.logTokenSentOnServer();
                return;
        }
    }
}
