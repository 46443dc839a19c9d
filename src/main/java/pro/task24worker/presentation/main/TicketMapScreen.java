/*
 * Cicerone fragment screen that carries a map state and a ticket id and passes both to
 * TicketMapFragment's factory method each time the fragment is built. The ticket id must be
 * non-null; the second constructor lets callers omit it, and an empty string is then used.
 */
package pro.task24worker.presentation.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import pro.task24worker.presentation.map.TicketMapFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TicketMapScreen implements com.github.terrakok.cicerone.androidx.FragmentScreen {
    public static final Companion Companion = new Companion(null);
    private final int state;
    private final String ticketId;
    /**
     * Public string keys; this class itself never reads them.
     */
    public final static String STATE = "state";
    public final static String TICKET_ID = "ticket_id";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public TicketMapScreen(int state, String ticketId) {
        // A null id is rejected here, so createFragment always passes a non-null id.
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        this.state = state;
        this.ticketId = ticketId;
    }

    // Bit 2 of the mask means the ticket id was omitted and defaults to empty.
    public TicketMapScreen(int state, String ticketId, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // With a mask of 2 the id becomes empty whatever was passed. With a mask of 0 the passed
        // id is kept, and the main constructor then null-checks it.
        this(state, (defaultsMask & 2) != 0 ? "" : ticketId);
    }

    @Override
    public Fragment createFragment(FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return TicketMapFragment.Companion.newInstance(this.state, this.ticketId);
    }

    /**
     * Replaces the container's current fragment rather than stacking on it.
     */
    @Override
    public boolean getClearContainer() {
        return true;
    }

    @Override
    public String getScreenKey() {
        return com.github.terrakok.cicerone.androidx.FragmentScreen.DefaultImpls.getScreenKey(this);
    }
}
