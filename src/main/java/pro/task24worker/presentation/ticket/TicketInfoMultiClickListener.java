/*
 * Click listener that passes each click and its view to one of three static TicketInfoActivity
 * methods, chosen by the kind code set at construction: 0 and 1 each have their own target, and
 * every other value shares the third.
 */
package pro.task24worker.presentation.ticket;

import android.view.View;

public final class TicketInfoMultiClickListener implements View.OnClickListener {
    public TicketInfoMultiClickListener(TicketInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                TicketInfoActivity.e(activity, it);
                break;
            case 1:
                TicketInfoActivity.f(activity, it);
                break;
            default:
                TicketInfoActivity.d(activity, it);
                break;
        }
    }

    public final int kind;
    public final TicketInfoActivity activity;
}
