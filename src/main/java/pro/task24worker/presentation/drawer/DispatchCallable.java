/*
 * Callable that uses its kind value to pick one of two static reads on the stored target: kind 0
 * calls DrawerInteractorImpl.readUserCoordinates, and any other kind calls
 * ExchangeHandlerImpl.readLastLocationTime.
 */
package pro.task24worker.presentation.drawer;

import java.util.concurrent.Callable;

import pro.task24worker.service.task.handler.ExchangeHandlerImpl;

public final class DispatchCallable implements Callable {
    public final Object INSTANCE;
    public final int kind;

    public DispatchCallable(Object target, int kind) {
        this.kind = kind;
        this.INSTANCE = target;
    }

    public final Object call() {
        switch (this.kind) {
            case 0:
                return DrawerInteractorImpl.readUserCoordinates((DrawerInteractorImpl) this.INSTANCE);
            default:
                return ExchangeHandlerImpl.readLastLocationTime((ExchangeHandlerImpl) this.INSTANCE);
        }
    }
}
