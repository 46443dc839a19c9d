/*
 * Runs one of two static methods when the action fires. It casts the stored target and argument to
 * the types that method expects.
 */
package pro.task24worker.presentation.settings;

import reactive.Action;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.service.task.TaskServicePresenterImpl;

// Shared action body; caseIndex selects which target method runs.
public final class SettingsActionRunnable implements Action {

    /**
     * Case 0 runs SettingsInteractorImpl.runSaveStartTime, and any other value runs
     * TaskServicePresenterImpl.onTicketProcessed.
     */
    public final int caseIndex;
    /**
     * The roles swap between cases. Case 0 reads target as a SettingsInteractorImpl and argument
     * as a String, while the default reads target as a Ticket and argument as a
     * TaskServicePresenterImpl. A pairing that does not fit throws ClassCastException when run
     * executes.
     */
    public final Object target;
    public final Object argument;

    public SettingsActionRunnable(Object target, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                SettingsInteractorImpl.runSaveStartTime((SettingsInteractorImpl) target, (String) argument);
                return;
            default:
                TaskServicePresenterImpl.onTicketProcessed((Ticket) target, (TaskServicePresenterImpl) argument);
                return;
        }
    }
}
