/*
 * A one-argument function that turns a TicketEntity into a Ticket by passing it to the Ticket
 * constructor. It holds no state, and the shared INSTANCE serves NotesInteractorImpl.getTicket.
 */
package pro.task24worker.presentation.ticket.notes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pro.task24worker.data.local.database.entity.TicketEntity;
import pro.task24worker.data.local.model.Ticket;

final class TicketMapper extends Lambda<Ticket> implements Function1<TicketEntity, Ticket> {
    public static final TicketMapper INSTANCE = new TicketMapper();

    public TicketMapper() {
        super(1);
    }

    @Override
    public final Ticket invoke(TicketEntity it) {
        // A null entity is rejected here, before the Ticket constructor runs.
        Intrinsics.checkNotNullParameter(it, "it");
        return new Ticket(it);
    }
}
