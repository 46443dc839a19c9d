/*
 * Navigation screen that opens NotesActivity for a ticket, carrying its id under the "ticket_id"
 * extra, with the default screen key and no launch options.
 */
package pro.task24worker.presentation.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

import pro.task24worker.presentation.ticket.notes.NotesActivity;

public final class TicketNotesScreen implements com.github.terrakok.cicerone.androidx.ActivityScreen {
    public static final Companion Companion = new Companion(null);

    /**
     * Exposed so callers can match the activity result; the RESULT_OK value -1 equals Android's
     * Activity.RESULT_OK.
     */
    public static final int REQUEST_CODE = 10003;
    public static final int RESULT_OK = -1;
    private final String ticketId;

    public TicketNotesScreen(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public String getScreenKey() {
        return com.github.terrakok.cicerone.androidx.ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    /**
     * Holder with no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, NotesActivity.class);
        intent.putExtra("ticket_id", ticketId);
        return intent;
    }

    @Override
    public Bundle getStartActivityOptions() {
        // Null starts the activity with no extra launch options.
        return null;
    }
}
