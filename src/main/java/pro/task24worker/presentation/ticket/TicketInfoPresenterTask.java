/*
 * Deferred action that, when run, calls one of two static TicketInfoPresenterImpl methods on the
 * stored presenter: kind 0 selects the first, and any other kind selects the second.
 */
package pro.task24worker.presentation.ticket;

public final class TicketInfoPresenterTask implements m7.a_2 {
    public TicketInfoPresenterTask(TicketInfoPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                TicketInfoPresenterImpl.j(presenter);
                break;
            default:
                TicketInfoPresenterImpl.g(presenter);
                break;
        }
    }

    public final int kind;
    public final TicketInfoPresenterImpl presenter;
}
