package pro.task24worker.presentation.map;

import android.view.View;

// Dispatches a click to one of two handlers of the fragment, chosen by mode.
public final class TicketMapClickListener implements View.OnClickListener {
    public final int mode;
    public final TicketMapFragment fragment;

    public TicketMapClickListener(TicketMapFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 reaches handleClick. Every other value, negatives included, goes to
        // handleAlternateClick.
        switch (this.mode) {
            case 0:
                TicketMapFragment.handleClick(this.fragment, view);
                return;
            default:
                TicketMapFragment.handleAlternateClick(this.fragment, view);
                return;
        }
    }
}
