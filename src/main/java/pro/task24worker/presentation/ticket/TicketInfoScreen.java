/*
 * Navigation screen that opens TicketInfoActivity for one ticket. It passes the ticket id as the
 * "ticket_id" extra and uses the library's default screen key with no start options.
 */
package pro.task24worker.presentation.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class TicketInfoScreen implements com.github.terrakok.cicerone.androidx.ActivityScreen {
    public TicketInfoScreen(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public String getScreenKey() {
        return com.github.terrakok.cicerone.androidx.ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        // Null means the activity starts without extra launch options.
        return null;
    }

    private final String ticketId;

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, TicketInfoActivity.class);
        intent.putExtra("ticket_id", ticketId);
        return intent;
    }

}
