/*
 * Defers one of two TicketRepositoryImpl operations on a captured ticket list. Unlike the generic
 * runnables, it keeps typed fields, so run needs no casts.
 */
package pro.task24worker.data.local.repo;

import java.util.List;

import functional.ThrowingRunnable;

public final class TicketListRunnable implements ThrowingRunnable {
    public final TicketRepositoryImpl repository;
    public final List list;
    public final int $opcode;

    public TicketListRunnable(TicketRepositoryImpl ticketRepositoryImpl, List list, int i) {
        this.$opcode = i;
        this.repository = ticketRepositoryImpl;
        this.list = list;
    }

    @Override
    public final void run() {
        // Opcode 0 processes the list, and 1 or any other value passes it to the second helper
        // instead.
        switch (this.$opcode) {
            case 0:
                TicketRepositoryImpl.processTicketList(this.repository, this.list);
                return;
            default:
                TicketRepositoryImpl.handleTicketList(this.repository, this.list);
                return;
        }
    }
}
