/*
 * Defers a call to a static TicketMapFragment action with the stored fragment as argument, for use
 * wherever a Runnable is expected.
 */
package pro.task24worker.presentation.map;

// Runs one of two actions of the fragment, chosen by mode.
public final class TicketMapRunnable implements Runnable {
    public final int mode;
    public final TicketMapFragment fragment;

    public TicketMapRunnable(TicketMapFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only mode 0 selects runAction; every other value, negative ones included, falls to
        // runAlternateAction.
        switch (this.mode) {
            case 0:
                TicketMapFragment.runAction(this.fragment);
                return;
            default:
                TicketMapFragment.runAlternateAction(this.fragment);
                return;
        }
    }
}
