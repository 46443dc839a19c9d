/*
 * Forwards a row click to a static handler chosen by kind, carrying the row's item, its holder and
 * the callback captured at construction.
 */
package pro.task24worker.presentation.main.filter;

import android.view.View;

import pro.task24worker.data.local.model.Category;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.main.ticket.TicketViewHolder;

import s8.l_2;

public final class FilterItemClickListener implements View.OnClickListener {

    public final Object item;

    public FilterItemClickListener(Object item, Object present, l_2 onFilterClick, int kind) {
        this.kind = kind;
        this.item = item;
        this.holder = present;
        this.onFilterClick = onFilterClick;
    }

    public final int kind;
    public final Object holder;
    public final l_2 onFilterClick;

    @Override
    public final void onClick(View view) {
        // Kind 0 casts to Category and FilterViewHolder; any other kind casts to Ticket and
        // TicketViewHolder. The casts happen at click time, so a wrong combination surfaces there
        // as ClassCastException.
        switch (this.kind) {
            case 0:
                FilterViewHolder.onItemClick((Category) this.item, (FilterViewHolder) this.holder, this.onFilterClick, view);
                return;
            default:
                TicketViewHolder.handleItemClick((Ticket) this.item, (TicketViewHolder) this.holder, this.onFilterClick, view);
                return;
        }
    }
}
