/*
 * Routes one View.OnClickListener type to one of three static click handlers, using the target and
 * item captured at construction.
 */
package pro.task24worker.presentation.main.category;

import android.view.View;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.map.TicketMapFragment;
import pro.task24worker.presentation.map.adapter.TicketClusterItem;
import pro.task24worker.presentation.ticket.TicketViewImpl;

import s8.l_2;

// Shared click listener; listenerId selects which handler receives the click.
public final class ClickDispatcher implements View.OnClickListener {
    public final int listenerId;
    public final Object target;
    public final Object item;

    public ClickDispatcher(Object target, Object item, int listenerId) {
        this.listenerId = listenerId;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 1 pick the category and cluster handlers, and every other id, negative
        // included, falls through to the ticket handler. A target or item whose type does not
        // match the id throws ClassCastException only when the click happens, not at construction.
        switch (this.listenerId) {
            case 0:
                CategoryViewHolder.handleCategoryClick((l_2) this.target, (Category) this.item, view);
                return;
            case 1:
                TicketMapFragment.handleClusterItemClick((TicketMapFragment) this.target, (TicketClusterItem) this.item, view);
                return;
            default:
                TicketViewImpl.handleTicketClick((l_2) this.target, (Ticket) this.item, view);
                return;
        }
    }
}
