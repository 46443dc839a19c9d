/*
 * Describes a navigation destination that opens a TicketFragment in the distributing state for a
 * category and a ticket id. Both ids default to empty strings through the mask constructor, and
 * the screen key comes from the library's default implementation.
 */
package pro.task24worker.presentation.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.main.ticket.TicketFragment;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DistributingTicketsScreen implements FragmentScreen {

    private final String categoryId;
    private final String ticketId;

    public DistributingTicketsScreen() {
        // Mask 3 sets bits 0 and 1, so both null arguments become empty strings before the
        // non-null checks run.
        this(null, null, 3, null);
    }

    public DistributingTicketsScreen(String categoryId, String ticketId) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        this.categoryId = categoryId;
        this.ticketId = ticketId;
    }

    // Default-argument constructor: mask bits 0 and 1 substitute empty category and ticket ids
    public DistributingTicketsScreen(String categoryId, String ticketId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : categoryId, (mask & 2) != 0 ? "" : ticketId);
    }

    @Override
    public Fragment createFragment(FragmentFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // The state is passed as its enum ordinal, so reordering the Ticket.State constants
        // changes which state the fragment receives.
        return TicketFragment.Companion.newInstance(Ticket.State.DISTRIBUTING.ordinal(), categoryId, ticketId);
    }

    @Override
    public boolean getClearContainer() {
        return true;
    }

    @Override
    public String getScreenKey() {
        return FragmentScreen.DefaultImpls.getScreenKey(this);
    }

}
