/*
 * Holds one target object and an opcode. When run, it casts the target and calls one of eight
 * static actions across the ticket repository, login, rate-app, ticket, notes and cleanup code.
 */
package pro.task24worker.data.local.repo;

import functional.ThrowingRunnable;
import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.login.LoginPresenterImpl;
import pro.task24worker.presentation.main.rateapp.RateAppPresenterImpl;
import pro.task24worker.presentation.main.ticket.TicketPresenterImpl;
import pro.task24worker.presentation.ticket.notes.NotesPresenterImpl;
import pro.task24worker.utils.RateAppHelperImpl;
import pro.task24worker.utils.cleaner.DataCleanerImpl;

public final class TaskDispatchRunnable implements ThrowingRunnable {
    public final int $opcode;
    /**
     * Usually the owner whose helper runs, but case 3 expects the Ticket itself rather than a
     * presenter.
     */
    public final Object target;

    public TaskDispatchRunnable(Object obj, int i) {
        this.$opcode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Opcodes 0 to 6 are explicit, and 7 or any unlisted value clears counters through
        // DataCleanerImpl. A target of the wrong type fails with ClassCastException only when run
        // is called.
        switch (this.$opcode) {
            case 0:
                TicketRepositoryImpl.runTicketTask((TicketRepositoryImpl) this.target);
                return;
            case 1:
                LoginPresenterImpl.runLoginAction((LoginPresenterImpl) this.target);
                return;
            case 2:
                RateAppPresenterImpl.closeAfterNeutral((RateAppPresenterImpl) this.target);
                return;
            case 3:
                TicketPresenterImpl.logTicketSaved((Ticket) this.target);
                return;
            case 4:
                TicketPresenterImpl.showCategoriesScreen((TicketPresenterImpl) this.target);
                return;
            case 5:
                NotesPresenterImpl.notifyTicketNotFound((NotesPresenterImpl) this.target);
                return;
            case 6:
                RateAppHelperImpl.runRateHelperAction((RateAppHelperImpl) this.target);
                return;
            default:
                DataCleanerImpl.invokeClearCounters((DataCleanerImpl) this.target);
                return;
        }
    }
}
