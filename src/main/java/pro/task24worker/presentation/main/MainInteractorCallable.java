/*
 * Lets a MainInteractorImpl query run as a Callable, with the action code choosing which static
 * helper call() returns: 0 calls fetchDemoMode, 1 calls checkLocationEnabled, and any other code
 * calls checkNeedToShowError.
 */
package pro.task24worker.presentation.main;

import java.util.concurrent.Callable;

public final class MainInteractorCallable implements Callable {
    public final int action;
    public final MainInteractorImpl interactor;

    public MainInteractorCallable(MainInteractorImpl interactor, int action) {
        this.action = action;
        this.interactor = interactor;
    }

    @Override
    public final Object call() {
        switch (this.action) {
            case 0:
                return MainInteractorImpl.fetchDemoMode(this.interactor);
            case 1:
                return MainInteractorImpl.checkLocationEnabled(this.interactor);
            default:
                return MainInteractorImpl.checkNeedToShowError(this.interactor);
        }
    }
}
