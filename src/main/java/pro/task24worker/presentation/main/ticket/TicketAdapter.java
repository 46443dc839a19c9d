package pro.task24worker.presentation.main.ticket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import kotlin.Unit;

import java.util.List;

import pro.task24worker.R;
import pro.task24worker.data.local.model.Ticket;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TicketAdapter extends RecyclerView.Adapter<TicketViewHolder> {

    // The first load adds everything; later loads replace the content, matched by ticket id
    public final void setItems(List<Ticket> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        if (this.tickets.size() == 0) {
            this.tickets.addAll(items);
        } else {
            this.tickets.replaceAll(items);
        }
    }

    private final SortedList<Ticket> tickets;

    public TicketAdapter() {
        // Tickets count as the same item when Intrinsics.a finds their ids equal, with null used for a
        // null ticket. Contents are compared on the whole Ticket objects.
        SortedListAdapterCallback callback = new SortedListAdapterCallback<Ticket>(this) {
            @Override
            public boolean areContentsTheSame(Ticket oldModel, Ticket newModel) {
                return Intrinsics.areEqual(oldModel, newModel);
            }

            @Override
            public boolean areItemsTheSame(Ticket old, Ticket item) {
                return Intrinsics.areEqual(old != null ? old.getId() : null, item != null ? item.getId() : null);
            }

            @Override
            public int compare(Ticket o1, Ticket o2) {
                return 0;
            }
        };

        this.tickets = new SortedList(Ticket.class, callback);
    }

    private Function1<? super Ticket, Unit> onIconClick;
    private Function1<? super Ticket, Unit> onItemClick;

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position indexes the SortedList, so it must be below getItemCount() at bind time.
        Ticket ticket = this.tickets.get(position);
        Intrinsics.checkNotNullExpressionValue(ticket, "ticket");
        holder.bind(ticket, this.onIconClick, this.onItemClick);
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is
        // passed only for layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_new, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new TicketViewHolder(v);
    }

    public final void setOnIconClick(Function1<? super Ticket, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.onIconClick = action;
    }

    public final void setOnItemClick(Function1<? super Ticket, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.onItemClick = action;
    }

    {
        // Default handlers, so a bind before setOnIconClick or setOnItemClick never passes null
        // listeners to the holder. Their invoke bodies do nothing beyond Intrinsics.f.
        this.onIconClick = TicketAdapterOnIconClick.INSTANCE;
        this.onItemClick = TicketAdapterOnItemClick.INSTANCE;
    }
}
