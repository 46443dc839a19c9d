/*
 * Runs one of two static NotesPresenterImpl actions through the a_2 interface, picked by the
 * action code given at construction.
 */
package pro.task24worker.presentation.ticket.notes;

import m7.a_2;

public final class NotesPresenterRunnable implements a_2 {
    public final int action;
    public final NotesPresenterImpl presenter;

    public NotesPresenterRunnable(NotesPresenterImpl notesPresenterImpl, int action) {
        this.action = action;
        presenter = notesPresenterImpl;
    }

    @Override
    public final void run() {
        int i = action;
        NotesPresenterImpl notesPresenterImpl = presenter;
        // Action 0 calls onPrimaryAction; every other value calls onSecondaryAction. Both return
        // nothing, so run() has no result.
        switch (i) {
            case 0:
                NotesPresenterImpl.onPrimaryAction(notesPresenterImpl);
                return;
            default:
                NotesPresenterImpl.onSecondaryAction(notesPresenterImpl);
                return;
        }
    }
}
