/*
 * Default item-click action for TicketAdapter: a stateless singleton that accepts a non-null
 * Ticket and does nothing with it until setOnItemClick installs a real action.
 */
package pro.task24worker.presentation.main.ticket;

import kotlin.Unit;

import pro.task24worker.data.local.model.Ticket;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TicketAdapterOnItemClick extends Lambda implements Function1 {
    public static final TicketAdapterOnItemClick INSTANCE = new TicketAdapterOnItemClick();

    public TicketAdapterOnItemClick() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casts first, so a non-Ticket argument throws ClassCastException. The result is always
        // Unit.INSTANCE.
        invoke((Ticket) o);
        return Unit.INSTANCE;
    }

    /**
     * Only the null check runs, so a null ticket is rejected rather than ignored.
     */
    public final void invoke(Ticket it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
