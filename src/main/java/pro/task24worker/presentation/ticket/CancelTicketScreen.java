/*
 * Navigation target that opens CancelActivity for one ticket. The ticket id is captured at
 * construction and put into the launch intent, and REQUEST_CODE lets the caller recognise the
 * returned result.
 */
package pro.task24worker.presentation.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.task24worker.presentation.ticket.cancel.CancelActivity;

public final class CancelTicketScreen implements com.github.terrakok.cicerone.androidx.ActivityScreen {

    /**
     * Differs from CompleteTicketScreen's 10002, so a caller handling results can tell a cancel
     * result from a complete result.
     */
    public static final int REQUEST_CODE = 10001;
    public static final int RESULT_OK = Activity.RESULT_OK;
    /**
     * The private constructor makes this static field the only Companion instance.
     */
    public static final Companion Companion = new Companion();

    private final String ticketId;

    public CancelTicketScreen(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, CancelActivity.class);
        // The id travels under the "ticket_id" extra key; a null id is stored as a null string
        // extra.
        intent.putExtra("ticket_id", ticketId);
        return intent;
    }

    @Override
    public String getScreenKey() {
        return com.github.terrakok.cicerone.androidx.ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        // Null means the activity is started with no extra launch options.
        return null;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
