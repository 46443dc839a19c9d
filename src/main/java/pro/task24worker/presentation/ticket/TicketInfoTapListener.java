/*
 * Click listener that hands each click and its view to one of two static TicketInfoActivity
 * methods; kind 0 selects the first and every other kind the second.
 */
package pro.task24worker.presentation.ticket;

import android.view.View;

public final class TicketInfoTapListener implements View.OnClickListener {
    public TicketInfoTapListener(TicketInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                TicketInfoActivity.h(activity, it);
                break;
            default:
                TicketInfoActivity.j(activity, it);
                break;
        }
    }

    public final int kind;
    public final TicketInfoActivity activity;
}
