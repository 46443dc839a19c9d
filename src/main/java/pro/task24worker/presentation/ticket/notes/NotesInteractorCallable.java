/*
 * Wraps one of two static NotesInteractorImpl calls as a Callable, choosing it by the action code
 * given at construction; call() returns whatever that method returns, untyped.
 */
package pro.task24worker.presentation.ticket.notes;

import java.util.concurrent.Callable;

public final class NotesInteractorCallable implements Callable {
    public final int action;
    public final NotesInteractorImpl interactor;

    public NotesInteractorCallable(NotesInteractorImpl notesInteractorImpl, int action) {
        this.action = action;
        interactor = notesInteractorImpl;
    }

    @Override
    public final Object call() {
        int i = action;
        NotesInteractorImpl notesInteractorImpl = interactor;
        // Action 0 runs primaryCall; any other value runs secondaryCall.
        switch (i) {
            case 0:
                return NotesInteractorImpl.primaryCall(notesInteractorImpl);
            default:
                return NotesInteractorImpl.secondaryCall(notesInteractorImpl);
        }
    }
}
