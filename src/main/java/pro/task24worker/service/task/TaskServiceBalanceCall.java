/*
 * Lets one Callable class defer either of two static TaskServiceInteractorImpl lookups on a stored
 * interactor. Each call() runs the chosen lookup again and returns its result untyped.
 */
package pro.task24worker.service.task;

import java.util.concurrent.Callable;

// Deferred value of TaskServiceInteractorImpl, chosen by kind.
public final class TaskServiceBalanceCall implements Callable {
    public final int kind;
    public final TaskServiceInteractorImpl interactor;

    public TaskServiceBalanceCall(TaskServiceInteractorImpl interactor, int kind) {
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final Object call() {
        // Only kind 0 selects repeatingBySettingsValue, and every other value falls through to
        // balanceCallValue.
        switch (kind) {
            case 0:
                return TaskServiceInteractorImpl.repeatingBySettingsValue(interactor);
            default:
                return TaskServiceInteractorImpl.balanceCallValue(interactor);
        }
    }
}
