package pro.task24worker.presentation.main.ticket;

import i8.h_2;

import pro.task24worker.data.local.model.Ticket;

import s8.l_2;

import t8.f_2;
import t8.g_2;

/**
 * Default icon handler. One shared INSTANCE is enough because it holds no state.
 */
final class TicketAdapterOnIconClick extends g_2 implements l_2 {
    public static final TicketAdapterOnIconClick INSTANCE = new TicketAdapterOnIconClick();

    public TicketAdapterOnIconClick() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Ticket) o);
        return h_2.a;
    }

    public final void invoke(Ticket it) {
        f_2.f(it, "it");
    }
}
