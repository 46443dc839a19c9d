package pro.task24worker.presentation.main.ticket;

import i8.h_2;

import pro.task24worker.data.local.model.Ticket;

import s8.l_2;

import t8.f_2;
import t8.g_2;

final class TicketAdapterOnItemClick extends g_2 implements l_2 {
    public static final TicketAdapterOnItemClick INSTANCE = new TicketAdapterOnItemClick();

    public TicketAdapterOnItemClick() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casts first, so a non-Ticket argument throws ClassCastException. The result is always
        // h_2.a.
        invoke((Ticket) o);
        return h_2.a;
    }

    public final void invoke(Ticket it) {
        f_2.f(it, "it");
    }
}
