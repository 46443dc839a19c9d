/*
 * Routes a view click to one of two static NotesActivity handlers, picked by the action code fixed
 * at construction.
 */
package pro.task24worker.presentation.ticket.notes;

import android.view.View;

public final class NotesClickListener implements View.OnClickListener {
    public final int action;
    public final NotesActivity activity;

    public NotesClickListener(NotesActivity notesActivity, int action) {
        this.action = action;
        activity = notesActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        NotesActivity notesActivity = activity;
        // Only 0 selects the primary handler; every other value, negative ones included, goes to
        // the secondary one.
        switch (i) {
            case 0:
                NotesActivity.onPrimaryClick(notesActivity, view);
                return;
            default:
                NotesActivity.onSecondaryClick(notesActivity, view);
                return;
        }
    }
}
