/*
 * Wraps one of five deferred side-effect calls as a run task. The constructor stores a target
 * object and an action code, and run() casts the target to the class that code selects and passes
 * it to that class's static method. Callers must pair each code with a matching target, or the
 * cast throws ClassCastException.
 */
package pro.task24worker.presentation.main;

import pro.task24worker.service.task.handler.ExchangeHandlerImpl;
import pro.task24worker.utils.RateAppHelperImpl;
import pro.task24worker.utils.cleaner.DataCleanerImpl;
import pro.task24worker.utils.notification.PushHandlerImpl;

public final class MainHandlerRunnable implements m7.a_2 {
    public final int action;
    public final Object target;

    public MainHandlerRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainInteractorImpl.disableLocationSetting((MainInteractorImpl) this.target);
                return;
            case 1:
                ExchangeHandlerImpl.persistLastLocationTime((ExchangeHandlerImpl) this.target);
                return;
            case 2:
                RateAppHelperImpl.recordNeverChoice((RateAppHelperImpl) this.target);
                return;
            case 3:
                DataCleanerImpl.invokeClearApi((DataCleanerImpl) this.target);
                return;
            // Any code other than 0 to 3, negative ones included, falls through to the push
            // update.
            default:
                PushHandlerImpl.runSavePushLastUpdate((PushHandlerImpl) this.target);
                return;
        }
    }
}
