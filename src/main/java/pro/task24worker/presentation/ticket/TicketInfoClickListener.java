/*
 * Click listener that passes each click, with the clicked view, to one of two static
 * TicketInfoActivity methods, chosen by the kind code fixed at construction.
 */
package pro.task24worker.presentation.ticket;

import android.view.View;

public final class TicketInfoClickListener implements View.OnClickListener {
    public TicketInfoClickListener(TicketInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                TicketInfoActivity.g(activity, it);
                break;
            // Every kind except 0, negatives included, takes this branch.
            default:
                TicketInfoActivity.i(activity, it);
                break;
        }
    }

    public final int kind;
    public final TicketInfoActivity activity;
}
