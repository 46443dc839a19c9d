/*
 * Declares what a ticket-list screen's presenter is told: its TicketView attaching, resuming and
 * detaching, and the user pressing the categories, map, tickets or filter items, a ticket row, or
 * a ticket's icon.
 */
package pro.task24worker.presentation.main.ticket;

import pro.task24worker.data.local.model.Ticket;
import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface TicketPresenter extends BasePresenter<TicketView> {

    String TICKET_ID = "ticket_id";
    String CATEGORY_ID = "category_id";
    String STATE = "state";

    @Override
    void onAttach(TicketView view);

    void onResume();

    @Override
    void onDetach();

    void onCategoriesPressed();

    void onMapPressed();

    void onTicketsPressed();

    void onFilterPressed();

    void onTicketIconPressed(Ticket ticket);

    void onTicketPressed(Ticket ticket);
}
