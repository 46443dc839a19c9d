/*
 * When run is called, runs one of two operations on a ticket repository and a list, both captured
 * at construction. Selector 0 takes the first route and any other value takes the second.
 */
package pro.task24worker.data.local.repo;

import java.util.List;

/* Shared action that runs the ticket repository task chosen by the selector. */
public final class TicketRepositoryTaskRunnable implements m7.a_2 {
    public final List items;
    public final TicketRepositoryImpl repository;
    public final int selector;

    public TicketRepositoryTaskRunnable(TicketRepositoryImpl ticketRepositoryImpl, List list, int i) {
        this.selector = i;
        this.repository = ticketRepositoryImpl;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                TicketRepositoryImpl$toCompletable$1.b(this.repository, this.items);
                return;
            // Covers every selector except 0, including negatives.
            default:
                TicketRepositoryImpl.o(this.repository, this.items);
                return;
        }
    }
}
