/*
 * Forwards a view click, together with the stored fragment, to a static TicketMapFragment handler.
 */
package pro.task24worker.presentation.map;

import android.view.View;

// Dispatches a click to one of two handlers of the fragment, chosen by mode.
public final class TicketMapSecondClickListener implements View.OnClickListener {
    public final int mode;
    public final TicketMapFragment fragment;

    public TicketMapSecondClickListener(TicketMapFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 reaches handleSecondClick; any other mode value, negative included, goes to
        // handleSecondAlternateClick.
        switch (this.mode) {
            case 0:
                TicketMapFragment.handleSecondClick(this.fragment, view);
                return;
            default:
                TicketMapFragment.handleSecondAlternateClick(this.fragment, view);
                return;
        }
    }
}
