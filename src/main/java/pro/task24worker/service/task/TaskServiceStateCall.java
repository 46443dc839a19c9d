/*
 * Lets one Callable class defer either of two static TaskServiceInteractorImpl lookups on a stored
 * interactor. Each call() runs the chosen lookup again and returns its result untyped.
 */
package pro.task24worker.service.task;

import java.util.concurrent.Callable;

// Deferred value of TaskServiceInteractorImpl, chosen by kind.
public final class TaskServiceStateCall implements Callable {
    public final int kind;
    public final TaskServiceInteractorImpl interactor;

    public TaskServiceStateCall(TaskServiceInteractorImpl interactor, int kind) {
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final Object call() {
        // Only kind 0 selects radiusInMetersValue, and every other value falls through to
        // stateCallValue.
        switch (kind) {
            case 0:
                return TaskServiceInteractorImpl.radiusInMetersValue(interactor);
            default:
                return TaskServiceInteractorImpl.stateCallValue(interactor);
        }
    }
}
