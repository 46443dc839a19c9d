package pro.task24worker.presentation.map;

import k6.c;

/**
 * Ties the fragment to both listener interfaces through one object, adding no methods of its own.
 */
public final class TicketMapListenerHolder implements c.b_2, e3.a_2.e_2 {
    public final TicketMapFragment fragment;

    public TicketMapListenerHolder(TicketMapFragment fragment) {
        this.fragment = fragment;
    }
}
