/*
 * Click listener that passes each click and its view to one of two static TicketInfoActivity
 * methods, chosen by a kind code fixed when the listener is built.
 */
package pro.task24worker.presentation.ticket;

import android.view.View;

public final class TicketInfoPressListener implements View.OnClickListener {
    public TicketInfoPressListener(TicketInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                TicketInfoActivity.k(activity, it);
                break;
            // Every kind except 0 lands here.
            default:
                TicketInfoActivity.l(activity, it);
                break;
        }
    }

    public final int kind;
    public final TicketInfoActivity activity;
}
