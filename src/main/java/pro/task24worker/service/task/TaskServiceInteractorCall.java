/*
 * Lets one Callable class defer either of two static TaskServiceInteractorImpl computations on a
 * stored interactor. call() evaluates the chosen computation again on every invocation and returns
 * its result untyped.
 */
package pro.task24worker.service.task;

import java.util.concurrent.Callable;

// Deferred value of TaskServiceInteractorImpl, chosen by kind.
public final class TaskServiceInteractorCall implements Callable {
    public final int kind;
    public final TaskServiceInteractorImpl interactor;

    public TaskServiceInteractorCall(TaskServiceInteractorImpl interactor, int kind) {
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final Object call() {
        // Only kind 0 runs computeReminderTime, so 1, 2 or -1 all run interactorCallValue.
        switch (kind) {
            case 0:
                return TaskServiceInteractorImpl.computeReminderTime(interactor);
            default:
                return TaskServiceInteractorImpl.interactorCallValue(interactor);
        }
    }
}
