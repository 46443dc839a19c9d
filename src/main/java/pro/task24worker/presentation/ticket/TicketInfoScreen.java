package pro.task24worker.presentation.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class TicketInfoScreen implements s1.a_2 {
    public TicketInfoScreen(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * The key is derived from this instance alone, so it does not depend on ticketId.
     */
    @Override
    public String getScreenKey() {
        return s1.a_2.a_3.a(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        // null means the activity starts with no extra options.
        return null;
    }

    private final String ticketId;

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, TicketInfoActivity.class);
        // This literal must match TicketInfoPresenter.TICKET_ID. A null ticketId is stored as a
        // null extra, without an exception.
        intent.putExtra("ticket_id", ticketId);
        return intent;
    }

}
