/*
 * Default icon-click action that TicketAdapter holds until setOnIconClick replaces it; it is a
 * shared stateless INSTANCE.
 */
package pro.task24worker.presentation.main.ticket;

import kotlin.Unit;

import pro.task24worker.data.local.model.Ticket;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TicketAdapterOnIconClick extends Lambda implements Function1 {
    public static final TicketAdapterOnIconClick INSTANCE = new TicketAdapterOnIconClick();

    public TicketAdapterOnIconClick() {
        super(1);
    }

    /**
     * Casts to Ticket, runs the null check and returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Ticket) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Ticket it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
